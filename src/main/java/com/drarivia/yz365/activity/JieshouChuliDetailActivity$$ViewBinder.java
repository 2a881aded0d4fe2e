/*
 * Connects JieshouChuliDetailActivity's seven view fields to their layout ids. bind looks up each
 * view in source, casts it to the field's type and assigns it to the activity. findRequiredView
 * fails with the quoted field description when an id is missing from the layout. unbind clears the
 * same seven fields again.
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

public class JieshouChuliDetailActivity$$ViewBinder<T extends JieshouChuliDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each view found by findRequiredView until castView converts it to the target
    // field's type.
    View view;
    view = finder.findRequiredView(source, R.id.get_back_tv, "field 'getBackTv'");
    target.getBackTv = finder.castView(view, R.id.get_back_tv, "field 'getBackTv'");
    view = finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    target.suchdeathsTv = finder.castView(view, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    view = finder.findRequiredView(source, R.id.title_other, "field 'titleOther'");
    target.titleOther = finder.castView(view, R.id.title_other, "field 'titleOther'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_wu_detail_all, "field 'tvWuDetailAll'");
    target.tvWuDetailAll = finder.castView(view, R.id.tv_wu_detail_all, "field 'tvWuDetailAll'");
    view = finder.findRequiredView(source, R.id.rel_wu_detail_all, "field 'relWuDetailAll'");
    target.relWuDetailAll = finder.castView(view, R.id.rel_wu_detail_all, "field 'relWuDetailAll'");
    // castView must yield a RecyclerView here, so the layout element with this id has to be that
    // class or a subclass.
    view = finder.findRequiredView(source, R.id.rv_wu_jieshou_detail, "field 'rvWuJieshouDetail'");
    target.rvWuJieshouDetail = finder.castView(view, R.id.rv_wu_jieshou_detail, "field 'rvWuJieshouDetail'");
  }

  @Override
  public void unbind(T target) {
    target.getBackTv = null;
    target.suchdeathsTv = null;
    target.titleOther = null;
    target.toolbar = null;
    target.tvWuDetailAll = null;
    target.relWuDetailAll = null;
    target.rvWuJieshouDetail = null;
  }
}
