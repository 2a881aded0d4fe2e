/*
 * Binds the update screen's views for UpdateActivity: bind looks up each required view by id in
 * the source and casts it into the matching target field, and unbind sets the same four fields
 * back to null so the views are not held after teardown.
 */
package com.drarivia.yz365.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class UpdateActivity$$ViewBinder<T extends com.drarivia.yz365.activity.UpdateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View updateView = (Button) finder.findRequiredView(source, R.id.bt_update, "field 'bt'");
    target.bt = finder.castView(updateView, R.id.bt_update, "field 'bt'");
    target.tvVersion = finder.castView((View) finder.findRequiredView(source, R.id.tv_update_version, "field 'tvVersion'"), R.id.tv_update_version, "field 'tvVersion'");
    target.mListView = finder.castView((View) finder.findRequiredView(source, R.id.tv_update_content, "field 'mListView'"), R.id.tv_update_content, "field 'mListView'");
    target.bt_cancel = finder.castView((View) finder.findRequiredView(source, R.id.bt_cancel, "field 'bt_cancel'"), R.id.bt_cancel, "field 'bt_cancel'");
  }

  /**
   * Must clear exactly the fields that bind sets, so adding a binding above means adding its null
   * reset here.
   */
  @Override public void unbind(T target) {
    target.bt = null;

    target.tvVersion = null;
    target.mListView = null;
    target.bt_cancel = null;
  }
}
