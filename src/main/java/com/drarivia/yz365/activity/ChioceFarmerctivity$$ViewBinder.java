/*
 * Fills the farmer-choice screen's five bound fields with views found by id in the given source,
 * and sets them back to null in unbind; the fields hold views only between the two calls.
 */
package com.drarivia.yz365.activity;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class ChioceFarmerctivity$$ViewBinder<T extends ChioceFarmerctivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // This is a required lookup: if the layout lacks the id, binding stops with an error naming
    // the field rather than assigning null, and castView returns the view typed as the field's
    // declared type.
    target.getBackTv = finder.castView(finder.findRequiredView(source, R.id.get_back_tv, "field 'getBackTv'"), R.id.get_back_tv, "field 'getBackTv'");
    target.suchdeathsTv = finder.castView(finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'suchdeathsTv'"), R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    target.titleOther = finder.castView(finder.findRequiredView(source, R.id.title_other, "field 'titleOther'"), R.id.title_other, "field 'titleOther'");
    target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.frameChioceFarmer = finder.castView(finder.findRequiredView(source, R.id.frame_chioce_farmer, "field 'frameChioceFarmer'"), R.id.frame_chioce_farmer, "field 'frameChioceFarmer'");
  }

  @Override
  public void unbind(T target) {
    target.getBackTv = null;
    target.suchdeathsTv = null;
    target.titleOther = null;
    target.toolbar = null;
    target.frameChioceFarmer = null;
  }
}
