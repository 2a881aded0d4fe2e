/*
 * Binds the activity's seven view fields to the views with matching resource ids and later
 * releases them. bind asks the Finder for each required view in the source, then casts it to the
 * field's declared type. The quoted field name passed with each lookup identifies which field
 * failed if a view is absent or of the wrong type. unbind clears the same seven fields, so the
 * activity keeps no view references after it runs.
 */
package com.drarivia.yz365.function.immunity;

import android.view.View;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class EarmarkImmunityCheckActivity$$ViewBinder<T extends com.drarivia.yz365.function.immunity.EarmarkImmunityCheckActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings("unchecked")
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is the required variant, so every one of these ids must exist in the bound
    // layout, or binding stops at that view.
    view = (View) finder.findRequiredView(source, R.id.toolbar_back, "field 'getBackTv'");
    target.getBackTv = finder.castView(view, R.id.toolbar_back, "field 'getBackTv'");
    view = (View) finder.findRequiredView(source, R.id.toolbar_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.toolbar_title, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.toolbar_right, "field 'toolbarRight'");
    target.toolbarRight = finder.castView(view, R.id.toolbar_right, "field 'toolbarRight'");
    view = (View) finder.findRequiredView(source, R.id.should_nub, "field 'tvShouldNub'");
    target.tvShouldNub = finder.castView(view, R.id.should_nub, "field 'tvShouldNub'");
    view = (View) finder.findRequiredView(source, R.id.actual_nub, "field 'tvActualNub'");
    target.tvActualNub = finder.castView(view, R.id.actual_nub, "field 'tvActualNub'");
    view = (View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
  }

  @Override
  public void unbind(T target) {
    target.getBackTv = null;
    target.tvTitle = null;
    target.toolbarRight = null;
    target.tvShouldNub = null;
    target.tvActualNub = null;
    target.mRecyclerView = null;
    target.tvConfirm = null;
  }
}
