/*
 * Copies the activity's six annotated views out of its layout into the target's fields, and clears
 * them again in unbind. bind must run before any of those fields are read, and unbind releases the
 * view references once the target no longer needs them.
 */
package com.drarivia.yz365.activity;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class CheckAbleSowActivity$$ViewBinder<T extends CheckAbleSowActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Each lookup is required, so a missing id fails here with the quoted field name in the
    // message instead of leaving the field null.
    target.getBackTv = finder.castView(finder.findRequiredView(source, R.id.get_back_tv, "field 'getBackTv'"), R.id.get_back_tv, "field 'getBackTv'");
    target.suchdeathsTv = finder.castView(finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'suchdeathsTv'"), R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.lvCheck = finder.castView(finder.findRequiredView(source, R.id.lv_check, "field 'lvCheck'"), R.id.lv_check, "field 'lvCheck'");
    target.btCheck = finder.castView(finder.findRequiredView(source, R.id.bt_check, "field 'btCheck'"), R.id.bt_check, "field 'btCheck'");
    target.tvCheck = finder.castView(finder.findRequiredView(source, R.id.tv_check, "field 'tvCheck'"), R.id.tv_check, "field 'tvCheck'");
  }

  @Override
  public void unbind(T target) {
    target.getBackTv = null;
    target.suchdeathsTv = null;
    target.toolbar = null;
    target.lvCheck = null;
    target.btCheck = null;
    target.tvCheck = null;
  }
}
