/*
 * Connects StatisticalHtmlActivity's four annotated fields to views in a given source. bind finds
 * each id, casts the view to the field's type and assigns it, and unbind sets all four back to
 * null so the activity stops referring to them.
 */
package com.drarivia.yz365.function.statistical;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class StatisticalHtmlActivity$$ViewBinder<T extends com.drarivia.yz365.function.statistical.StatisticalHtmlActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.get_back_tv, "field 'mReturn'");
    target.mReturn = (TextView) finder.castView(view, R.id.get_back_tv, "field 'mReturn'");
    view = (View) finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.suchdeaths_tv, "field 'mTitle'");
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (LinearLayout) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // A missing webview_h5 id, or a view there that is not a WebView, makes bind fail with a
    // message that names the field webviewH5.
    view = (View) finder.findRequiredView(source, R.id.webview_h5, "field 'webviewH5'");
    target.webviewH5 = (WebView) finder.castView(view, R.id.webview_h5, "field 'webviewH5'");
  }

  @Override public void unbind(T target) {
    target.mReturn = null;
    target.mTitle = null;
    target.toolbar = null;
    target.webviewH5 = null;
  }
}
