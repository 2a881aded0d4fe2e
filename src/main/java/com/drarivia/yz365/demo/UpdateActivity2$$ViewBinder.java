/*
 * Binds the four views of UpdateActivity2's layout into its annotated fields and clears them
 * again. bind looks up each id with findRequiredView, which requires the view to exist, and then
 * casts it to the field's type. unbind sets every field back to null so the activity no longer
 * holds references to the views.
 */
package com.drarivia.yz365.demo;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class UpdateActivity2$$ViewBinder<T extends UpdateActivity2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_update_version, "field 'tvVersion'");
    target.tvVersion = (TextView) finder.castView(view, R.id.tv_update_version, "field 'tvVersion'");
    // The id tv_update_content is bound as a ListView, so the layout must declare a ListView with
    // that id for the cast to succeed.
    view = finder.findRequiredView(source, R.id.tv_update_content, "field 'mListView'");
    target.mListView = (ListView) finder.castView(view, R.id.tv_update_content, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.bt_update, "field 'bt'");
    target.bt = (Button) finder.castView(view, R.id.bt_update, "field 'bt'");
    view = finder.findRequiredView(source, R.id.bt_cancel, "field 'btCancel'");
    target.btCancel = (Button) finder.castView(view, R.id.bt_cancel, "field 'btCancel'");
  }

  @Override public void unbind(T target) {
    target.tvVersion = null;
    target.mListView = null;
    target.bt = null;
    target.btCancel = null;
  }
}
