/*
 * Attaches the five TextViews and the button of ChulanBaodanAdapter's MyViewHolder to their views
 * in a row, and detaches them again. MyViewHolder's constructor reaches bind through
 * ButterKnife.bind(this, itemView), after super has stored itemView.
 */
package com.drarivia.yz365.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class ChulanBaodanAdapter$MyViewHolder$$ViewBinder<T extends ChulanBaodanAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup searches source for the id and casts the match to the field's type. If the id is
   * absent or the type differs, the exception names the quoted field.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_item_baodan_address, "field 'tvItemBaodanAddress'");
    target.tvItemBaodanAddress = finder.castView(view, R.id.tv_item_baodan_address, "field 'tvItemBaodanAddress'");
    view = finder.findRequiredView(source, R.id.tv_item_baodan_type, "field 'tvItemBaodanType'");
    target.tvItemBaodanType = finder.castView(view, R.id.tv_item_baodan_type, "field 'tvItemBaodanType'");
    view = finder.findRequiredView(source, R.id.tv_item_baodan_name, "field 'tvItemBaodanName'");
    target.tvItemBaodanName = finder.castView(view, R.id.tv_item_baodan_name, "field 'tvItemBaodanName'");
    view = finder.findRequiredView(source, R.id.tv_item_baodan_phone, "field 'tvItemBaodanPhone'");
    target.tvItemBaodanPhone = finder.castView(view, R.id.tv_item_baodan_phone, "field 'tvItemBaodanPhone'");
    view = finder.findRequiredView(source, R.id.tv_item_baodan_num, "field 'tvItemBaodanNum'");
    target.tvItemBaodanNum = finder.castView(view, R.id.tv_item_baodan_num, "field 'tvItemBaodanNum'");
    view = finder.findRequiredView(source, R.id.bt_baodan_chulan, "field 'btBaodanChulan'");
    target.btBaodanChulan = finder.castView(view, R.id.bt_baodan_chulan, "field 'btBaodanChulan'");
  }

  /**
   * Nulls all six fields so the holder no longer refers to the row's views.
   */
  @Override public void unbind(T target) {
    target.tvItemBaodanAddress = null;
    target.tvItemBaodanType = null;
    target.tvItemBaodanName = null;
    target.tvItemBaodanPhone = null;
    target.tvItemBaodanNum = null;
    target.btBaodanChulan = null;
  }
}
