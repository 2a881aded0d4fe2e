/*
 * Binds the four view fields of YijiaoItemActivity from the given source and clears them again.
 * Each required view is found by its layout id, cast to the field's type and assigned. The quoted
 * field name labels the error raised when a view is absent or has the wrong type.
 */
package com.drarivia.yz365.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.drarivia.yz365.R;

public class YijiaoItemActivity$$ViewBinder<T extends YijiaoItemActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.get_back_tv, "field 'getBackTv'");
    target.getBackTv = (TextView) finder.castView(view, R.id.get_back_tv, "field 'getBackTv'");
    view = finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    target.suchdeathsTv = (TextView) finder.castView(view, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (LinearLayout) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.lv_yijiaoitem, "field 'lvYijiaoItem'");
    target.lvYijiaoItem = (PullToRefreshListView) finder.castView(view, R.id.lv_yijiaoitem, "field 'lvYijiaoItem'");
  }

  /**
   * Nulls the same four fields bind set, dropping the activity's references to its views.
   */
  @Override public void unbind(T target) {
    target.getBackTv = null;
    target.suchdeathsTv = null;
    target.toolbar = null;
    target.lvYijiaoItem = null;
  }
}
