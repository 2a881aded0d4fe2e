/*
 * Binds the card detail screen's eleven view fields to the views in a given source and clears them
 * again. bind looks each view up by its resource ID, casts it to the field's declared type and
 * stores it on the target, and unbind sets the same eleven fields back to null. The quoted field
 * names appear only in error messages for a missing or mistyped view.
 */
package com.drarivia.yz365.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class CardDetailActivity$$ViewBinder<T extends CardDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses ButterKnife's required-view search, which throws when the ID is not found in
   * source rather than leaving the field null. So the layout must contain all eleven IDs.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.get_back_tv, "field 'getBackTv'");
    target.getBackTv = finder.castView(view, R.id.get_back_tv, "field 'getBackTv'");
    view = finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    target.suchdeathsTv = finder.castView(view, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_card_number, "field 'tvCardNumber'");
    target.tvCardNumber = finder.castView(view, R.id.tv_card_number, "field 'tvCardNumber'");
    view = finder.findRequiredView(source, R.id.tv_card_name, "field 'tvCardName'");
    target.tvCardName = finder.castView(view, R.id.tv_card_name, "field 'tvCardName'");
    view = finder.findRequiredView(source, R.id.tv_card_address, "field 'tvCardAddress'");
    target.tvCardAddress = finder.castView(view, R.id.tv_card_address, "field 'tvCardAddress'");
    view = finder.findRequiredView(source, R.id.tv_card_check, "field 'tvCardCheck'");
    target.tvCardCheck = finder.castView(view, R.id.tv_card_check, "field 'tvCardCheck'");
    view = finder.findRequiredView(source, R.id.ll_card_check, "field 'llCardCheck'");
    target.llCardCheck = finder.castView(view, R.id.ll_card_check, "field 'llCardCheck'");
    // The field names here do not follow the IDs: gridview_registration fills mGideView and
    // img_photo_card fills imgPhotoRegistration.
    view = finder.findRequiredView(source, R.id.gridview_registration, "field 'mGideView'");
    target.mGideView = finder.castView(view, R.id.gridview_registration, "field 'mGideView'");
    view = finder.findRequiredView(source, R.id.img_photo_card, "field 'imgPhotoRegistration'");
    target.imgPhotoRegistration = finder.castView(view, R.id.img_photo_card, "field 'imgPhotoRegistration'");
    view = finder.findRequiredView(source, R.id.bt_pasture_card_detail, "field 'btPastureCardDetail'");
    target.btPastureCardDetail = finder.castView(view, R.id.bt_pasture_card_detail, "field 'btPastureCardDetail'");
  }

  /**
   * Clears exactly the fields that bind set, so the target holds no view references afterwards.
   */
  @Override public void unbind(T target) {
    target.getBackTv = null;
    target.suchdeathsTv = null;
    target.toolbar = null;
    target.tvCardNumber = null;
    target.tvCardName = null;
    target.tvCardAddress = null;
    target.tvCardCheck = null;
    target.llCardCheck = null;
    target.mGideView = null;
    target.imgPhotoRegistration = null;
    target.btPastureCardDetail = null;
  }
}
