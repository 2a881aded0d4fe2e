/*
 * Binds the six annotated view fields of the album preview activity to the views with matching ids
 * in the given source, and clears them again. `bind` looks each id up with `findRequiredView` and
 * casts it to the field's type, so a missing id or a wrong type fails at bind time with the quoted
 * field description. `unbind` nulls every field so the activity no longer holds those views.
 */
package com.drarivia.yz365.view.album;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class AlbumPreviewActivity$$ViewBinder<T extends AlbumPreviewActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls reuses the local `view`. The id passed to `castView` must match the one
   * just looked up, so that error messages name the right field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_back_pre, "field 'tvBackPre'");
    target.tvBackPre = finder.castView(view, R.id.tv_back_pre, "field 'tvBackPre'");
    view = finder.findRequiredView(source, R.id.tv_next_pre, "field 'tvNextPre'");
    target.tvNextPre = finder.castView(view, R.id.tv_next_pre, "field 'tvNextPre'");
    view = finder.findRequiredView(source, R.id.ly, "field 'ly'");
    target.ly = finder.castView(view, R.id.ly, "field 'ly'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.tv_tip, "field 'tvTip'");
    view = finder.findRequiredView(source, R.id.preview_cb, "field 'previewCb'");
    target.previewCb = finder.castView(view, R.id.preview_cb, "field 'previewCb'");
  }

  /**
   * Clears the same six fields that `bind` assigns. Any field added to `bind` needs a matching
   * line here.
   */
  @Override public void unbind(T target) {
    target.tvBackPre = null;
    target.tvNextPre = null;
    target.ly = null;
    target.viewPager = null;
    target.tvTip = null;
    target.previewCb = null;
  }
}
