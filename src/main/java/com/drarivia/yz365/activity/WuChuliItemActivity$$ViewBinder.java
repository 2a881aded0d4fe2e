/*
 * Copies five views from the item screen's layout into the activity's fields when bind runs, and
 * clears the same five fields when unbind runs. Each view comes from findRequiredView, so bind
 * fails with the quoted field text if the layout lacks an id. castView then converts the view to
 * the field's declared type.
 */
package com.drarivia.yz365.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class WuChuliItemActivity$$ViewBinder<T extends com.drarivia.yz365.activity.WuChuliItemActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.getBackTv = finder.castView((View) finder.findRequiredView(source, R.id.get_back_tv, "field 'getBackTv'"), R.id.get_back_tv, "field 'getBackTv'");
    target.suchdeathsTv = finder.castView((View) finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'suchdeathsTv'"), R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    target.titleOther = finder.castView((View) finder.findRequiredView(source, R.id.title_other, "field 'titleOther'"), R.id.title_other, "field 'titleOther'");
    target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.lvWuItem = finder.castView((View) finder.findRequiredView(source, R.id.lv_wu_item, "field 'lvWuItem'"), R.id.lv_wu_item, "field 'lvWuItem'");
  }

  /**
   * Nulls the same five fields that bind set, so the activity keeps no view references after
   * unbinding.
   */
  @Override
  public void unbind(T target) {
    target.getBackTv = null;
    target.suchdeathsTv = null;
    target.titleOther = null;
    target.toolbar = null;
    target.lvWuItem = null;
  }
}
