/*
 * Binds FangyiFarmsActivity's fields to its layout. Each id is looked up as a required view, cast
 * to the field's declared type and stored on the target, and unbind sets all seven fields back to
 * null. No click listeners are attached here.
 */
package com.drarivia.yz365.fangyi;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class FangyiFarmsActivity$$ViewBinder<T extends com.drarivia.yz365.fangyi.FangyiFarmsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted field description, and a view of
    // the wrong class makes castView fail the same way.
    view = finder.findRequiredView(source, R.id.get_back_tv, "field 'getBackTv'");
    target.getBackTv = (TextView) finder.castView(view, R.id.get_back_tv, "field 'getBackTv'");
    view = finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    target.suchdeathsTv = (TextView) finder.castView(view, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    view = finder.findRequiredView(source, R.id.title_other, "field 'titleOther'");
    target.titleOther = (TextView) finder.castView(view, R.id.title_other, "field 'titleOther'");
    view = finder.findRequiredView(source, R.id.rg_type_info_register, "field 'rgTypeInfoRegister'");
    // The radio group and its two buttons are bound separately; the activity listens for changes
    // on the group rather than on the buttons.
    target.rgTypeInfoRegister = (RadioGroup) finder.castView(view, R.id.rg_type_info_register, "field 'rgTypeInfoRegister'");
    view = finder.findRequiredView(source, R.id.frame_farms_archives, "field 'frameFarmsArchives'");
    target.frameFarmsArchives = (FrameLayout) finder.castView(view, R.id.frame_farms_archives, "field 'frameFarmsArchives'");
    view = finder.findRequiredView(source, R.id.rb_farms_search, "field 'rbFarmsSearch'");
    target.rbFarmsSearch = (RadioButton) finder.castView(view, R.id.rb_farms_search, "field 'rbFarmsSearch'");
    view = finder.findRequiredView(source, R.id.rb_farms_fujin, "field 'rbFarmsFujin'");
    target.rbFarmsFujin = (RadioButton) finder.castView(view, R.id.rb_farms_fujin, "field 'rbFarmsFujin'");
  }

  /**
   * Clearing the references lets the views be released while the activity object itself lives on.
   */
  @Override public void unbind(T target) {
    target.getBackTv = null;
    target.suchdeathsTv = null;
    target.titleOther = null;
    target.rgTypeInfoRegister = null;
    target.frameFarmsArchives = null;
    target.rbFarmsSearch = null;
    target.rbFarmsFujin = null;
  }
}
