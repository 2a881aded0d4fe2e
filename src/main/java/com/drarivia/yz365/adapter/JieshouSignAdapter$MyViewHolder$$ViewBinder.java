/*
 * Looks up the five views of a sign-list row by resource id (three text views, the check box and
 * its surrounding layout) and assigns them to the holder's fields; unbind nulls all five.
 */
package com.drarivia.yz365.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class JieshouSignAdapter$MyViewHolder$$ViewBinder<T extends JieshouSignAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.check_item_wu_detail, "field 'checkItemWuDetail'");
    // The result is cast to the type of the target field, so this id must name a CheckBox in the
    // row layout and the next id must name a RelativeLayout.
    target.checkItemWuDetail = finder.castView(view, R.id.check_item_wu_detail, "field 'checkItemWuDetail'");
    view = finder.findRequiredView(source, R.id.check_item_wu_detail_1, "field 'checkItemWuDetail1'");
    target.checkItemWuDetail1 = finder.castView(view, R.id.check_item_wu_detail_1, "field 'checkItemWuDetail1'");
    view = finder.findRequiredView(source, R.id.tv_item_wu_detail_date, "field 'tvItemWuDetailDate'");
    target.tvItemWuDetailDate = finder.castView(view, R.id.tv_item_wu_detail_date, "field 'tvItemWuDetailDate'");
    view = finder.findRequiredView(source, R.id.tv_item_wu_detail_danju, "field 'tvItemWuDetailDanju'");
    target.tvItemWuDetailDanju = finder.castView(view, R.id.tv_item_wu_detail_danju, "field 'tvItemWuDetailDanju'");
    view = finder.findRequiredView(source, R.id.tv_item_wu_detail_siwang, "field 'tvItemWuDetailSiwang'");
    target.tvItemWuDetailSiwang = finder.castView(view, R.id.tv_item_wu_detail_siwang, "field 'tvItemWuDetailSiwang'");
  }

  /**
   * Clearing the fields means the holder no longer keeps the row's views alive after unbinding.
   */
  @Override public void unbind(T target) {
    target.checkItemWuDetail = null;
    target.checkItemWuDetail1 = null;
    target.tvItemWuDetailDate = null;
    target.tvItemWuDetailDanju = null;
    target.tvItemWuDetailSiwang = null;
  }
}
