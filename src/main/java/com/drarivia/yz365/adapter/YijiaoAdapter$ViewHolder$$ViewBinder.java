/*
 * Attaches the four TextViews of a YijiaoAdapter row holder by resource id, and clears them again
 * in unbind.
 */
package com.drarivia.yz365.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class YijiaoAdapter$ViewHolder$$ViewBinder<T extends YijiaoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Reached through ButterKnife.bind in the holder's constructor. Each view is required and cast
   * to the field type, and a failure names the field quoted here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_item_yijiao_date, "field 'tvItemYijiaoDate'");
    target.tvItemYijiaoDate = finder.castView(view, R.id.tv_item_yijiao_date, "field 'tvItemYijiaoDate'");
    view = finder.findRequiredView(source, R.id.tv_item_yijiao_num, "field 'tvItemYijiaoNum'");
    target.tvItemYijiaoNum = finder.castView(view, R.id.tv_item_yijiao_num, "field 'tvItemYijiaoNum'");
    view = finder.findRequiredView(source, R.id.tv_item_yijiao_num_total, "field 'tvItemYijiaoNumTotal'");
    target.tvItemYijiaoNumTotal = finder.castView(view, R.id.tv_item_yijiao_num_total, "field 'tvItemYijiaoNumTotal'");
    view = finder.findRequiredView(source, R.id.tv_item_yijiao_num_total2, "field 'tvItemYijiaoNumTotal2'");
    target.tvItemYijiaoNumTotal2 = finder.castView(view, R.id.tv_item_yijiao_num_total2, "field 'tvItemYijiaoNumTotal2'");
  }

  /**
   * Nulls all four fields; bind must run again before the holder is reused.
   */
  @Override public void unbind(T target) {
    target.tvItemYijiaoDate = null;
    target.tvItemYijiaoNum = null;
    target.tvItemYijiaoNumTotal = null;
    target.tvItemYijiaoNumTotal2 = null;
  }
}
