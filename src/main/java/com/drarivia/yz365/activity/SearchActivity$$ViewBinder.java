/*
 * Attaches the views of an inflated search layout to the matching fields of a SearchActivity and
 * detaches them again. bind looks up each id in source through the ButterKnife finder, casts the
 * view to the field's declared type and stores it on target. unbind sets the same ten fields back
 * to null. bind must run before the activity touches any of these fields, and after unbind they
 * hold no views.
 */
package com.drarivia.yz365.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;
import com.drarivia.yz365.view.ClearEditText;
import com.drarivia.yz365.view.FlowLayout;

/**
 * The binder is typed on T, so it serves SearchActivity and any subclass of it.
 */
public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error instead of returning null when an id is absent from
   * source, and the quoted text names the field in that error. castView likewise fails if the view
   * is not of the field's type, for example if flow_search were not a FlowLayout.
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
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch'");
    target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
    view = finder.findRequiredView(source, R.id.tv_history, "field 'tvHistory'");
    target.tvHistory = finder.castView(view, R.id.tv_history, "field 'tvHistory'");
    view = finder.findRequiredView(source, R.id.tv_clear_search, "field 'tvClearSearch'");
    target.tvClearSearch = finder.castView(view, R.id.tv_clear_search, "field 'tvClearSearch'");
    view = finder.findRequiredView(source, R.id.flow_search, "field 'flowSearch'");
    target.flowSearch = finder.castView(view, R.id.flow_search, "field 'flowSearch'");
    view = finder.findRequiredView(source, R.id.rel_search, "field 'relSearch'");
    target.relSearch = finder.castView(view, R.id.rel_search, "field 'relSearch'");
  }

  /**
   * Clears exactly the fields bind assigned, so the activity keeps no view references after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.getBackTv = null;
    target.suchdeathsTv = null;
    target.titleOther = null;
    target.toolbar = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.tvHistory = null;
    target.tvClearSearch = null;
    target.flowSearch = null;
    target.relSearch = null;
  }
}
