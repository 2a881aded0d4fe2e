/*
 * Connects LiPeiItemActivity's five view fields to their layout ids. bind finds each view in
 * source, casts it to the field's type and assigns it, failing with the field description if an id
 * is missing. unbind sets the same five fields back to null.
 */
package com.drarivia.yz365.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;
import com.drarivia.yz365.view.ProgressWebView;

public class LiPeiItemActivity$$ViewBinder<T extends LiPeiItemActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.get_back_tv, "field 'getBackTv'");
    target.getBackTv = finder.castView(view, R.id.get_back_tv, "field 'getBackTv'");
    view = finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    target.suchdeathsTv = finder.castView(view, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    view = finder.findRequiredView(source, R.id.title_other, "field 'titleOther'");
    target.titleOther = finder.castView(view, R.id.title_other, "field 'titleOther'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // castView must yield a ProgressWebView, so the layout element with this id has to be that
    // class or a subclass.
    view = finder.findRequiredView(source, R.id.web_lipei_item, "field 'webView'");
    target.webView = finder.castView(view, R.id.web_lipei_item, "field 'webView'");
  }

  @Override
  public void unbind(T target) {
    target.getBackTv = null;
    target.suchdeathsTv = null;
    target.titleOther = null;
    target.toolbar = null;
    target.webView = null;
  }
}
