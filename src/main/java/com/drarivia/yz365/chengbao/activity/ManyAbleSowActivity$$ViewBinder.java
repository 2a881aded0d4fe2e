/*
 * Connects the seven view fields of the sow photo screen to the views that carry their resource
 * ids, and releases them again. bind finds each view as required, casts it to the field's type and
 * assigns it, with a field description for error messages; unbind sets the same fields back to
 * null.
 */
package com.drarivia.yz365.chengbao.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class ManyAbleSowActivity$$ViewBinder<T extends ManyAbleSowActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The single local view is reused for every lookup. If an id is not found, findRequiredView
   * fails with the quoted field description, and castView fails the same way when the view is not
   * of the field's type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.get_back_tv, "field 'getBackTv'");
    target.getBackTv = (TextView) finder.castView(view, R.id.get_back_tv, "field 'getBackTv'");
    view = finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    target.suchdeathsTv = (TextView) finder.castView(view, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    view = finder.findRequiredView(source, R.id.tv_ablesow_many, "field 'tvAblesowMany'");
    target.tvAblesowMany = (TextView) finder.castView(view, R.id.tv_ablesow_many, "field 'tvAblesowMany'");
    view = finder.findRequiredView(source, R.id.rb_ablesow_no_many, "field 'rbAblesowNoMany'");
    target.rbAblesowNoMany = (RadioButton) finder.castView(view, R.id.rb_ablesow_no_many, "field 'rbAblesowNoMany'");
    view = finder.findRequiredView(source, R.id.rb_ablesow_yes_many, "field 'rbAblesowYesMany'");
    target.rbAblesowYesMany = (RadioButton) finder.castView(view, R.id.rb_ablesow_yes_many, "field 'rbAblesowYesMany'");
    view = finder.findRequiredView(source, R.id.rg_tab_lemove_many, "field 'rgTabLemoveMany'");
    target.rgTabLemoveMany = (RadioGroup) finder.castView(view, R.id.rg_tab_lemove_many, "field 'rgTabLemoveMany'");
    view = finder.findRequiredView(source, R.id.frame_able_sow_many, "field 'frameAbleSowMany'");
    target.frameAbleSowMany = (FrameLayout) finder.castView(view, R.id.frame_able_sow_many, "field 'frameAbleSowMany'");
  }

  /**
   * Clears exactly the seven fields that bind assigned, so the target no longer holds the views
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.getBackTv = null;
    target.suchdeathsTv = null;
    target.tvAblesowMany = null;
    target.rbAblesowNoMany = null;
    target.rbAblesowYesMany = null;
    target.rgTabLemoveMany = null;
    target.frameAbleSowMany = null;
  }
}
