/*
 * Copies six views from the bound source into EarMarkReportedActivity's fields by resource ID, and
 * unbind clears them again. findRequiredView fails, naming the quoted field, when an ID is absent,
 * and castView converts each view to its field's declared type.
 */
package com.drarivia.yz365.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class EarMarkReportedActivity$$ViewBinder<T extends EarMarkReportedActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Each lookup passes the field name, so a missing or wrongly typed view is reported against
    // that field.
    target.getBackTv = finder.castView((View) finder.findRequiredView(source, R.id.get_back_tv, "field 'getBackTv'"), R.id.get_back_tv, "field 'getBackTv'");
    target.suchdeathsTv = finder.castView((View) finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'suchdeathsTv'"), R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.lvReported = finder.castView((View) finder.findRequiredView(source, R.id.lv_reported, "field 'lvReported'"), R.id.lv_reported, "field 'lvReported'");
    target.btReportedAgain = finder.castView((View) finder.findRequiredView(source, R.id.bt_reported_again, "field 'btReportedAgain'"), R.id.bt_reported_again, "field 'btReportedAgain'");
    target.btReportedCommit = finder.castView((View) finder.findRequiredView(source, R.id.bt_reported_commit, "field 'btReportedCommit'"), R.id.bt_reported_commit, "field 'btReportedCommit'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to these views after unbinding.
    target.getBackTv = null;
    target.suchdeathsTv = null;
    target.toolbar = null;
    target.lvReported = null;
    target.btReportedAgain = null;
    target.btReportedCommit = null;
  }
}
