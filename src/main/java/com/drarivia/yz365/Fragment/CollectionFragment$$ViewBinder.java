/*
 * Binds CollectionFragment's two views by id: bind finds the required refresh layout and list view
 * in source and casts each into the target's field, and unbind sets both fields back to null.
 */
package com.drarivia.yz365.Fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drarivia.yz365.R;

public class CollectionFragment$$ViewBinder<T extends CollectionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.smart_dyjjl, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.smart_dyjjl, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.lv_collection, "field 'lvCollection'");
    target.lvCollection = finder.castView(view, R.id.lv_collection, "field 'lvCollection'");
  }

  /**
   * Called when the fragment's view is destroyed, so the fragment no longer holds on to old views.
   */
  @Override public void unbind(T target) {
    target.refreshLayout = null;
    target.lvCollection = null;
  }
}
