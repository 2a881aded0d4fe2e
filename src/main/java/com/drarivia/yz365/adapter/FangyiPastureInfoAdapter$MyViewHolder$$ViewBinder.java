/*
 * Connects the thirteen views of one FangyiPastureInfoAdapter row holder to views found by id
 * under the source: the name, insured icon, title bar, contact, phone, yearly and stock amounts,
 * town, village, address text and icon, and two buttons. Each id is looked up as a required view,
 * then cast to the declared field type (TextView, ImageView, RelativeLayout or Button), and unbind
 * drops every reference again.
 */
package com.drarivia.yz365.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class FangyiPastureInfoAdapter$MyViewHolder$$ViewBinder<T extends FangyiPastureInfoAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The one local is reused for every lookup, and each find is followed at once by the cast for
    // the same id, so a new field needs its own matched pair of lines.
    View view;
    // The text given with each id names the target field, so the error message says which field
    // failed when the layout lacks the view or it has another type.
    view = finder.findRequiredView(source, R.id.tv_item_pasture_info_name, "field 'tvItemPastureInfoName'");
    target.tvItemPastureInfoName = finder.castView(view, R.id.tv_item_pasture_info_name, "field 'tvItemPastureInfoName'");
    // Cast to ImageView because bindItem swaps this icon's image based on the insured count.
    view = finder.findRequiredView(source, R.id.iv_item_pasture_info_can, "field 'ivItemPastureInfoCan'");
    target.ivItemPastureInfoCan = finder.castView(view, R.id.iv_item_pasture_info_can, "field 'ivItemPastureInfoCan'");
    // Must be a RelativeLayout to match the holder's field; the adapter attaches the detail-screen
    // click to it.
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
    // bindItem shows or hides this location icon from the coordinates, so the view must exist in
    // the layout even when it is hidden.
    view = finder.findRequiredView(source, R.id.iv_item_pasture_info_address, "field 'ivItemPastureInfoAddress'");
    target.ivItemPastureInfoAddress = finder.castView(view, R.id.iv_item_pasture_info_address, "field 'ivItemPastureInfoAddress'");
    // Both buttons are cast to Button and get click handlers that report to the adapter's action
    // listener.
    view = finder.findRequiredView(source, R.id.bt_item_pasture_info_address, "field 'btItemPastureInfoAddress'");
    target.btItemPastureInfoAddress = finder.castView(view, R.id.bt_item_pasture_info_address, "field 'btItemPastureInfoAddress'");
    view = finder.findRequiredView(source, R.id.bt_item_pasture_info_dao, "field 'btItemPastureInfoDao'");
    target.btItemPastureInfoDao = finder.castView(view, R.id.bt_item_pasture_info_dao, "field 'btItemPastureInfoDao'");
  }

  /**
   * Clears the same thirteen fields that bind filled, so any field added to bind also needs a line
   * here.
   */
  @Override
  public void unbind(T target) {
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
    target.btItemPastureInfoDao = null;
  }
}
