/*
 * Connects the seven view fields of ClaimsDetailActivity to views in its inflated layout and later
 * clears them. bind looks up each id in the source and casts the view it finds to the field's
 * type. unbind sets the same fields back to null, so the activity no longer holds its views.
 */
package com.drarivia.yz365.function.claims;

import android.view.View;

import com.drarivia.yz365.R;

public class ClaimsDetailActivity$$ViewBinder<T extends com.drarivia.yz365.function.claims.ClaimsDetailActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent. castView
    // fails the same way when the view's type does not match the field. A layout change that
    // breaks either step therefore shows up when bind runs.
    view = finder.findRequiredView(source, R.id.get_back_tv, "field 'getBackTv'");
    target.getBackTv = finder.castView(view, R.id.get_back_tv, "field 'getBackTv'");
    view = finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    target.suchdeathsTv = finder.castView(view, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    view = finder.findRequiredView(source, R.id.title_other, "field 'titleOther'");
    target.titleOther = finder.castView(view, R.id.title_other, "field 'titleOther'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_claims_no, "field 'tvClaimsNo'");
    target.tvClaimsNo = finder.castView(view, R.id.tv_claims_no, "field 'tvClaimsNo'");
    view = finder.findRequiredView(source, R.id.rv_claims, "field 'rvClaims'");
    target.rvClaims = finder.castView(view, R.id.rv_claims, "field 'rvClaims'");
    view = finder.findRequiredView(source, R.id.refresh_claims, "field 'refreshClaims'");
    target.refreshClaims = finder.castView(view, R.id.refresh_claims, "field 'refreshClaims'");
  }

  @Override public void unbind(T target) {
    target.getBackTv = null;
    target.suchdeathsTv = null;
    target.titleOther = null;
    target.toolbar = null;
    target.tvClaimsNo = null;
    target.rvClaims = null;
    target.refreshClaims = null;
  }
}
