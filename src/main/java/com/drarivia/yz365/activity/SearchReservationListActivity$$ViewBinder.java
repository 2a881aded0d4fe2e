/*
 * Connects the views of a SearchReservationListActivity to its fields and releases them again.
 * bind looks up each of ten view ids in the source, casts each view to its field's declared type
 * and stores it on the target. unbind sets the same ten fields back to null. ButterKnife.bind on
 * the activity is what reaches bind, so bind must run before any code touches these fields.
 */
package com.drarivia.yz365.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.drarivia.yz365.R;
import com.drarivia.yz365.view.ClearEditText;

public class SearchReservationListActivity$$ViewBinder<T extends SearchReservationListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each pair of calls fetches the view, then casts it.
    // The quoted text names the field in the error either call raises when the id is absent or the
    // view has the wrong type.
    View view;
    view = finder.findRequiredView(source, R.id.get_back_tv, "field 'getBackTv'");
    target.getBackTv = finder.castView(view, R.id.get_back_tv, "field 'getBackTv'");
    view = finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    target.suchdeathsTv = finder.castView(view, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.et_search_ablesow, "field 'etSearchAblesow'");
    target.etSearchAblesow = finder.castView(view, R.id.et_search_ablesow, "field 'etSearchAblesow'");
    view = finder.findRequiredView(source, R.id.tv_search_ablesow, "field 'tvSearchAblesow'");
    target.tvSearchAblesow = finder.castView(view, R.id.tv_search_ablesow, "field 'tvSearchAblesow'");
    view = finder.findRequiredView(source, R.id.lv_search_ablesow, "field 'lvSearchAblesow'");
    target.lvSearchAblesow = finder.castView(view, R.id.lv_search_ablesow, "field 'lvSearchAblesow'");
    view = finder.findRequiredView(source, R.id.sp_search_ablesow, "field 'spinner'");
    target.spinner = finder.castView(view, R.id.sp_search_ablesow, "field 'spinner'");
    view = finder.findRequiredView(source, R.id.tv_search_hint, "field 'tvSearchHint'");
    target.tvSearchHint = finder.castView(view, R.id.tv_search_hint, "field 'tvSearchHint'");
    view = finder.findRequiredView(source, R.id.title_other, "field 'titleOther'");
    target.titleOther = finder.castView(view, R.id.title_other, "field 'titleOther'");
    view = finder.findRequiredView(source, R.id.pull_ablesow, "field 'pullAblesow'");
    target.pullAblesow = finder.castView(view, R.id.pull_ablesow, "field 'pullAblesow'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same ten fields that bind set, so the activity keeps no reference to a view after
    // this.
    target.getBackTv = null;
    target.suchdeathsTv = null;
    target.toolbar = null;
    target.etSearchAblesow = null;
    target.tvSearchAblesow = null;
    target.lvSearchAblesow = null;
    target.spinner = null;
    target.tvSearchHint = null;
    target.titleOther = null;
    target.pullAblesow = null;
  }
}
