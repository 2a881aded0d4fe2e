/*
 * Attaches the views of an inflated search layout to the matching fields of a
 * SearchPastureActivity and detaches them again. bind finds each required id in source, casts it
 * to the field's type and stores it on target, and unbind nulls the same twelve fields. Besides
 * the search bar, history tags and clear control, it binds a ListView, a Spinner and a hint
 * TextView, so the layout must contain all of them or bind fails.
 */
package com.drarivia.yz365.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;
import com.drarivia.yz365.view.ClearEditText;
import com.drarivia.yz365.view.FlowLayout;

/**
 * The binder is typed on T, so it serves SearchPastureActivity and any subclass of it.
 */
public class SearchPastureActivity$$ViewBinder<T extends SearchPastureActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.get_back_tv, "field 'getBackTv'");
    target.getBackTv = finder.castView(view, R.id.get_back_tv, "field 'getBackTv'");
    view = finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    target.suchdeathsTv = finder.castView(view, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch'");
    target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
    view = finder.findRequiredView(source, R.id.flow_search, "field 'flowSearch'");
    target.flowSearch = finder.castView(view, R.id.flow_search, "field 'flowSearch'");
    view = finder.findRequiredView(source, R.id.lv_search, "field 'lvSearch'");
    target.lvSearch = finder.castView(view, R.id.lv_search, "field 'lvSearch'");
    view = finder.findRequiredView(source, R.id.tv_clear_search, "field 'tvClearSearch'");
    target.tvClearSearch = finder.castView(view, R.id.tv_clear_search, "field 'tvClearSearch'");
    view = finder.findRequiredView(source, R.id.tv_history, "field 'tvHistory'");
    target.tvHistory = finder.castView(view, R.id.tv_history, "field 'tvHistory'");
    view = finder.findRequiredView(source, R.id.rel_search, "field 'relSearch'");
    target.relSearch = finder.castView(view, R.id.rel_search, "field 'relSearch'");
    // The spinner field is filled from the id sp_search_pasture, whose name differs from the
    // field's name. The quoted text names the field, not the id, in any failure.
    view = finder.findRequiredView(source, R.id.sp_search_pasture, "field 'spinner'");
    target.spinner = finder.castView(view, R.id.sp_search_pasture, "field 'spinner'");
    view = finder.findRequiredView(source, R.id.tv_search_hint, "field 'tvSearchHint'");
    target.tvSearchHint = finder.castView(view, R.id.tv_search_hint, "field 'tvSearchHint'");
  }

  /**
   * Every field set in bind is cleared here, twelve in all, so none keeps a view after unbinding.
   */
  @Override public void unbind(T target) {
    target.getBackTv = null;
    target.suchdeathsTv = null;
    target.toolbar = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.flowSearch = null;
    target.lvSearch = null;
    target.tvClearSearch = null;
    target.tvHistory = null;
    target.relSearch = null;
    target.spinner = null;
    target.tvSearchHint = null;
  }
}
