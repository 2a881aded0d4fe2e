/*
 * Fills the four text-view fields and the checkbox field of a processing-record row holder by
 * resource id, and sets all five to null on unbind.
 */
package com.drarivia.yz365.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class WuChuliItemAdapter$ViewHolder$$ViewBinder<T extends com.drarivia.yz365.adapter.WuChuliItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails, naming the field from the description string, when its id is missing from
   * source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_head_mark_name, "field 'tvHeadMarkName'");
    target.tvHeadMarkName = finder.castView(view, R.id.tv_head_mark_name, "field 'tvHeadMarkName'");
    view = finder.findRequiredView(source, R.id.tv_head_mark_phone, "field 'tvHeadMarkPhone'");
    target.tvHeadMarkPhone = finder.castView(view, R.id.tv_head_mark_phone, "field 'tvHeadMarkPhone'");
    view = finder.findRequiredView(source, R.id.tv_head_mark_type, "field 'tvHeadMarkType'");
    target.tvHeadMarkType = finder.castView(view, R.id.tv_head_mark_type, "field 'tvHeadMarkType'");
    view = finder.findRequiredView(source, R.id.tv_head_mark_num, "field 'tvHeadMarkNum'");
    target.tvHeadMarkNum = finder.castView(view, R.id.tv_head_mark_num, "field 'tvHeadMarkNum'");
    view = finder.findRequiredView(source, R.id.cb_item_chuli, "field 'cb'");
    target.cb = finder.castView(view, R.id.cb_item_chuli, "field 'cb'");
  }

  /**
   * Once these are cleared, the holder keeps no references to the row's views.
   */
  @Override public void unbind(T target) {
    target.tvHeadMarkName = null;
    target.tvHeadMarkPhone = null;
    target.tvHeadMarkType = null;
    target.tvHeadMarkNum = null;
    target.cb = null;
  }
}
