/*
 * Connects the six row views of a WuJieshouManyAdapter row holder to its fields by resource id,
 * and clears them when unbound. bind requires each view in the source and casts it to the field's
 * type. unbind nulls the same fields.
 */
package com.drarivia.yz365.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class WuJieshouManyAdapter$MyViewHolder$$ViewBinder<T extends WuJieshouManyAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Reached through ButterKnife.bind in the holder's constructor. The quoted description
   * identifies the field when a required view is missing or cannot be cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.check_item_wu_detail, "field 'checkItemWuDetail'");
    target.checkItemWuDetail = finder.castView(view, R.id.check_item_wu_detail, "field 'checkItemWuDetail'");
    // The RelativeLayout whose click handler in the adapter sets the CheckBox to the opposite of
    // the bean's stored flag.
    view = finder.findRequiredView(source, R.id.check_item_wu_detail_1, "field 'checkItemWuDetail1'");
    target.checkItemWuDetail1 = finder.castView(view, R.id.check_item_wu_detail_1, "field 'checkItemWuDetail1'");
    view = finder.findRequiredView(source, R.id.tv_item_wu_detail_date, "field 'tvItemWuDetailDate'");
    target.tvItemWuDetailDate = finder.castView(view, R.id.tv_item_wu_detail_date, "field 'tvItemWuDetailDate'");
    view = finder.findRequiredView(source, R.id.tv_item_wu_detail_danju, "field 'tvItemWuDetailDanju'");
    target.tvItemWuDetailDanju = finder.castView(view, R.id.tv_item_wu_detail_danju, "field 'tvItemWuDetailDanju'");
    view = finder.findRequiredView(source, R.id.tv_item_wu_detail_type, "field 'tvItemWuDetailType'");
    target.tvItemWuDetailType = finder.castView(view, R.id.tv_item_wu_detail_type, "field 'tvItemWuDetailType'");
    view = finder.findRequiredView(source, R.id.tv_item_wu_detail_siwang, "field 'tvItemWuDetailSiwang'");
    target.tvItemWuDetailSiwang = finder.castView(view, R.id.tv_item_wu_detail_siwang, "field 'tvItemWuDetailSiwang'");
  }

  /**
   * Clears all six references. The holder cannot be filled again until bind runs once more.
   */
  @Override public void unbind(T target) {
    target.checkItemWuDetail = null;
    target.checkItemWuDetail1 = null;
    target.tvItemWuDetailDate = null;
    target.tvItemWuDetailDanju = null;
    target.tvItemWuDetailType = null;
    target.tvItemWuDetailSiwang = null;
  }
}
