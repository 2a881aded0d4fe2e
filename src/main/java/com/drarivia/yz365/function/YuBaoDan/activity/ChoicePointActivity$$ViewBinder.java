/*
 * Fills six view fields of the point-picking activity from the layout by id: the back and title
 * texts, the extra title slot, the toolbar, the map view and the coordinate text. The description
 * string passed to each lookup names the target field and is used in the error raised when a
 * required view is absent.
 */
package com.drarivia.yz365.function.YuBaoDan.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.maps.MapView;
import com.drarivia.yz365.R;

public class ChoicePointActivity$$ViewBinder<T extends ChoicePointActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.get_back_tv, "field 'getBackTv'");
    target.getBackTv = finder.castView(view, R.id.get_back_tv, "field 'getBackTv'");
    view = finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    target.suchdeathsTv = finder.castView(view, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    view = finder.findRequiredView(source, R.id.title_other, "field 'titleOther'");
    target.titleOther = finder.castView(view, R.id.title_other, "field 'titleOther'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.map_choice_point, "field 'mapChoicePoint'");
    target.mapChoicePoint = finder.castView(view, R.id.map_choice_point, "field 'mapChoicePoint'");
    view = finder.findRequiredView(source, R.id.tv_point, "field 'tvPoint'");
    target.tvPoint = finder.castView(view, R.id.tv_point, "field 'tvPoint'");
  }

  /**
   * After unbind the six fields are null, so nothing may touch them past this point.
   */
  @Override public void unbind(T target) {
    target.getBackTv = null;
    target.suchdeathsTv = null;
    target.titleOther = null;
    target.toolbar = null;
    target.mapChoicePoint = null;
    target.tvPoint = null;
  }
}
