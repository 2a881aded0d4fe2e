/*
 * Fills the two text-view fields of an ear-tag row holder from a row view by resource id, and
 * clears both fields again on unbind.
 */
package com.drarivia.yz365.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class TreatMarkAdapter$ViewHolder$$ViewBinder<T extends com.drarivia.yz365.adapter.TreatMarkAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * If either id is missing from source, the failure names the field in the description string.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_item_receive_mark, "field 'tvItemReceiveMark'");
    target.tvItemReceiveMark = finder.castView(view, R.id.tv_item_receive_mark, "field 'tvItemReceiveMark'");
    view = finder.findRequiredView(source, R.id.tv_item_receive_weight, "field 'tvItemReceiveWeight'");
    target.tvItemReceiveWeight = finder.castView(view, R.id.tv_item_receive_weight, "field 'tvItemReceiveWeight'");
  }

  @Override public void unbind(T target) {
    target.tvItemReceiveMark = null;
    target.tvItemReceiveWeight = null;
  }
}
