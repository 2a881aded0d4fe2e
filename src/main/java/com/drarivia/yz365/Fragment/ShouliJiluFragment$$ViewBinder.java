/*
 * Looks up the ten views that the fragment's fields expect in an inflated layout by id, casts each
 * one to the field's declared type and stores it on the fragment, then clears those same fields on
 * unbind. bind runs when the fragment creates its view, before any listener is attached, and
 * unbind runs when that view is destroyed. Every lookup uses findRequiredView, so a layout that
 * lacks any one of these ids makes binding throw an exception naming the field rather than leaving
 * the field null.
 */
package com.drarivia.yz365.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.drarivia.yz365.R;
import com.drarivia.yz365.view.ClearEditText;
import com.drarivia.yz365.view.FlowLayout;

public class ShouliJiluFragment$$ViewBinder<T extends ShouliJiluFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description appears only in the error raised when the id is absent or the view
    // has the wrong type, so it should match the field name.
    view = finder.findRequiredView(source, R.id.sp_search_pasture, "field 'spinner'");
    target.spinner = finder.castView(view, R.id.sp_search_pasture, "field 'spinner'");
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
    view = finder.findRequiredView(source, R.id.tv_search_hint, "field 'tvSearchHint'");
    target.tvSearchHint = finder.castView(view, R.id.tv_search_hint, "field 'tvSearchHint'");
    view = finder.findRequiredView(source, R.id.lv_insure, "field 'lvInsure'");
    target.lvInsure = finder.castView(view, R.id.lv_insure, "field 'lvInsure'");
    view = finder.findRequiredView(source, R.id.iv_search_delete, "field 'ivSearchDelete'");
    target.ivSearchDelete = finder.castView(view, R.id.iv_search_delete, "field 'ivSearchDelete'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the destroyed view hierarchy be collected. Any code that runs
    // afterwards, such as the fragment's message handler, must check a field like lvInsure for
    // null before using it.
    target.spinner = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.tvHistory = null;
    target.tvClearSearch = null;
    target.flowSearch = null;
    target.relSearch = null;
    target.tvSearchHint = null;
    target.lvInsure = null;
    target.ivSearchDelete = null;
  }
}
