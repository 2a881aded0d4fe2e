/*
 * Butter Knife binder for the adapter's row holder: bind looks up the required cb_bt view in the
 * row and casts it into CbBt, and unbind clears that field again.
 */
package com.drarivia.yz365.function.immunity;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class SingleOneEarmarkAdapter$ViewHolder$$ViewBinder<T extends SingleOneEarmarkAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cb_bt, "field 'CbBt'");
    target.CbBt = (CheckBox) finder.castView(view, R.id.cb_bt, "field 'CbBt'");
  }

  @Override public void unbind(T target) {
    target.CbBt = null;
  }
}
