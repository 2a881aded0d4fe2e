/*
 * Finds the message text, time text and check box in one QuickLipeiAdapter row and stores them in
 * the holder's fields. unbind clears the same three fields.
 */
package com.drarivia.yz365.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class QuickLipeiAdapter$ViewHolder$$ViewBinder<T extends QuickLipeiAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife's findRequiredView throws when the id is absent from the row layout. The quoted
    // field name is the text used in that error.
    view = finder.findRequiredView(source, R.id.tv_item_quick_message, "field 'tvItemQuickMessage'");
    target.tvItemQuickMessage = finder.castView(view, R.id.tv_item_quick_message, "field 'tvItemQuickMessage'");
    view = finder.findRequiredView(source, R.id.tv_item_quick_time, "field 'tvItemQuickTime'");
    target.tvItemQuickTime = finder.castView(view, R.id.tv_item_quick_time, "field 'tvItemQuickTime'");
    view = finder.findRequiredView(source, R.id.check_item_quick, "field 'cb'");
    target.cb = finder.castView(view, R.id.check_item_quick, "field 'cb'");
  }

  /**
   * Nulling the fields lets the holder drop its references to the row's views.
   */
  @Override public void unbind(T target) {
    target.tvItemQuickMessage = null;
    target.tvItemQuickTime = null;
    target.cb = null;
  }
}
