/*
 * Binds PastureChulanFragment's one RecyclerView: bind finds the required view by id in source and
 * casts it into rvPastureChulan, and unbind sets that field back to null.
 */
package com.drarivia.yz365.Fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class PastureChulanFragment$$ViewBinder<T extends PastureChulanFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_pasture_chulan, "field 'rvPastureChulan'");
    target.rvPastureChulan = finder.castView(view, R.id.rv_pasture_chulan, "field 'rvPastureChulan'");
  }

  @Override public void unbind(T target) {
    target.rvPastureChulan = null;
  }
}
