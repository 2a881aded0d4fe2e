/*
 * Fills the four TextView fields of the AbleSowListAdapter row holder from a row view, and clears
 * them again. bind looks up each resource id through the ButterKnife Finder as a required view,
 * then casts it to the field's type. It passes a field label along for error messages. unbind sets
 * the same four fields back to null.
 */
package com.drarivia.yz365.chengbao.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class AbleSowListAdapter$ViewHolder$$ViewBinder<T extends com.drarivia.yz365.chengbao.adapter.AbleSowListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_item_baodan_company, "field 'tvItemBaodanCompany'");
    target.tvItemBaodanCompany = finder.castView(view, R.id.tv_item_baodan_company, "field 'tvItemBaodanCompany'");
    view = finder.findRequiredView(source, R.id.tv_item_baodan_start, "field 'tvItemBaodanStart'");
    target.tvItemBaodanStart = finder.castView(view, R.id.tv_item_baodan_start, "field 'tvItemBaodanStart'");
    view = finder.findRequiredView(source, R.id.tv_item_baodan_animal, "field 'tvItemBaodanAnimal'");
    target.tvItemBaodanAnimal = finder.castView(view, R.id.tv_item_baodan_animal, "field 'tvItemBaodanAnimal'");
    view = finder.findRequiredView(source, R.id.tv_item_baodan_type, "field 'tvItemBaodanType'");
    target.tvItemBaodanType = finder.castView(view, R.id.tv_item_baodan_type, "field 'tvItemBaodanType'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the holder's references to the row views once it is unbound.
    target.tvItemBaodanCompany = null;
    target.tvItemBaodanStart = null;
    target.tvItemBaodanAnimal = null;
    target.tvItemBaodanType = null;
  }
}
