/*
 * Attaches the five TextViews of a WuhaihuaAdapter row holder by resource id. bind requires and
 * casts each view, and unbind clears the fields again.
 */
package com.drarivia.yz365.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class WuhaihuaAdapter$ViewHolder$$ViewBinder<T extends WuhaihuaAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Called through ButterKnife.bind from the holder's constructor. The quoted text labels the
   * field in the error raised when an id is missing or the view has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_item_baodan_date, "field 'tvItemBaodanDate'");
    target.tvItemBaodanDate = finder.castView(view, R.id.tv_item_baodan_date, "field 'tvItemBaodanDate'");
    view = finder.findRequiredView(source, R.id.tv_item_baodan_type, "field 'tvItemBaodanType'");
    target.tvItemBaodanType = finder.castView(view, R.id.tv_item_baodan_type, "field 'tvItemBaodanType'");
    view = finder.findRequiredView(source, R.id.tv_item_baodan_start, "field 'tvItemBaodanStart'");
    target.tvItemBaodanStart = finder.castView(view, R.id.tv_item_baodan_start, "field 'tvItemBaodanStart'");
    view = finder.findRequiredView(source, R.id.tv_item_baodan_animal, "field 'tvItemBaodanAnimal'");
    target.tvItemBaodanAnimal = finder.castView(view, R.id.tv_item_baodan_animal, "field 'tvItemBaodanAnimal'");
    view = finder.findRequiredView(source, R.id.tv_item_baodan_can, "field 'tvItemBaodanCan'");
    target.tvItemBaodanCan = finder.castView(view, R.id.tv_item_baodan_can, "field 'tvItemBaodanCan'");
  }

  /**
   * All five references become null, so the holder must be bound again before its fields are used.
   */
  @Override public void unbind(T target) {
    target.tvItemBaodanDate = null;
    target.tvItemBaodanType = null;
    target.tvItemBaodanStart = null;
    target.tvItemBaodanAnimal = null;
    target.tvItemBaodanCan = null;
  }
}
