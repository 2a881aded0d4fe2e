/*
 * Wires the views of ChulanActivity. bind finds eight views by id in source, casts each to its
 * field's type and assigns it to target: the toolbar views, two RadioButtons, the RadioGroup
 * holding them and a FrameLayout. unbind clears the same eight fields to null. Each quoted field
 * name is used only to describe a failed lookup or cast.
 */
package com.drarivia.yz365.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class ChulanActivity$$ViewBinder<T extends ChulanActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The lookups do not depend on each other's order. Each one is required, so a missing id stops
   * binding with an error naming the field. The FrameLayout bound last is the container that
   * ChulanActivity swaps fragments into.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.get_back_tv, "field 'getBackTv'");
    target.getBackTv = finder.castView(view, R.id.get_back_tv, "field 'getBackTv'");
    view = finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    target.suchdeathsTv = finder.castView(view, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    view = finder.findRequiredView(source, R.id.title_other, "field 'titleOther'");
    target.titleOther = finder.castView(view, R.id.title_other, "field 'titleOther'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rb_chulan_search, "field 'rbChulanSearch'");
    target.rbChulanSearch = finder.castView(view, R.id.rb_chulan_search, "field 'rbChulanSearch'");
    view = finder.findRequiredView(source, R.id.rb_chulan_fujin, "field 'rbChulanFujin'");
    target.rbChulanFujin = finder.castView(view, R.id.rb_chulan_fujin, "field 'rbChulanFujin'");
    view = finder.findRequiredView(source, R.id.rg_chulan, "field 'rgChulan'");
    target.rgChulan = finder.castView(view, R.id.rg_chulan, "field 'rgChulan'");
    view = finder.findRequiredView(source, R.id.frame_chulan_archives, "field 'frameChulanArchives'");
    target.frameChulanArchives = finder.castView(view, R.id.frame_chulan_archives, "field 'frameChulanArchives'");
  }

  @Override public void unbind(T target) {
    target.getBackTv = null;
    target.suchdeathsTv = null;
    target.titleOther = null;
    target.toolbar = null;
    target.rbChulanSearch = null;
    target.rbChulanFujin = null;
    target.rgChulan = null;
    target.frameChulanArchives = null;
  }
}
