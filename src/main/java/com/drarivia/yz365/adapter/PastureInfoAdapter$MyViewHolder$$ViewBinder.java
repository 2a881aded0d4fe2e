/*
 * Fills the thirteen view fields of a PastureInfoAdapter.MyViewHolder from one inflated
 * item_pasture_info row, and clears them again. For each field, bind looks the view up by resource
 * id in the source object through the ButterKnife Finder and then casts it to the field's declared
 * type. unbind sets the same fields back to null. MyViewHolder's constructor calls
 * ButterKnife.bind, so this binding runs once per holder, before onBindViewHolder ever reads the
 * fields.
 */
package com.drarivia.yz365.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

/**
 * The type bound T is limited to MyViewHolder or its subclasses, so every field assigned here must
 * exist on the holder and be visible from this package.
 */
public class PastureInfoAdapter$MyViewHolder$$ViewBinder<T extends PastureInfoAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when the id is absent from the row. The quoted description names the
   * field in that error, so a layout that loses a view fails at holder creation rather than later
   * with a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_item_pasture_info_name, "field 'tvItemPastureInfoName'");
    // castView converts the found View to the field's type, such as TextView or Button. If the
    // layout uses a different widget class under the same id, the cast fails here and the error
    // carries the same field description.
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
    view = finder.findRequiredView(source, R.id.bt_item_pasture_info_address, "field 'btItemPastureInfoAddress'");
    target.btItemPastureInfoAddress = finder.castView(view, R.id.bt_item_pasture_info_address, "field 'btItemPastureInfoAddress'");
    view = finder.findRequiredView(source, R.id.bt_item_pasture_info_dao, "field 'btItemPastureInfoDao'");
    target.btItemPastureInfoDao = finder.castView(view, R.id.bt_item_pasture_info_dao, "field 'btItemPastureInfoDao'");
  }

  /**
   * Clears exactly the set of fields that bind assigned, so the holder stops referencing the row's
   * views. Any field added to bind needs a matching line here, or it keeps its view after
   * unbinding.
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
    target.btItemPastureInfoDao = null;
  }
}
