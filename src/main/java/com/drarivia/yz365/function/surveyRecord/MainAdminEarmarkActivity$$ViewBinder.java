/*
 * Copies the activity's views into its fields and clears them again. bind looks up each required
 * view by id in the source and casts it to the field's declared type. unbind sets the same
 * thirteen fields back to null, so the activity stops holding the views.
 */
package com.drarivia.yz365.function.surveyRecord;

import android.view.View;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

/**
 * T is generic, so one binder serves the activity and any subclass. The fields are assigned
 * directly, so each must be non-private and keep a type that its view can be cast to.
 */
public class MainAdminEarmarkActivity$$ViewBinder<T extends MainAdminEarmarkActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair first finds the view, then casts it. A required id that is absent from source, or a
   * view of the wrong type, fails at that pair with an error whose text names the field, so later
   * fields are never set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.get_back_tv, "field 'mReturn'");
    target.mReturn = finder.castView(view, R.id.get_back_tv, "field 'mReturn'");
    view = finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.suchdeaths_tv, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.bt_admin_earmark_statistics, "field 'mStatistics'");
    target.mStatistics = finder.castView(view, R.id.bt_admin_earmark_statistics, "field 'mStatistics'");
    view = finder.findRequiredView(source, R.id.bt_admin_earmark_finish, "field 'mOK'");
    target.mOK = finder.castView(view, R.id.bt_admin_earmark_finish, "field 'mOK'");
    view = finder.findRequiredView(source, R.id.elv_admin_earmark, "field 'elvAdminEarmark'");
    target.elvAdminEarmark = finder.castView(view, R.id.elv_admin_earmark, "field 'elvAdminEarmark'");
    view = finder.findRequiredView(source, R.id.title_other, "field 'mShare'");
    target.mShare = finder.castView(view, R.id.title_other, "field 'mShare'");
    view = finder.findRequiredView(source, R.id.tv_info_admin_earmark, "field 'info'");
    target.info = finder.castView(view, R.id.tv_info_admin_earmark, "field 'info'");
    view = finder.findRequiredView(source, R.id.tv_total_admin_earmark, "field 'mTotal'");
    target.mTotal = finder.castView(view, R.id.tv_total_admin_earmark, "field 'mTotal'");
    view = finder.findRequiredView(source, R.id.rb_admin_yes, "field 'rbAdminYes'");
    target.rbAdminYes = finder.castView(view, R.id.rb_admin_yes, "field 'rbAdminYes'");
    view = finder.findRequiredView(source, R.id.rb_admin_no, "field 'rbAdminNo'");
    target.rbAdminNo = finder.castView(view, R.id.rb_admin_no, "field 'rbAdminNo'");
    view = finder.findRequiredView(source, R.id.rg_admin_earmark, "field 'rgAdminEarmark'");
    target.rgAdminEarmark = finder.castView(view, R.id.rg_admin_earmark, "field 'rgAdminEarmark'");
    view = finder.findRequiredView(source, R.id.tv_line1_admin_earmark, "field 'tvLine1AdminEarmark'");
    target.tvLine1AdminEarmark = finder.castView(view, R.id.tv_line1_admin_earmark, "field 'tvLine1AdminEarmark'");
    view = finder.findRequiredView(source, R.id.ll_admin_earmark, "field 'llAdminEarmark'");
    target.llAdminEarmark = finder.castView(view, R.id.ll_admin_earmark, "field 'llAdminEarmark'");
  }

  /**
   * Nulls exactly the fields that bind assigns. Any field added to bind needs a matching line
   * here, or the activity keeps that view after unbinding.
   */
  @Override public void unbind(T target) {
    target.mReturn = null;
    target.mTitle = null;
    target.mStatistics = null;
    target.mOK = null;
    target.elvAdminEarmark = null;
    target.mShare = null;
    target.info = null;
    target.mTotal = null;
    target.rbAdminYes = null;
    target.rbAdminNo = null;
    target.rgAdminEarmark = null;
    target.tvLine1AdminEarmark = null;
    target.llAdminEarmark = null;
  }
}
