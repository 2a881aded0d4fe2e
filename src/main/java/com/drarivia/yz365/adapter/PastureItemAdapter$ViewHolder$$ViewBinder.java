/*
 * Assigns the four TextView fields of a PastureItemAdapter.ViewHolder from an item_pasture row,
 * and clears them again. bind finds each view by id through the Finder and casts it; a missing
 * view or wrong widget type fails with the quoted field description. The holder's constructor
 * triggers this binding.
 */
package com.drarivia.yz365.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class PastureItemAdapter$ViewHolder$$ViewBinder<T extends PastureItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_item_pasture, "field 'tvItemPasture'");
    target.tvItemPasture = finder.castView(view, R.id.tv_item_pasture, "field 'tvItemPasture'");
    view = finder.findRequiredView(source, R.id.tv_item_pasture_address, "field 'tvItemPastureAddress'");
    target.tvItemPastureAddress = finder.castView(view, R.id.tv_item_pasture_address, "field 'tvItemPastureAddress'");
    view = finder.findRequiredView(source, R.id.tv_item_pasture_noid, "field 'tvItemPastureNoid'");
    target.tvItemPastureNoid = finder.castView(view, R.id.tv_item_pasture_noid, "field 'tvItemPastureNoid'");
    view = finder.findRequiredView(source, R.id.tv_item_pasture_phone, "field 'tvItemPasturePhone'");
    target.tvItemPasturePhone = finder.castView(view, R.id.tv_item_pasture_phone, "field 'tvItemPasturePhone'");
  }

  /**
   * Nulls the same four fields that bind set, so a field added there needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.tvItemPasture = null;
    target.tvItemPastureAddress = null;
    target.tvItemPastureNoid = null;
    target.tvItemPasturePhone = null;
  }
}
