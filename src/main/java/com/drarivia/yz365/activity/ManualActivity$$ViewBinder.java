/*
 * Binds ManualActivity's bottom text and top image by id into its two fields, failing through
 * findRequiredView if either is absent or castView if either has the wrong type; unbind sets both
 * back to null.
 */
package com.drarivia.yz365.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class ManualActivity$$ViewBinder<T extends ManualActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_manual_bottom, "field 'tvManualBottom'");
    target.tvManualBottom = finder.castView(view, R.id.tv_manual_bottom, "field 'tvManualBottom'");
    view = finder.findRequiredView(source, R.id.iv_manual_top, "field 'ivManualTop'");
    target.ivManualTop = finder.castView(view, R.id.iv_manual_top, "field 'ivManualTop'");
  }

  @Override
  public void unbind(T target) {
    target.tvManualBottom = null;
    target.ivManualTop = null;
  }
}
