/*
 * Copies nine view references from the activity's layout into InquireEarMarkActivity fields, and
 * clears them again. bind looks up each id on the source, casts it to the field's type and assigns
 * it; unbind nulls the same nine fields. The activity reaches this through ButterKnife.bind(this)
 * in its onCreate, so a missing or wrongly typed view fails there.
 */
package com.drarivia.yz365.function.ear;

import android.view.View;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class InquireEarMarkActivity$$ViewBinder<T extends com.drarivia.yz365.function.ear.InquireEarMarkActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups follow the field order. If a required id is absent, ButterKnife throws at that lookup
   * and the fields after it stay unassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rg_for_Inquire, "field 'rgForInquire'");
    target.rgForInquire = finder.castView(view, R.id.rg_for_Inquire, "field 'rgForInquire'");
    view = finder.findRequiredView(source, R.id.rb_issue, "field 'rbIssue'");
    target.rbIssue = finder.castView(view, R.id.rb_issue, "field 'rbIssue'");
    view = finder.findRequiredView(source, R.id.rb_out, "field 'rbOut'");
    target.rbOut = finder.castView(view, R.id.rb_out, "field 'rbOut'");
    view = finder.findRequiredView(source, R.id.rb_Innocuous, "field 'rbInnocuous'");
    target.rbInnocuous = finder.castView(view, R.id.rb_Innocuous, "field 'rbInnocuous'");
    view = finder.findRequiredView(source, R.id.frame_farms_archives, "field 'frameFarmsArchives'");
    target.frameFarmsArchives = finder.castView(view, R.id.frame_farms_archives, "field 'frameFarmsArchives'");
    view = finder.findRequiredView(source, R.id.tv_used, "field 'tvUsed'");
    target.tvUsed = finder.castView(view, R.id.tv_used, "field 'tvUsed'");
    view = finder.findRequiredView(source, R.id.get_back_tv, "field 'getBackTv'");
    target.getBackTv = finder.castView(view, R.id.get_back_tv, "field 'getBackTv'");
    view = finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    target.suchdeathsTv = finder.castView(view, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    view = finder.findRequiredView(source, R.id.title_other, "field 'titleOther'");
    target.titleOther = finder.castView(view, R.id.title_other, "field 'titleOther'");
  }

  /**
   * Any use of these fields after this call finds null.
   */
  @Override public void unbind(T target) {
    target.rgForInquire = null;
    target.rbIssue = null;
    target.rbOut = null;
    target.rbInnocuous = null;
    target.frameFarmsArchives = null;
    target.tvUsed = null;
    target.getBackTv = null;
    target.suchdeathsTv = null;
    target.titleOther = null;
  }
}
