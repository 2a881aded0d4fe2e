/*
 * Binds the FarmListAdapter row holder's text field and status image to views found by id under
 * the source. Each is required and cast to its field type, and unbind clears both references.
 */
package com.drarivia.yz365.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class FarmListAdapter$ViewHolder$$ViewBinder<T extends FarmListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_item_farm_list, "field 'tvItemReservationList'");
    target.tvItemReservationList = finder.castView(view, R.id.tv_item_farm_list, "field 'tvItemReservationList'");
    view = finder.findRequiredView(source, R.id.iv_image, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv_image, "field 'iv'");
  }

  @Override
  public void unbind(T target) {
    target.tvItemReservationList = null;
    target.iv = null;
  }
}
