/*
 * Connects the fields of DaiYiJiaoAdapter.ViewHolder to the views of one item layout through
 * ButterKnife. bind looks up each view by id and casts it to the field's type, one field after
 * another. unbind sets the same eight fields back to null so the holder stops referring to the
 * views.
 */
package com.drarivia.yz365.feiliandong.shoujiche.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

/**
 * The type parameter lets the same binder serve DaiYiJiaoAdapter.ViewHolder or any subclass of it.
 */
public class DaiYiJiaoAdapter$ViewHolder$$ViewBinder<T extends DaiYiJiaoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, and the quoted field description is what the raised error names if
   * the layout lacks that id or the view has a different type. The views come from source, which
   * for this holder is the row view passed to ButterKnife.bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_item_coll_name, "field 'tvItemCollName'");
    target.tvItemCollName = (TextView) finder.castView(view, R.id.tv_item_coll_name, "field 'tvItemCollName'");
    view = (View) finder.findRequiredView(source, R.id.tv_item_coll_people, "field 'tvItemCollPeople'");
    target.tvItemCollPeople = (TextView) finder.castView(view, R.id.tv_item_coll_people, "field 'tvItemCollPeople'");
    view = (View) finder.findRequiredView(source, R.id.tv_item_coll_phone, "field 'tvItemCollPhone'");
    target.tvItemCollPhone = (TextView) finder.castView(view, R.id.tv_item_coll_phone, "field 'tvItemCollPhone'");
    view = (View) finder.findRequiredView(source, R.id.tv_item_coll_num, "field 'tvItemCollNum'");
    target.tvItemCollNum = (TextView) finder.castView(view, R.id.tv_item_coll_num, "field 'tvItemCollNum'");
    view = (View) finder.findRequiredView(source, R.id.tv_item_coll_type, "field 'tvItemCollType'");
    target.tvItemCollType = (TextView) finder.castView(view, R.id.tv_item_coll_type, "field 'tvItemCollType'");
    view = (View) finder.findRequiredView(source, R.id.tv_item_coll_time, "field 'tvItemCollTime'");
    target.tvItemCollTime = (TextView) finder.castView(view, R.id.tv_item_coll_time, "field 'tvItemCollTime'");
    view = (View) finder.findRequiredView(source, R.id.btn_item_coll_code, "field 'btnCode'");
    target.btnCode = (Button) finder.castView(view, R.id.btn_item_coll_code, "field 'btnCode'");
    view = (View) finder.findRequiredView(source, R.id.rel_yijiao, "field 'rel'");
    target.rel = (RelativeLayout) finder.castView(view, R.id.rel_yijiao, "field 'rel'");
  }

  /**
   * Clears exactly the fields that bind sets and does nothing to the views themselves.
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
