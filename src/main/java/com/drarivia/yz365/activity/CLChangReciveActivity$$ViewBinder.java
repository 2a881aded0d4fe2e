/*
 * Binds four view fields of a CLChangReciveActivity and sends clicks on the back view to
 * target.onClick; unbind nulls the same four fields. The click goes through ButterKnife's
 * DebouncingOnClickListener, which drops repeat clicks that come in quick succession.
 */
package com.drarivia.yz365.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.drarivia.yz365.R;

public class CLChangReciveActivity$$ViewBinder<T extends CLChangReciveActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.get_back_tv, "field 'getBackTv' and method 'onClick'");
    target.getBackTv = finder.castView(view, R.id.get_back_tv, "field 'getBackTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    target.suchdeathsTv = finder.castView(view, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // The lv_clchangitem view fills the field named lvYijiaoItem.
    view = finder.findRequiredView(source, R.id.lv_clchangitem, "field 'lvYijiaoItem'");
    target.lvYijiaoItem = finder.castView(view, R.id.lv_clchangitem, "field 'lvYijiaoItem'");
  }

  @Override public void unbind(T target) {
    target.getBackTv = null;
    target.suchdeathsTv = null;
    target.toolbar = null;
    target.lvYijiaoItem = null;
  }
}
