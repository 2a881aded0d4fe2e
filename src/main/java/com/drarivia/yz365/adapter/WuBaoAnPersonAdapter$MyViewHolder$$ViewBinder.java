/*
 * Fills the title, arrow image and nested list fields of a person-group row holder from a row view
 * by resource id, and clears them on unbind.
 */
package com.drarivia.yz365.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class WuBaoAnPersonAdapter$MyViewHolder$$ViewBinder<T extends com.drarivia.yz365.adapter.WuBaoAnPersonAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id makes the lookup fail, naming the field from the description string.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_item_select_title, "field 'tvItemSelectTitle'");
    target.tvItemSelectTitle = finder.castView(view, R.id.tv_item_select_title, "field 'tvItemSelectTitle'");
    view = finder.findRequiredView(source, R.id.iv_item_select, "field 'ivItemSelect'");
    target.ivItemSelect = finder.castView(view, R.id.iv_item_select, "field 'ivItemSelect'");
    view = finder.findRequiredView(source, R.id.rv_item_select, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_item_select, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.tvItemSelectTitle = null;
    target.ivItemSelect = null;
    target.mRecyclerView = null;
  }
}
