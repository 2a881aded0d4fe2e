/*
 * Connects the stock-list screen to its layout. bind finds seven required views by resource id and
 * casts each one into the target's field, including the select-all checkbox and the row around it.
 * unbind clears the same seven fields.
 */
package com.drarivia.yz365.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class WuChuliDetailActivity$$ViewBinder<T extends WuChuliDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.get_back_tv, "field 'getBackTv'");
    target.getBackTv = finder.castView(view, R.id.get_back_tv, "field 'getBackTv'");
    view = finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    target.suchdeathsTv = finder.castView(view, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    view = finder.findRequiredView(source, R.id.title_other, "field 'titleOther'");
    target.titleOther = finder.castView(view, R.id.title_other, "field 'titleOther'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // The cast is to the declared field type, so the select-all view must be a CheckBox in the
    // layout or the cast fails.
    view = finder.findRequiredView(source, R.id.tv_wu_detail_all, "field 'tvWuDetailAll'");
    target.tvWuDetailAll = finder.castView(view, R.id.tv_wu_detail_all, "field 'tvWuDetailAll'");
    view = finder.findRequiredView(source, R.id.rv_wu_detail, "field 'rvWuDetail'");
    target.rvWuDetail = finder.castView(view, R.id.rv_wu_detail, "field 'rvWuDetail'");
    view = finder.findRequiredView(source, R.id.rel_wu_detail_all, "field 'relWuDetailAll'");
    target.relWuDetailAll = finder.castView(view, R.id.rel_wu_detail_all, "field 'relWuDetailAll'");
  }

  /**
   * Nulling each field lets the views be released once the screen is gone. The target must not use
   * them afterwards.
   */
  @Override public void unbind(T target) {
    target.getBackTv = null;
    target.suchdeathsTv = null;
    target.titleOther = null;
    target.toolbar = null;
    target.tvWuDetailAll = null;
    target.rvWuDetail = null;
    target.relWuDetailAll = null;
  }
}
