/*
 * Binds a list row's views into a view holder by id: a check box, a relative layout and four text
 * views. Unbind sets each field back to null.
 */
package com.drarivia.yz365.feiliandong.chulichang;

import android.view.View;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class WuDetailChangAdapter$MyViewHolder$$ViewBinder<T extends com.drarivia.yz365.feiliandong.chulichang.WuDetailChangAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a missing id or a view whose type does not fit the field throws,
   * and the message names the quoted field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.check_item_wu_detail, "field 'checkItemWuDetail'");
    target.checkItemWuDetail = finder.castView(view, R.id.check_item_wu_detail, "field 'checkItemWuDetail'");
    view = finder.findRequiredView(source, R.id.check_item_wu_detail_1, "field 'checkItemWuDetail1'");
    target.checkItemWuDetail1 = finder.castView(view, R.id.check_item_wu_detail_1, "field 'checkItemWuDetail1'");
    view = finder.findRequiredView(source, R.id.tv_item_wu_detail_date, "field 'tvItemWuDetailDate'");
    target.tvItemWuDetailDate = finder.castView(view, R.id.tv_item_wu_detail_date, "field 'tvItemWuDetailDate'");
    view = finder.findRequiredView(source, R.id.tv_item_wu_detail_danju, "field 'tvItemWuDetailDanju'");
    target.tvItemWuDetailDanju = finder.castView(view, R.id.tv_item_wu_detail_danju, "field 'tvItemWuDetailDanju'");
    view = finder.findRequiredView(source, R.id.tv_item_wu_detail_siwang, "field 'tvItemWuDetailSiwang'");
    target.tvItemWuDetailSiwang = finder.castView(view, R.id.tv_item_wu_detail_siwang, "field 'tvItemWuDetailSiwang'");
    view = finder.findRequiredView(source, R.id.tv_item_wu_detail_siwang2, "field 'tvItemWuDetailSiwang2'");
    target.tvItemWuDetailSiwang2 = finder.castView(view, R.id.tv_item_wu_detail_siwang2, "field 'tvItemWuDetailSiwang2'");
  }

  /**
   * Dropping these references lets the row views be released once the holder is unbound.
   */
  @Override public void unbind(T target) {
    target.checkItemWuDetail = null;
    target.checkItemWuDetail1 = null;
    target.tvItemWuDetailDate = null;
    target.tvItemWuDetailDanju = null;
    target.tvItemWuDetailSiwang = null;
    target.tvItemWuDetailSiwang2 = null;
  }
}
