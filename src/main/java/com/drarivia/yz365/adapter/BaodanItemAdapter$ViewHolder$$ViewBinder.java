/*
 * Connects each field of BaodanItemAdapter's ViewHolder to its view in a row layout, and releases
 * them again. ButterKnife.bind(this, view) in the ViewHolder constructor leads to bind, and unbind
 * clears the same seven fields.
 */
package com.drarivia.yz365.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class BaodanItemAdapter$ViewHolder$$ViewBinder<T extends BaodanItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines finds a view by id in source and casts it to the field's declared type. If
   * the id is missing or the cast fails, the error names the field in the quoted text.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_item_baodan_id, "field 'tvItemBaodanId'");
    target.tvItemBaodanId = finder.castView(view, R.id.tv_item_baodan_id, "field 'tvItemBaodanId'");
    view = finder.findRequiredView(source, R.id.tv_item_baodan_animal, "field 'tvItemBaodanAnimal'");
    target.tvItemBaodanAnimal = finder.castView(view, R.id.tv_item_baodan_animal, "field 'tvItemBaodanAnimal'");
    view = finder.findRequiredView(source, R.id.tv_item_baodan_company, "field 'tvItemBaodanCompany'");
    target.tvItemBaodanCompany = finder.castView(view, R.id.tv_item_baodan_company, "field 'tvItemBaodanCompany'");
    view = finder.findRequiredView(source, R.id.tv_item_baodan_start, "field 'tvItemBaodanStart'");
    target.tvItemBaodanStart = finder.castView(view, R.id.tv_item_baodan_start, "field 'tvItemBaodanStart'");
    view = finder.findRequiredView(source, R.id.tv_item_baodan_end, "field 'tvItemBaodanEnd'");
    target.tvItemBaodanEnd = finder.castView(view, R.id.tv_item_baodan_end, "field 'tvItemBaodanEnd'");
    view = finder.findRequiredView(source, R.id.tv_item_baodan_type, "field 'tvItemBaodanType'");
    target.tvItemBaodanType = finder.castView(view, R.id.tv_item_baodan_type, "field 'tvItemBaodanType'");
    view = finder.findRequiredView(source, R.id.iv_item_baodan, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv_item_baodan, "field 'iv'");
  }

  /**
   * Sets every bound field back to null, so the holder keeps no reference to the row's views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.tvItemBaodanId = null;
    target.tvItemBaodanAnimal = null;
    target.tvItemBaodanCompany = null;
    target.tvItemBaodanStart = null;
    target.tvItemBaodanEnd = null;
    target.tvItemBaodanType = null;
    target.iv = null;
  }
}
