package com.drarivia.yz365.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

// Generated code from Butter Knife. Do not modify!
public class MyTaskAdapter$ViewHolder$$ViewBinder<T extends com.drarivia.yz365.adapter.MyTaskAdapter.ViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * All five views are required. Butter Knife throws, naming the field, if the row layout lacks
   * any of these ids. Each field name in the messages matches the holder's field.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_itemmytast_date, "field 'tvItemmytastDate'");
    target.tvItemmytastDate = finder.castView(view, R.id.tv_itemmytast_date, "field 'tvItemmytastDate'");
    view = finder.findRequiredView(source, R.id.tv_itemmytast_count, "field 'tvItemmytastCount'");
    target.tvItemmytastCount = finder.castView(view, R.id.tv_itemmytast_count, "field 'tvItemmytastCount'");
    view = finder.findRequiredView(source, R.id.tv_itemmytast_name, "field 'tvItemmytastName'");
    target.tvItemmytastName = finder.castView(view, R.id.tv_itemmytast_name, "field 'tvItemmytastName'");
    view = finder.findRequiredView(source, R.id.iv_item_daibiaolist, "field 'ivItemDaibiaolist'");
    target.ivItemDaibiaolist = finder.castView(view, R.id.iv_item_daibiaolist, "field 'ivItemDaibiaolist'");
    view = finder.findRequiredView(source, R.id.bt_item_daibiaolist, "field 'bt'");
    target.bt = finder.castView(view, R.id.bt_item_daibiaolist, "field 'bt'");
  }

  /**
   * Nulls every bound reference so the holder stops keeping the row's views.
   */
  @Override public void unbind(T target) {
    target.tvItemmytastDate = null;
    target.tvItemmytastCount = null;
    target.tvItemmytastName = null;
    target.ivItemDaibiaolist = null;
    target.bt = null;
  }
}
