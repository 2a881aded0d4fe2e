/*
 * Binds the three text views and the button of a BaoanAdapter.MyViewHolder to their views in one
 * item_baoan row. Each view is found by id in source and cast to the field's type. unbind clears
 * all four fields to null again.
 */
package com.drarivia.yz365.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class BaoanAdapter$MyViewHolder$$ViewBinder<T extends BaoanAdapter.MyViewHolder>
    implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id throws immediately, so the item_baoan layout must contain all four ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_item_baodan_name, "field 'tvItemBaodanName'");
    target.tvItemBaodanName = finder.castView(view, R.id.tv_item_baodan_name, "field 'tvItemBaodanName'");
    view = finder.findRequiredView(source, R.id.tv_item_baodan_phone, "field 'tvItemBaodanPhone'");
    target.tvItemBaodanPhone = finder.castView(view, R.id.tv_item_baodan_phone, "field 'tvItemBaodanPhone'");
    view = finder.findRequiredView(source, R.id.tv_item_baodan_num, "field 'tvItemBaodanNum'");
    target.tvItemBaodanNum = finder.castView(view, R.id.tv_item_baodan_num, "field 'tvItemBaodanNum'");
    view = finder.findRequiredView(source, R.id.bt_baodan_chulan, "field 'btBaodanChulan'");
    target.btBaodanChulan = finder.castView(view, R.id.bt_baodan_chulan, "field 'btBaodanChulan'");
  }

  @Override public void unbind(T target) {
    target.tvItemBaodanName = null;
    target.tvItemBaodanPhone = null;
    target.tvItemBaodanNum = null;
    target.btBaodanChulan = null;
  }
}
