/*
 * Connects the five view fields of ClaimsRecordActivity to its layout. Each id is found in the
 * source and cast to the field's type, failing with the quoted description if it is missing or
 * mismatched. unbind sets the same fields back to null.
 */
package com.drarivia.yz365.function.claims;

import android.view.View;

import com.drarivia.yz365.R;

public class ClaimsRecordActivity$$ViewBinder<T extends com.drarivia.yz365.function.claims.ClaimsRecordActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.get_back_tv, "field 'getBackTv'");
    target.getBackTv = finder.castView(view, R.id.get_back_tv, "field 'getBackTv'");
    view = finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    target.suchdeathsTv = finder.castView(view, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    view = finder.findRequiredView(source, R.id.title_other, "field 'titleOther'");
    target.titleOther = finder.castView(view, R.id.title_other, "field 'titleOther'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // lvRecordClaims is the ListView that ClaimsRecordActivity fills with payment records.
    view = finder.findRequiredView(source, R.id.lv_record_claims, "field 'lvRecordClaims'");
    target.lvRecordClaims = finder.castView(view, R.id.lv_record_claims, "field 'lvRecordClaims'");
  }

  @Override public void unbind(T target) {
    target.getBackTv = null;
    target.suchdeathsTv = null;
    target.titleOther = null;
    target.toolbar = null;
    target.lvRecordClaims = null;
  }
}
