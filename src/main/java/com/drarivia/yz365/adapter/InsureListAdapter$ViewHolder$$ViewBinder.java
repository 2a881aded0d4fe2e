/*
 * Finds the name, phone, type and count text views of an insurance list row by resource id and
 * stores each in the matching holder field; unbind later clears those fields so the holder stops
 * referencing the views.
 */
package com.drarivia.yz365.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class InsureListAdapter$ViewHolder$$ViewBinder<T extends InsureListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent from the row, and the
    // quoted field name is what its error message reports.
    view = finder.findRequiredView(source, R.id.tv_item_insure_name, "field 'tvItemInsureName'");
    target.tvItemInsureName = finder.castView(view, R.id.tv_item_insure_name, "field 'tvItemInsureName'");
    view = finder.findRequiredView(source, R.id.tv_item_insure_phone, "field 'tvItemInsurePhone'");
    target.tvItemInsurePhone = finder.castView(view, R.id.tv_item_insure_phone, "field 'tvItemInsurePhone'");
    view = finder.findRequiredView(source, R.id.tv_item_insure_type, "field 'tvItemInsureType'");
    target.tvItemInsureType = finder.castView(view, R.id.tv_item_insure_type, "field 'tvItemInsureType'");
    view = finder.findRequiredView(source, R.id.tv_item_insure_num, "field 'tvItemInsureNum'");
    target.tvItemInsureNum = finder.castView(view, R.id.tv_item_insure_num, "field 'tvItemInsureNum'");
  }

  @Override public void unbind(T target) {
    target.tvItemInsureName = null;
    target.tvItemInsurePhone = null;
    target.tvItemInsureType = null;
    target.tvItemInsureNum = null;
  }
}
