/*
 * Fills and clears the activity's tvReadEarMark field: bind finds the required view by its id
 * through the finder, casts it to TextView and stores it, and unbind sets it back to null.
 */
package com.drarivia.yz365.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class ReadEarMarkActivity$$ViewBinder<T extends ReadEarMarkActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_readEarMark, "field 'tvReadEarMark'");
    target.tvReadEarMark = (TextView) finder.castView(view, R.id.tv_readEarMark, "field 'tvReadEarMark'");
  }

  @Override public void unbind(T target) {
    target.tvReadEarMark = null;
  }
}
