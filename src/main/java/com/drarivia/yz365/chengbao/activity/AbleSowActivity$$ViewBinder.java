/*
 * Copies the seven view fields of the sow tagging screen from views found by resource id in the
 * given source, and clears them again; bind has to run before any of those fields is read, and
 * unbind drops every view reference the target holds.
 */
package com.drarivia.yz365.chengbao.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class AbleSowActivity$$ViewBinder<T extends com.drarivia.yz365.chengbao.activity.AbleSowActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each view is looked up as a required view and then cast to the field's declared type; the
    // quoted field name labels the lookup in any failure message, so ids and names must stay in
    // step with the target's fields.
    View view;
    view = finder.findRequiredView(source, R.id.get_back_tv, "field 'getBackTv'");
    target.getBackTv = finder.castView(view, R.id.get_back_tv, "field 'getBackTv'");
    view = finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    target.suchdeathsTv = finder.castView(view, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    view = finder.findRequiredView(source, R.id.rb_ablesow_no, "field 'rbAblesowNo'");
    target.rbAblesowNo = finder.castView(view, R.id.rb_ablesow_no, "field 'rbAblesowNo'");
    view = finder.findRequiredView(source, R.id.rb_ablesow_yes, "field 'rbAblesowYes'");
    target.rbAblesowYes = finder.castView(view, R.id.rb_ablesow_yes, "field 'rbAblesowYes'");
    view = finder.findRequiredView(source, R.id.rg_tab_lemove, "field 'rgTabLemove'");
    target.rgTabLemove = finder.castView(view, R.id.rg_tab_lemove, "field 'rgTabLemove'");
    view = finder.findRequiredView(source, R.id.frame_able_sow, "field 'frameAbleSow'");
    target.frameAbleSow = finder.castView(view, R.id.frame_able_sow, "field 'frameAbleSow'");
    view = finder.findRequiredView(source, R.id.tv_ablesow_many, "field 'tvAblesowMany'");
    target.tvAblesowMany = finder.castView(view, R.id.tv_ablesow_many, "field 'tvAblesowMany'");
  }

  @Override
  public void unbind(T target) {
    // Nulling all seven fields releases the views; the target must not touch them again until
    // bound anew.
    target.getBackTv = null;
    target.suchdeathsTv = null;
    target.rbAblesowNo = null;
    target.rbAblesowYes = null;
    target.rgTabLemove = null;
    target.frameAbleSow = null;
    target.tvAblesowMany = null;
  }
}
