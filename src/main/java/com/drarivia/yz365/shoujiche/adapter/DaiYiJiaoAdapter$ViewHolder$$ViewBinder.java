/*
 * Fills the view fields of a DaiYiJiaoAdapter.ViewHolder from a row view, and clears them again.
 * The holder's constructor reaches bind through ButterKnife.bind.
 */
package com.drarivia.yz365.shoujiche.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class DaiYiJiaoAdapter$ViewHolder$$ViewBinder<T extends DaiYiJiaoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * For each of the eight ids, finds the view in source as a required view, casts it to the
   * field's type and stores it on target. A missing id makes the lookup fail with an error that
   * names the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_item_coll_name, "field 'tvItemCollName'");
    target.tvItemCollName = finder.castView(view, R.id.tv_item_coll_name, "field 'tvItemCollName'");
    view = finder.findRequiredView(source, R.id.tv_item_coll_people, "field 'tvItemCollPeople'");
    target.tvItemCollPeople = finder.castView(view, R.id.tv_item_coll_people, "field 'tvItemCollPeople'");
    view = finder.findRequiredView(source, R.id.tv_item_coll_phone, "field 'tvItemCollPhone'");
    target.tvItemCollPhone = finder.castView(view, R.id.tv_item_coll_phone, "field 'tvItemCollPhone'");
    view = finder.findRequiredView(source, R.id.tv_item_coll_num, "field 'tvItemCollNum'");
    target.tvItemCollNum = finder.castView(view, R.id.tv_item_coll_num, "field 'tvItemCollNum'");
    view = finder.findRequiredView(source, R.id.tv_item_coll_type, "field 'tvItemCollType'");
    target.tvItemCollType = finder.castView(view, R.id.tv_item_coll_type, "field 'tvItemCollType'");
    view = finder.findRequiredView(source, R.id.tv_item_coll_time, "field 'tvItemCollTime'");
    target.tvItemCollTime = finder.castView(view, R.id.tv_item_coll_time, "field 'tvItemCollTime'");
    view = finder.findRequiredView(source, R.id.btn_item_coll_code, "field 'btnCode'");
    target.btnCode = finder.castView(view, R.id.btn_item_coll_code, "field 'btnCode'");
    view = finder.findRequiredView(source, R.id.rel_yijiao, "field 'rel'");
    target.rel = finder.castView(view, R.id.rel_yijiao, "field 'rel'");
  }

  /**
   * Sets all eight fields back to null so the holder no longer references the row's views.
   */
  @Override public void unbind(T target) {
    target.tvItemCollName = null;
    target.tvItemCollPeople = null;
    target.tvItemCollPhone = null;
    target.tvItemCollNum = null;
    target.tvItemCollType = null;
    target.tvItemCollTime = null;
    target.btnCode = null;
    target.rel = null;
  }
}
