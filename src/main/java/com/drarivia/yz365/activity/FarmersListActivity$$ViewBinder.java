/*
 * Looks up the back text, title, toolbar, farmer list view and search view that
 * FarmersListActivity's annotated fields need, casts each to the field's type and assigns it.
 * unbind sets all five fields back to null. Each lookup carries the field's description, which
 * ButterKnife reports if the required view is absent from the source.
 */
package com.drarivia.yz365.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class FarmersListActivity$$ViewBinder<T extends FarmersListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every field is required, so a layout missing any of these ids fails to bind instead of leaving
   * a null field behind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.get_back_tv, "field 'getBackTv'");
    target.getBackTv = finder.castView(view, R.id.get_back_tv, "field 'getBackTv'");
    view = finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    target.suchdeathsTv = finder.castView(view, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.lv_farmers, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_farmers, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.searchView_farm, "field 'mSearchView'");
    target.mSearchView = finder.castView(view, R.id.searchView_farm, "field 'mSearchView'");
  }

  /**
   * Clears exactly the five fields that bind assigned, releasing the activity's references to
   * them.
   */
  @Override public void unbind(T target) {
    target.getBackTv = null;
    target.suchdeathsTv = null;
    target.toolbar = null;
    target.mListView = null;
    target.mSearchView = null;
  }
}
