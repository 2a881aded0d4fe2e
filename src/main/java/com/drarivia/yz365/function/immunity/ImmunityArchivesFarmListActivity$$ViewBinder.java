/*
 * Connects the activity's annotated fields to views in its layout. bind looks up each required
 * view by id, casts it into the matching field of the target, and routes the back view's clicks to
 * target.back; unbind sets the same seven fields back to null.
 */
package com.drarivia.yz365.function.immunity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drarivia.yz365.R;
import com.drarivia.yz365.view.ClearEditText;

public class ImmunityArchivesFarmListActivity$$ViewBinder<T extends ImmunityArchivesFarmListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout without one of these ids makes binding fail rather than
   * leaving a field null. The quoted text names the field and method for that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.get_back_tv, "field 'getBackTv' and method 'back'");
    target.getBackTv = finder.castView(view, R.id.get_back_tv, "field 'getBackTv'");
    // The debouncing listener ignores a second click that arrives before it has re-enabled itself,
    // so a quick double tap calls back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.suchdeaths_tv, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.sp_search_typ, "field 'spSearchTyp'");
    target.spSearchTyp = finder.castView(view, R.id.sp_search_typ, "field 'spSearchTyp'");
    view = finder.findRequiredView(source, R.id.et_search_code, "field 'etSearchCode'");
    target.etSearchCode = finder.castView(view, R.id.et_search_code, "field 'etSearchCode'");
    view = finder.findRequiredView(source, R.id.tv_search_code, "field 'tvSearchCode'");
    target.tvSearchCode = finder.castView(view, R.id.tv_search_code, "field 'tvSearchCode'");
    view = finder.findRequiredView(source, R.id.rv_record, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_record, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'smartReceiveRecord'");
    target.smartReceiveRecord = finder.castView(view, R.id.refreshLayout, "field 'smartReceiveRecord'");
  }

  /**
   * After this, reading any of these fields gives null, and the target no longer holds the
   * layout's views.
   */
  @Override public void unbind(T target) {
    target.getBackTv = null;
    target.toolbarTitle = null;
    target.spSearchTyp = null;
    target.etSearchCode = null;
    target.tvSearchCode = null;
    target.mRecyclerView = null;
    target.smartReceiveRecord = null;
  }
}
