/*
 * Fills the @Bind fields of a FarmsArchivesActivity from its view hierarchy, and clears them again
 * later. bind looks up each id through the ButterKnife Finder and casts the view into the matching
 * field. unbind sets the same seven fields back to null, so both lists must match the @Bind
 * annotations on the activity.
 */
package com.drarivia.yz365.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class FarmsArchivesActivity$$ViewBinder<T extends com.drarivia.yz365.activity.FarmsArchivesActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is missing from the
    // source, so every id here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.get_back_tv, "field 'getBackTv'");
    target.getBackTv = finder.castView(view, R.id.get_back_tv, "field 'getBackTv'");
    view = finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    target.suchdeathsTv = finder.castView(view, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    view = finder.findRequiredView(source, R.id.title_other, "field 'titleOther'");
    target.titleOther = finder.castView(view, R.id.title_other, "field 'titleOther'");
    view = finder.findRequiredView(source, R.id.rg_type_info_register, "field 'rgTypeInfoRegister'");
    target.rgTypeInfoRegister = finder.castView(view, R.id.rg_type_info_register, "field 'rgTypeInfoRegister'");
    view = finder.findRequiredView(source, R.id.frame_farms_archives, "field 'frameFarmsArchives'");
    target.frameFarmsArchives = finder.castView(view, R.id.frame_farms_archives, "field 'frameFarmsArchives'");
    view = finder.findRequiredView(source, R.id.rb_farms_search, "field 'rbFarmsSearch'");
    target.rbFarmsSearch = finder.castView(view, R.id.rb_farms_search, "field 'rbFarmsSearch'");
    view = finder.findRequiredView(source, R.id.rb_farms_fujin, "field 'rbFarmsFujin'");
    target.rbFarmsFujin = finder.castView(view, R.id.rb_farms_fujin, "field 'rbFarmsFujin'");
  }

  @Override
  public void unbind(T target) {
    // Dropping these references means the activity no longer holds the views once it has finished
    // with them.
    target.getBackTv = null;
    target.suchdeathsTv = null;
    target.titleOther = null;
    target.rgTypeInfoRegister = null;
    target.frameFarmsArchives = null;
    target.rbFarmsSearch = null;
    target.rbFarmsFujin = null;
  }
}
