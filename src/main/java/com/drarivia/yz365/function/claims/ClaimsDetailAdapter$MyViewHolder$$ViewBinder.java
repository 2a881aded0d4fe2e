/*
 * Connects the eight view fields of one ClaimsDetailAdapter.MyViewHolder to the views inside an
 * inflated row. bind finds each id under the source view and casts it to the field's type. It
 * fails with the quoted field description if an id is missing or a type differs. unbind nulls
 * every field it set.
 */
package com.drarivia.yz365.function.claims;

import android.view.View;

import com.drarivia.yz365.R;

public class ClaimsDetailAdapter$MyViewHolder$$ViewBinder<T extends com.drarivia.yz365.function.claims.ClaimsDetailAdapter.MyViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_item_claims_code, "field 'tvItemClaimsCode'");
    target.tvItemClaimsCode = finder.castView(view, R.id.tv_item_claims_code, "field 'tvItemClaimsCode'");
    // The id rel_claims_detail fills tvItemClaimsDetail, which is declared as a RelativeLayout.
    // That view is the row's tap target that opens the records screen.
    view = finder.findRequiredView(source, R.id.rel_claims_detail, "field 'tvItemClaimsDetail'");
    target.tvItemClaimsDetail = finder.castView(view, R.id.rel_claims_detail, "field 'tvItemClaimsDetail'");
    view = finder.findRequiredView(source, R.id.tv_item_claims_name, "field 'tvItemClaimsName'");
    target.tvItemClaimsName = finder.castView(view, R.id.tv_item_claims_name, "field 'tvItemClaimsName'");
    view = finder.findRequiredView(source, R.id.tv_item_claims_number, "field 'tvItemClaimsNumber'");
    target.tvItemClaimsNumber = finder.castView(view, R.id.tv_item_claims_number, "field 'tvItemClaimsNumber'");
    view = finder.findRequiredView(source, R.id.tv_item_claims_money, "field 'tvItemClaimsMoney'");
    target.tvItemClaimsMoney = finder.castView(view, R.id.tv_item_claims_money, "field 'tvItemClaimsMoney'");
    view = finder.findRequiredView(source, R.id.tv_item_claims_death, "field 'tvItemClaimsDeath'");
    target.tvItemClaimsDeath = finder.castView(view, R.id.tv_item_claims_death, "field 'tvItemClaimsDeath'");
    view = finder.findRequiredView(source, R.id.tv_item_claims_date, "field 'tvItemClaimsDate'");
    target.tvItemClaimsDate = finder.castView(view, R.id.tv_item_claims_date, "field 'tvItemClaimsDate'");
    view = finder.findRequiredView(source, R.id.tv_item_claims_pfl, "field 'tvItemClaimsPfl'");
    target.tvItemClaimsPfl = finder.castView(view, R.id.tv_item_claims_pfl, "field 'tvItemClaimsPfl'");
  }

  /**
   * Clearing the fields drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.tvItemClaimsCode = null;
    target.tvItemClaimsDetail = null;
    target.tvItemClaimsName = null;
    target.tvItemClaimsNumber = null;
    target.tvItemClaimsMoney = null;
    target.tvItemClaimsDeath = null;
    target.tvItemClaimsDate = null;
    target.tvItemClaimsPfl = null;
  }
}
