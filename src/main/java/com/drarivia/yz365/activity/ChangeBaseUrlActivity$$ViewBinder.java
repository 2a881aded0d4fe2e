/*
 * Connects ChangeBaseUrlActivity's seven view fields to the views in its layout. bind looks up
 * each id under source and stores the cast view in the matching field, and unbind clears those
 * same fields. Every lookup is required, so a layout that lacks any of these ids fails during bind
 * instead of leaving a null field.
 */
package com.drarivia.yz365.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class ChangeBaseUrlActivity$$ViewBinder<T extends com.drarivia.yz365.activity.ChangeBaseUrlActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field description only names the field in the error raised when the view is
    // missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.get_back_tv, "field 'getBackTv'");
    target.getBackTv = finder.castView(view, R.id.get_back_tv, "field 'getBackTv'");
    view = finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    target.suchdeathsTv = finder.castView(view, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    view = finder.findRequiredView(source, R.id.title_other, "field 'titleOther'");
    target.titleOther = finder.castView(view, R.id.title_other, "field 'titleOther'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.et_base, "field 'etBase'");
    target.etBase = finder.castView(view, R.id.et_base, "field 'etBase'");
    view = finder.findRequiredView(source, R.id.tv_base_info, "field 'tvBaseInfo'");
    target.tvBaseInfo = finder.castView(view, R.id.tv_base_info, "field 'tvBaseInfo'");
    view = finder.findRequiredView(source, R.id.lv_base, "field 'lvBase'");
    target.lvBase = finder.castView(view, R.id.lv_base, "field 'lvBase'");
  }

  /**
   * Nulls exactly the fields that bind set, so a field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.getBackTv = null;
    target.suchdeathsTv = null;
    target.titleOther = null;
    target.toolbar = null;
    target.etBase = null;
    target.tvBaseInfo = null;
    target.lvBase = null;
  }
}
