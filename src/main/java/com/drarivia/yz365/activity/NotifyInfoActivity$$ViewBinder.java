/*
 * Binds the three view fields of NotifyInfoActivity to views looked up by id in the given source,
 * and clears them again on unbind. Each lookup is required, so a missing id makes findRequiredView
 * throw instead of leaving the field null, and castView then checks the view's type.
 */
package com.drarivia.yz365.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;
import com.drarivia.yz365.view.MaxHeightListView;

public class NotifyInfoActivity$$ViewBinder<T extends NotifyInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.tvNotifyTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_notify_title,
            "field 'tvNotifyTitle'"), R.id.tv_notify_title, "field 'tvNotifyTitle'");
    // The list field uses the id tv_notify_content, the same id as its @Bind annotation, so the
    // layout must put a MaxHeightListView under that id.
    target.mListView = (MaxHeightListView) finder.castView((View) finder.findRequiredView(source,
            R.id.tv_notify_content, "field 'mListView'"), R.id.tv_notify_content, "field 'mListView'");
    target.tvNotify = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_notify,
            "field 'tvNotify'"), R.id.tv_notify, "field 'tvNotify'");
  }

  /**
   * Nulling the fields drops the activity's references to its views, and they must not be used
   * after this.
   */
  @Override public void unbind(T target) {
    target.tvNotifyTitle = null;
    target.mListView = null;
    target.tvNotify = null;
  }
}
