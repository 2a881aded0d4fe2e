/*
 * Copies the four views of the collection-detail layout into the activity's fields by resource id,
 * and clears them again on unbind. Each lookup uses findRequiredView, which in ButterKnife fails
 * with the quoted field description when the id is absent from the layout. castView then converts
 * each view to the field's declared type.
 */
package com.drarivia.yz365.activity;

import android.view.View;

import com.drarivia.yz365.R;

public class CollectionNoItemActivity$$ViewBinder<T extends com.drarivia.yz365.activity.CollectionNoItemActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_coll_no_item, "field 'lvCollNoItem'");
    target.lvCollNoItem = finder.castView(view, R.id.lv_coll_no_item, "field 'lvCollNoItem'");
    view = finder.findRequiredView(source, R.id.get_back_tv, "field 'getBackTv'");
    target.getBackTv = finder.castView(view, R.id.get_back_tv, "field 'getBackTv'");
    view = finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    target.suchdeathsTv = finder.castView(view, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  /**
   * Nulling the fields drops the activity's references to its views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.lvCollNoItem = null;
    target.getBackTv = null;
    target.suchdeathsTv = null;
    target.toolbar = null;
  }
}
