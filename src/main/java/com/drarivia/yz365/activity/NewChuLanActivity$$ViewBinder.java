/*
 * Looks up the five views that the NewChuLanActivity layout must contain by resource id, casts
 * each to its widget type and assigns it to the matching field of the target activity; unbind
 * clears those fields again.
 */
package com.drarivia.yz365.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class NewChuLanActivity$$ViewBinder<T extends NewChuLanActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup in source is by id followed by a cast. The quoted field name only appears in
   * ButterKnife's error when a view is missing or has another type, so a layout without any of
   * these ids fails at this point.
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
    view = finder.findRequiredView(source, R.id.frame_new_chulan, "field 'frameNewChulan'");
    target.frameNewChulan = (FrameLayout) finder.castView(view, R.id.frame_new_chulan, "field 'frameNewChulan'");
  }

  /**
   * Sets to null the same five fields filled by bind, so the activity stops holding its views.
   */
  @Override public void unbind(T target) {
    target.getBackTv = null;
    target.suchdeathsTv = null;
    target.titleOther = null;
    target.toolbar = null;
    target.frameNewChulan = null;
  }
}
