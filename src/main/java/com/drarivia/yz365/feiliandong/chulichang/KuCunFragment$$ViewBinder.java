/*
 * Binds the fragment's rvWuDetail field to the required view with id rv_wu_detail, failing with
 * the field name if it is missing or of the wrong type, and clears the field on unbind.
 */
package com.drarivia.yz365.feiliandong.chulichang;

import android.view.View;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class KuCunFragment$$ViewBinder<T extends com.drarivia.yz365.feiliandong.chulichang.KuCunFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_wu_detail, "field 'rvWuDetail'");
    target.rvWuDetail = finder.castView(view, R.id.rv_wu_detail, "field 'rvWuDetail'");
  }

  @Override public void unbind(T target) {
    target.rvWuDetail = null;
  }
}
