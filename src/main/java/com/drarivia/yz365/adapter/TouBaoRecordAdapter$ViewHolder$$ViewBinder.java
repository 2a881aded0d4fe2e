/*
 * Looks up the five text views of an insurance record row by resource id and stores each in the
 * matching field of the holder. bind fills the fields from a row view, and unbind sets them back
 * to null.
 */
package com.drarivia.yz365.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class TouBaoRecordAdapter$ViewHolder$$ViewBinder<T extends com.drarivia.yz365.adapter.TouBaoRecordAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found in source by id and then cast to the field's type. If a view is missing,
   * the description string passed alongside names the field in the failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_item_baodan_id, "field 'tvItemBaodanId'");
    target.tvItemBaodanId = finder.castView(view, R.id.tv_item_baodan_id, "field 'tvItemBaodanId'");
    view = finder.findRequiredView(source, R.id.tv_item_baodan_animal, "field 'tvItemBaodanAnimal'");
    target.tvItemBaodanAnimal = finder.castView(view, R.id.tv_item_baodan_animal, "field 'tvItemBaodanAnimal'");
    view = finder.findRequiredView(source, R.id.tv_item_baodan_company, "field 'tvItemBaodanCompany'");
    target.tvItemBaodanCompany = finder.castView(view, R.id.tv_item_baodan_company, "field 'tvItemBaodanCompany'");
    view = finder.findRequiredView(source, R.id.tv_item_baodan_start, "field 'tvItemBaodanStart'");
    target.tvItemBaodanStart = finder.castView(view, R.id.tv_item_baodan_start, "field 'tvItemBaodanStart'");
    view = finder.findRequiredView(source, R.id.tv_item_baodan_type, "field 'tvItemBaodanType'");
    target.tvItemBaodanType = finder.castView(view, R.id.tv_item_baodan_type, "field 'tvItemBaodanType'");
  }

  /**
   * Setting every field to null means the holder no longer references the row's views once
   * unbinding is done.
   */
  @Override public void unbind(T target) {
    target.tvItemBaodanId = null;
    target.tvItemBaodanAnimal = null;
    target.tvItemBaodanCompany = null;
    target.tvItemBaodanStart = null;
    target.tvItemBaodanType = null;
  }
}
