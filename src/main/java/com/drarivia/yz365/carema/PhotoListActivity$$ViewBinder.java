/*
 * Connects PhotoListActivity's five view fields to views found by resource ID in a given source,
 * and clears them again. bind looks up each view as required and casts it to the field's type,
 * passing a field description for error messages. unbind sets the same five fields back to null.
 */
package com.drarivia.yz365.carema;

import android.view.View;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class PhotoListActivity$$ViewBinder<T extends com.drarivia.yz365.carema.PhotoListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A lookup fails instead of yielding null when an ID is missing, so the layout must contain all
   * five IDs; castView also fails if a view's class does not match its field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.get_back_tv, "field 'getBackTv'");
    target.getBackTv = finder.castView(view, R.id.get_back_tv, "field 'getBackTv'");
    view = finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    target.suchdeathsTv = finder.castView(view, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    view = finder.findRequiredView(source, R.id.title_other, "field 'titleOther'");
    target.titleOther = finder.castView(view, R.id.title_other, "field 'titleOther'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.recyclerView_photo_admin, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView_photo_admin, "field 'mRecyclerView'");
  }

  /**
   * After this runs the fields are null, so the activity must not touch them until bind runs
   * again.
   */
  @Override public void unbind(T target) {
    target.getBackTv = null;
    target.suchdeathsTv = null;
    target.titleOther = null;
    target.toolbar = null;
    target.mRecyclerView = null;
  }
}
