/*
 * Looks up the five views that the MyWebViewAcivity2 layout must contain by resource id, casts
 * each to its widget type and stores it in the matching field of the target activity; unbind
 * clears those same fields.
 */
package com.drarivia.yz365.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class MyWebViewAcivity2$$ViewBinder<T extends MyWebViewAcivity2> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found in source by id and then cast. The quoted field name is only used in the
   * error ButterKnife raises when a view is missing or has another type, so a layout lacking any
   * of these ids fails here.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.get_back_tv, "field 'getBackTv'");
    target.getBackTv = (TextView) finder.castView(view, R.id.get_back_tv, "field 'getBackTv'");
    view = finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    target.suchdeathsTv = (TextView) finder.castView(view, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    view = finder.findRequiredView(source, R.id.title_other, "field 'titleOther'");
    target.titleOther = (TextView) finder.castView(view, R.id.title_other, "field 'titleOther'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (LinearLayout) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.web_my, "field 'mWebView'");
    target.mWebView = (WebView) finder.castView(view, R.id.web_my, "field 'mWebView'");
  }

  /**
   * Sets to null the same five fields that bind filled, so the activity no longer holds its views
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.getBackTv = null;
    target.suchdeathsTv = null;
    target.titleOther = null;
    target.toolbar = null;
    target.mWebView = null;
  }
}
