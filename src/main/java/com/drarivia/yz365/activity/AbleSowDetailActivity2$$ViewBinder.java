/*
 * Butter Knife binder for AbleSowDetailActivity2: bind looks up each required view by id in the
 * given source and casts it into the matching @Bind field of the target, and unbind sets the same
 * seven fields back to null.
 */
package com.drarivia.yz365.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

// Generated code from Butter Knife. Do not modify!
public class AbleSowDetailActivity2$$ViewBinder<T extends AbleSowDetailActivity2> implements ButterKnife.ViewBinder<T> {
  /**
   * If an id is missing from source, findRequiredView throws an error that quotes the field name.
   * castView fails if the view's class doesn't fit the field's type, so the layout and the field
   * declarations must stay in step.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.get_back_tv, "field 'getBackTv'");
    target.getBackTv = finder.castView(view, R.id.get_back_tv, "field 'getBackTv'");
    view = finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    target.suchdeathsTv = finder.castView(view, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_avlesow_num, "field 'tvAvlesowNum'");
    target.tvAvlesowNum = finder.castView(view, R.id.tv_avlesow_num, "field 'tvAvlesowNum'");
    view = finder.findRequiredView(source, R.id.lv_ablesoe, "field 'lvAblesoe'");
    target.lvAblesoe = finder.castView(view, R.id.lv_ablesoe, "field 'lvAblesoe'");
    view = finder.findRequiredView(source, R.id.iv_menu, "field 'ivMenu'");
    target.ivMenu = finder.castView(view, R.id.iv_menu, "field 'ivMenu'");
    view = finder.findRequiredView(source, R.id.tv_more, "field 'tvMore'");
    target.tvMore = finder.castView(view, R.id.tv_more, "field 'tvMore'");
  }

  /**
   * Clears every field that bind assigned, so any code that reads them afterwards gets null.
   */
  @Override public void unbind(T target) {
    target.getBackTv = null;
    target.suchdeathsTv = null;
    target.toolbar = null;
    target.tvAvlesowNum = null;
    target.lvAblesoe = null;
    target.ivMenu = null;
    target.tvMore = null;
  }
}
