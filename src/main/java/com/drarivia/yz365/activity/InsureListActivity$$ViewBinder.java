/*
 * Assigns InsureListActivity's four @Bind fields from the inflated layout when ButterKnife binds
 * that activity, and clears them again on unbind. findRequiredView throws if an id is missing from
 * the layout, and castView casts each view to its field's type.
 */
package com.drarivia.yz365.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class InsureListActivity$$ViewBinder<T extends InsureListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.get_back_tv, "field 'getBackTv'");
    target.getBackTv = finder.castView(view, R.id.get_back_tv, "field 'getBackTv'");
    view = finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    target.suchdeathsTv = finder.castView(view, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.lv_insure, "field 'lvInsure'");
    target.lvInsure = finder.castView(view, R.id.lv_insure, "field 'lvInsure'");
  }

  @Override
  public void unbind(T target) {
    target.getBackTv = null;
    target.suchdeathsTv = null;
    target.toolbar = null;
    target.lvInsure = null;
  }
}
