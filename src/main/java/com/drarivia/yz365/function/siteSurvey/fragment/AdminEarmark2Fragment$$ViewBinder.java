/*
 * Copies the fragment's list view and floating button out of a view hierarchy by resource id into
 * its fields, and sets both fields back to null on unbind, so they hold views only between bind
 * and unbind.
 */
package com.drarivia.yz365.function.siteSurvey.fragment;

import android.support.design.widget.FloatingActionButton;
import android.view.View;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;
import com.drarivia.yz365.view.recyclerview.SwipeRecyclerView;

public class AdminEarmark2Fragment$$ViewBinder<T extends AdminEarmark2Fragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is absent, so a layout lacking
    // either view fails here during binding.
    view = finder.findRequiredView(source, R.id.rv_ert, "field 'rvErt'");
    target.rvErt = finder.castView(view, R.id.rv_ert, "field 'rvErt'");
    view = finder.findRequiredView(source, R.id.fab, "field 'fab'");
    target.fab = finder.castView(view, R.id.fab, "field 'fab'");
  }

  @Override public void unbind(T target) {
    target.rvErt = null;
    target.fab = null;
  }
}
