/*
 * Finds the label text view and the icon image view of a main-menu cell by resource id and stores
 * them in the holder; unbind nulls both fields.
 */
package com.drarivia.yz365.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class MainAdapter$MyViewHolder$$ViewBinder<T extends MainAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_item_main, "field 'tvItemMain'");
    target.tvItemMain = finder.castView(view, R.id.tv_item_main, "field 'tvItemMain'");
    view = finder.findRequiredView(source, R.id.iv_item_main, "field 'ivItemMain'");
    target.ivItemMain = finder.castView(view, R.id.iv_item_main, "field 'ivItemMain'");
  }

  /**
   * After this, the holder no longer keeps the cell's views alive.
   */
  @Override public void unbind(T target) {
    target.tvItemMain = null;
    target.ivItemMain = null;
  }
}
