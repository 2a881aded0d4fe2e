/*
 * Attaches each view field of the pasture-info row holder to its view in the row layout, and
 * detaches them again. bind looks up every id on the source view with findRequiredView, which
 * fails if the id is absent, then castView turns the result into the field's declared type and
 * assigns it. unbind sets the same twelve fields to null so the holder no longer references the
 * row's views.
 */
package com.drarivia.yz365.fangyi;

import android.view.View;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class FangyiPastureInfoAdapter$MyViewHolder$$ViewBinder<T extends FangyiPastureInfoAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row view the holder passes to ButterKnife.bind in its constructor; each
   * description string names the field, so a failed lookup or cast reports which field it was.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of steps reuses the local view: find by id, then cast and assign; the pairs are
    // independent of each other, so their order has no effect.
    view = finder.findRequiredView(source, R.id.tv_item_pasture_info_name, "field 'tvItemPastureInfoName'");
    target.tvItemPastureInfoName = finder.castView(view, R.id.tv_item_pasture_info_name, "field 'tvItemPastureInfoName'");
    view = finder.findRequiredView(source, R.id.iv_item_pasture_info_can, "field 'ivItemPastureInfoCan'");
    target.ivItemPastureInfoCan = finder.castView(view, R.id.iv_item_pasture_info_can, "field 'ivItemPastureInfoCan'");
    view = finder.findRequiredView(source, R.id.rel_item_pasture_info_title, "field 'relItemPastureInfoTitle'");
    target.relItemPastureInfoTitle = finder.castView(view, R.id.rel_item_pasture_info_title, "field 'relItemPastureInfoTitle'");
    view = finder.findRequiredView(source, R.id.tv_item_pasture_info_linkman, "field 'tvItemPastureInfoLinkman'");
    target.tvItemPastureInfoLinkman = finder.castView(view, R.id.tv_item_pasture_info_linkman, "field 'tvItemPastureInfoLinkman'");
    view = finder.findRequiredView(source, R.id.tv_item_pasture_info_phone, "field 'tvItemPastureInfoPhone'");
    target.tvItemPastureInfoPhone = finder.castView(view, R.id.tv_item_pasture_info_phone, "field 'tvItemPastureInfoPhone'");
    view = finder.findRequiredView(source, R.id.tv_item_pasture_info_year, "field 'tvItemPastureInfoYear'");
    target.tvItemPastureInfoYear = finder.castView(view, R.id.tv_item_pasture_info_year, "field 'tvItemPastureInfoYear'");
    view = finder.findRequiredView(source, R.id.tv_item_pasture_info_cun, "field 'tvItemPastureInfoCun'");
    target.tvItemPastureInfoCun = finder.castView(view, R.id.tv_item_pasture_info_cun, "field 'tvItemPastureInfoCun'");
    view = finder.findRequiredView(source, R.id.tv_item_pasture_info_town, "field 'tvItemPastureInfoTown'");
    target.tvItemPastureInfoTown = finder.castView(view, R.id.tv_item_pasture_info_town, "field 'tvItemPastureInfoTown'");
    view = finder.findRequiredView(source, R.id.tv_item_pasture_info_county, "field 'tvItemPastureInfoCounty'");
    target.tvItemPastureInfoCounty = finder.castView(view, R.id.tv_item_pasture_info_county, "field 'tvItemPastureInfoCounty'");
    view = finder.findRequiredView(source, R.id.tv_item_pasture_info_address, "field 'tvItemPastureInfoAddress'");
    target.tvItemPastureInfoAddress = finder.castView(view, R.id.tv_item_pasture_info_address, "field 'tvItemPastureInfoAddress'");
    view = finder.findRequiredView(source, R.id.iv_item_pasture_info_address, "field 'ivItemPastureInfoAddress'");
    target.ivItemPastureInfoAddress = finder.castView(view, R.id.iv_item_pasture_info_address, "field 'ivItemPastureInfoAddress'");
    // The holder declares this field as a TextView, so castView yields a TextView here; the
    // adapter attaches its address-click handler to it.
    view = finder.findRequiredView(source, R.id.bt_item_pasture_info_address, "field 'btItemPastureInfoAddress'");
    target.btItemPastureInfoAddress = finder.castView(view, R.id.bt_item_pasture_info_address, "field 'btItemPastureInfoAddress'");
  }

  /**
   * Nulls every field that bind set, in the same order; after this the holder's view fields must
   * not be used until bind runs again.
   */
  @Override public void unbind(T target) {
    target.tvItemPastureInfoName = null;
    target.ivItemPastureInfoCan = null;
    target.relItemPastureInfoTitle = null;
    target.tvItemPastureInfoLinkman = null;
    target.tvItemPastureInfoPhone = null;
    target.tvItemPastureInfoYear = null;
    target.tvItemPastureInfoCun = null;
    target.tvItemPastureInfoTown = null;
    target.tvItemPastureInfoCounty = null;
    target.tvItemPastureInfoAddress = null;
    target.ivItemPastureInfoAddress = null;
    target.btItemPastureInfoAddress = null;
  }
}
