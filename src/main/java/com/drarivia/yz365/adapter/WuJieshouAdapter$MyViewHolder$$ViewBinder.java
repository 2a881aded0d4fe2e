/*
 * Connects the CheckBox, the RelativeLayout and four TextViews of WuJieshouAdapter.MyViewHolder to
 * their views. ButterKnife.bind in the holder's constructor finds this class by its name and calls
 * bind, and unbind clears the same six fields.
 */
package com.drarivia.yz365.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class WuJieshouAdapter$MyViewHolder$$ViewBinder<T extends WuJieshouAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // These ids match WuDetailAdapter's rows except tv_item_wu_detail_type, and each must exist in
    // item_wu_detail, or findRequiredView fails naming the quoted field.
    view = finder.findRequiredView(source, R.id.check_item_wu_detail, "field 'checkItemWuDetail'");
    target.checkItemWuDetail = finder.castView(view, R.id.check_item_wu_detail, "field 'checkItemWuDetail'");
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

  @Override public void unbind(T target) {
    // Nulling the fields releases the row views the holder refers to.
    target.checkItemWuDetail = null;
    target.checkItemWuDetail1 = null;
    target.tvItemWuDetailDate = null;
    target.tvItemWuDetailDanju = null;
    target.tvItemWuDetailType = null;
    target.tvItemWuDetailSiwang = null;
  }
}
