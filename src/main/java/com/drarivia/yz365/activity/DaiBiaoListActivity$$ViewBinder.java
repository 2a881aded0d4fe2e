/*
 * Binds the scan button and the pull-to-refresh scroll view of the task-list screen into the
 * activity's fields by id, failing with the quoted field name if either is absent. Unbind nulls
 * both fields.
 */
package com.drarivia.yz365.activity;

import android.view.View;

import com.drarivia.yz365.R;

public class DaiBiaoListActivity$$ViewBinder<T extends com.drarivia.yz365.activity.DaiBiaoListActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bt_daibiaolist, "field 'btDaibiaolist'");
    target.btDaibiaolist = finder.castView(view, R.id.bt_daibiaolist, "field 'btDaibiaolist'");
    view = finder.findRequiredView(source, R.id.scroll_daibiao, "field 'scrollDaibiao'");
    target.scrollDaibiao = finder.castView(view, R.id.scroll_daibiao, "field 'scrollDaibiao'");
  }

  @Override public void unbind(T target) {
    target.btDaibiaolist = null;
    target.scrollDaibiao = null;
  }
}
