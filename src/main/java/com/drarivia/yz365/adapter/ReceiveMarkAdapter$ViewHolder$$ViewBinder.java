/*
 * Finds the ear-mark text and weight text in one ReceiveMarkAdapter row and assigns them to the
 * holder. unbind nulls both fields.
 */
package com.drarivia.yz365.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class ReceiveMarkAdapter$ViewHolder$$ViewBinder<T extends ReceiveMarkAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_item_receive_mark, "field 'tvItemReceiveMark'");
    target.tvItemReceiveMark = finder.castView(view, R.id.tv_item_receive_mark, "field 'tvItemReceiveMark'");
    view = finder.findRequiredView(source, R.id.tv_item_receive_weight, "field 'tvItemReceiveWeight'");
    target.tvItemReceiveWeight = finder.castView(view, R.id.tv_item_receive_weight, "field 'tvItemReceiveWeight'");
  }

  /**
   * Clears the two view references held by the holder.
   */
  @Override public void unbind(T target) {
    target.tvItemReceiveMark = null;
    target.tvItemReceiveWeight = null;
  }
}
