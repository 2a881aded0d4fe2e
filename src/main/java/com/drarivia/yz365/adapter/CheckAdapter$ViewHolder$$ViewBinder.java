/*
 * Binds CheckAdapter's ViewHolder field tvItemCheck to the view with id tv_item_check, and clears
 * it again on unbind.
 */
package com.drarivia.yz365.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class CheckAdapter$ViewHolder$$ViewBinder<T extends CheckAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, if the row has no view with this id.
    view = finder.findRequiredView(source, R.id.tv_item_check, "field 'tvItemCheck'");
    target.tvItemCheck = finder.castView(view, R.id.tv_item_check, "field 'tvItemCheck'");
  }

  @Override public void unbind(T target) {
    target.tvItemCheck = null;
  }
}
