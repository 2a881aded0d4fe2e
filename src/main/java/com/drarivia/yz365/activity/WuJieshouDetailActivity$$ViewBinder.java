/*
 * Binds the seven view fields of WuJieshouDetailActivity and later clears them. For each field it
 * finds the view with a layout id in the given source, casts it to that field's widget type and
 * assigns it to the target. The quoted field name labels the error ButterKnife raises when a view
 * is absent or has the wrong type.
 */
package com.drarivia.yz365.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class WuJieshouDetailActivity$$ViewBinder<T extends WuJieshouDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each of the seven lookups is required, so the bound layout must contain every one of these
   * ids. The ButterKnife.Finder decides how views are looked up in source, so the same code serves
   * any source the finder supports.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.get_back_tv, "field 'getBackTv'");
    target.getBackTv = (TextView) finder.castView(view, R.id.get_back_tv, "field 'getBackTv'");
    view = finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    target.suchdeathsTv = (TextView) finder.castView(view, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    view = finder.findRequiredView(source, R.id.title_other, "field 'titleOther'");
    target.titleOther = (TextView) finder.castView(view, R.id.title_other, "field 'titleOther'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (LinearLayout) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_wu_detail_all, "field 'tvWuDetailAll'");
    target.tvWuDetailAll = (CheckBox) finder.castView(view, R.id.tv_wu_detail_all, "field 'tvWuDetailAll'");
    view = finder.findRequiredView(source, R.id.rel_wu_detail_all, "field 'relWuDetailAll'");
    target.relWuDetailAll = (RelativeLayout) finder.castView(view, R.id.rel_wu_detail_all, "field 'relWuDetailAll'");
    view = finder.findRequiredView(source, R.id.rv_wu_jieshou_detail, "field 'rvWuJieshouDetail'");
    target.rvWuJieshouDetail = (RecyclerView) finder.castView(view, R.id.rv_wu_jieshou_detail, "field 'rvWuJieshouDetail'");
  }

  /**
   * Nulls the same seven fields that bind set, so the activity holds no view references after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.getBackTv = null;
    target.suchdeathsTv = null;
    target.titleOther = null;
    target.toolbar = null;
    target.tvWuDetailAll = null;
    target.relWuDetailAll = null;
    target.rvWuJieshouDetail = null;
  }
}
