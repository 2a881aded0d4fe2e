/*
 * Connects the three text fields of one ClaimsRecordAdapter.ViewHolder to the time, count and
 * money views inside a record row. bind finds each id under the row view and casts it to the
 * field's type, failing with the quoted field description if either step fails. unbind nulls the
 * fields.
 */
package com.drarivia.yz365.function.claims;

import android.view.View;

import com.drarivia.yz365.R;

public class ClaimsRecordAdapter$ViewHolder$$ViewBinder<T extends com.drarivia.yz365.function.claims.ClaimsRecordAdapter.ViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_item_record_claims_time, "field 'tvItemRecordClaimsTime'");
    target.tvItemRecordClaimsTime = finder.castView(view, R.id.tv_item_record_claims_time, "field 'tvItemRecordClaimsTime'");
    view = finder.findRequiredView(source, R.id.tv_item_record_claims_num, "field 'tvItemRecordClaimsNum'");
    target.tvItemRecordClaimsNum = finder.castView(view, R.id.tv_item_record_claims_num, "field 'tvItemRecordClaimsNum'");
    view = finder.findRequiredView(source, R.id.tv_item_record_claims_money, "field 'tvItemRecordClaimsMoney'");
    target.tvItemRecordClaimsMoney = finder.castView(view, R.id.tv_item_record_claims_money, "field 'tvItemRecordClaimsMoney'");
  }

  @Override public void unbind(T target) {
    target.tvItemRecordClaimsTime = null;
    target.tvItemRecordClaimsNum = null;
    target.tvItemRecordClaimsMoney = null;
  }
}
