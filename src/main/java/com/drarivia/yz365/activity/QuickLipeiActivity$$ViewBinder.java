/*
 * Binds the six view fields of QuickLipeiActivity by looking up each required view id in the given
 * source and casting it to the field's type, and unbind sets those same fields back to null. The
 * activity's @Bind fields stay null until bind has run. Each description string names the field
 * that a missing view belongs to.
 */
package com.drarivia.yz365.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class QuickLipeiActivity$$ViewBinder<T extends com.drarivia.yz365.activity.QuickLipeiActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for all six lookups; each id is found and cast before the next lookup
    // overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.get_back_tv, "field 'getBackTv'");
    target.getBackTv = finder.castView(view, R.id.get_back_tv, "field 'getBackTv'");
    view = finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    target.suchdeathsTv = finder.castView(view, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    view = finder.findRequiredView(source, R.id.title_other, "field 'titleOther'");
    target.titleOther = finder.castView(view, R.id.title_other, "field 'titleOther'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.lv_quick_lipei, "field 'lvQuickLipei'");
    target.lvQuickLipei = finder.castView(view, R.id.lv_quick_lipei, "field 'lvQuickLipei'");
    view = finder.findRequiredView(source, R.id.tv_quick_nomore, "field 'tvQuickNomore'");
    target.tvQuickNomore = finder.castView(view, R.id.tv_quick_nomore, "field 'tvQuickNomore'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the references lets the views be collected; the fields must be bound again before
    // any further use.
    target.getBackTv = null;
    target.suchdeathsTv = null;
    target.titleOther = null;
    target.toolbar = null;
    target.lvQuickLipei = null;
    target.tvQuickNomore = null;
  }
}
