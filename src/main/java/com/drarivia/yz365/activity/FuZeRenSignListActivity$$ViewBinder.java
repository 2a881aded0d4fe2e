/*
 * Binds the nine annotated views of FuZeRenSignListActivity into its fields when ButterKnife binds
 * it, and clears those fields again on unbind.
 */
package com.drarivia.yz365.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class FuZeRenSignListActivity$$ViewBinder<T extends FuZeRenSignListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each pair of calls looks the view up by id and then casts it to the field's type. A missing
    // id makes the lookup fail, and the quoted field description appears in that error.
    View view;
    view = finder.findRequiredView(source, R.id.get_back_tv, "field 'getBackTv'");
    target.getBackTv = finder.castView(view, R.id.get_back_tv, "field 'getBackTv'");
    view = finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    target.suchdeathsTv = finder.castView(view, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    view = finder.findRequiredView(source, R.id.raGroup, "field 'raGroup'");
    target.raGroup = finder.castView(view, R.id.raGroup, "field 'raGroup'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.rv_record, "field 'rvRecord'");
    target.rvRecord = finder.castView(view, R.id.rv_record, "field 'rvRecord'");
    // The field name and the layout id differ here: refreshRecord is filled from
    // R.id.refreshLayout.
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshRecord'");
    target.refreshRecord = finder.castView(view, R.id.refreshLayout, "field 'refreshRecord'");
    view = finder.findRequiredView(source, R.id.lilaCheckShow, "field 'lilaCheckShow'");
    target.lilaCheckShow = finder.castView(view, R.id.lilaCheckShow, "field 'lilaCheckShow'");
    view = finder.findRequiredView(source, R.id.cb_all_box, "field 'cbAllBox'");
    target.cbAllBox = finder.castView(view, R.id.cb_all_box, "field 'cbAllBox'");
    view = finder.findRequiredView(source, R.id.tv_check, "field 'tvCheck'");
    target.tvCheck = finder.castView(view, R.id.tv_check, "field 'tvCheck'");
  }

  @Override
  public void unbind(T target) {
    // Every bound field is set back to null, so the activity stops holding on to its views once it
    // is unbound.
    target.getBackTv = null;
    target.suchdeathsTv = null;
    target.raGroup = null;
    target.tvTime = null;
    target.rvRecord = null;
    target.refreshRecord = null;
    target.lilaCheckShow = null;
    target.cbAllBox = null;
    target.tvCheck = null;
  }
}
