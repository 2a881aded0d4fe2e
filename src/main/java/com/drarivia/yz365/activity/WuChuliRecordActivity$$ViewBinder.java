/*
 * Copies eight views from the record screen's layout into the activity's fields when bind runs:
 * the title bar, the pull-to-refresh list, the slide menu, its right-hand container and the
 * no-data label. Each lookup goes through findRequiredView, so a layout missing any of the ids
 * fails at bind time with a message naming the field. castView converts each found view to the
 * field's declared type. unbind nulls the same eight fields.
 */
package com.drarivia.yz365.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class WuChuliRecordActivity$$ViewBinder<T extends com.drarivia.yz365.activity.WuChuliRecordActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.getBackTv = finder.castView((View) finder.findRequiredView(source, R.id.get_back_tv, "field 'getBackTv'"), R.id.get_back_tv, "field 'getBackTv'");
    target.suchdeathsTv = finder.castView((View) finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'suchdeathsTv'"), R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    target.titleOther = finder.castView((View) finder.findRequiredView(source, R.id.title_other, "field 'titleOther'"), R.id.title_other, "field 'titleOther'");
    target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.lvWuRecord = finder.castView((View) finder.findRequiredView(source, R.id.lv_wu_record, "field 'lvWuRecord'"), R.id.lv_wu_record, "field 'lvWuRecord'");
    // The layout id SlideMenu_coll fills the field slideMenuLayout, so the two names do not match.
    target.slideMenuLayout = finder.castView((View) finder.findRequiredView(source, R.id.SlideMenu_coll, "field 'slideMenuLayout'"), R.id.SlideMenu_coll, "field 'slideMenuLayout'");
    // layoutRight is the container that WuChuliRecordActivity later fills with the inflated filter
    // panel.
    target.layoutRight = finder.castView((View) finder.findRequiredView(source, R.id.layout_right, "field 'layoutRight'"), R.id.layout_right, "field 'layoutRight'");
    target.tvNodata = finder.castView((View) finder.findRequiredView(source, R.id.tv_nodata, "field 'tvNodata'"), R.id.tv_nodata, "field 'tvNodata'");
  }

  /**
   * Must clear every field set in bind so no view reference outlives the binding.
   */
  @Override
  public void unbind(T target) {
    target.getBackTv = null;
    target.suchdeathsTv = null;
    target.titleOther = null;
    target.toolbar = null;
    target.lvWuRecord = null;
    target.slideMenuLayout = null;
    target.layoutRight = null;
    target.tvNodata = null;
  }
}
