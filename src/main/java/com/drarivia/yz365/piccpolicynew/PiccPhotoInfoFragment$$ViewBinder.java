/*
 * Binds the photo-info fragment's layout views to its fields and releases them again; this is the
 * view binder ButterKnife uses for PiccPhotoInfoFragment. bind is called with the inflated view as
 * source and fills every bound field. unbind sets the same fields back to null, so the fragment
 * must be bound before it touches any of these views and must treat them as gone after unbind.
 */
package com.drarivia.yz365.piccpolicynew;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

@SuppressWarnings("unchecked")
public class PiccPhotoInfoFragment$$ViewBinder<T extends PiccPhotoInfoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is looked up in source by its id and cast to the field's declared type. The quoted
   * field name appears only in the error ButterKnife raises when a required view is missing or has
   * the wrong type, so the layout must contain every one of these ids.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mBankCode = finder.castView(finder.findRequiredView(source, R.id.et_bank_code_photo_info, "field 'mBankCode'"), R.id.et_bank_code_photo_info, "field 'mBankCode'"); 

    target.mUserName = finder.castView(finder.findRequiredView(source, R.id.et_user_name_photo_info, "field 'mUserName'"), R.id.et_user_name_photo_info, "field 'mUserName'"); 

    target.mBankName = finder.castView(finder.findRequiredView(source, R.id.et_bank_name_photo_info, "field 'mBankName'"), R.id.et_bank_name_photo_info, "field 'mBankName'"); 

    target.mBankAddress = finder.castView(finder.findRequiredView(source, R.id.et_bank_address_photo_info, "field 'mBankAddress'"), R.id.et_bank_address_photo_info, "field 'mBankAddress'"); 

    target.mBankProvince = finder.castView(finder.findRequiredView(source, R.id.et_bank_province_photo_info, "field 'mBankProvince'"), R.id.et_bank_province_photo_info, "field 'mBankProvince'"); 

    target.mBankCity = finder.castView(finder.findRequiredView(source, R.id.et_bank_city_photo_info, "field 'mBankCity'"), R.id.et_bank_city_photo_info, "field 'mBankCity'"); 

    target.imgCard1 = finder.castView(finder.findRequiredView(source, R.id.img_card1_photo, "field 'imgCard1'"), R.id.img_card1_photo, "field 'imgCard1'"); 

    target.imgDeleteCard1 = finder.castView(finder.findRequiredView(source, R.id.delete_card1_photo, "field 'imgDeleteCard1'"), R.id.delete_card1_photo, "field 'imgDeleteCard1'"); 

    target.imgCard2 = finder.castView(finder.findRequiredView(source, R.id.img_card2_photo, "field 'imgCard2'"), R.id.img_card2_photo, "field 'imgCard2'"); 

    target.imgDeleteCard2 = finder.castView(finder.findRequiredView(source, R.id.delete_card2_photo, "field 'imgDeleteCard2'"), R.id.delete_card2_photo, "field 'imgDeleteCard2'"); 

    target.tvPointPhotoInfo = finder.castView(finder.findRequiredView(source, R.id.tv_point_photo_info, "field 'tvPointPhotoInfo'"), R.id.tv_point_photo_info, "field 'tvPointPhotoInfo'"); 

    target.relDj = finder.castView(finder.findRequiredView(source, R.id.rel_dj, "field 'relDj'"), R.id.rel_dj, "field 'relDj'"); 

    target.rvPublish = finder.castView(finder.findRequiredView(source, R.id.rv_publish, "field 'rvPublish'"), R.id.rv_publish, "field 'rvPublish'"); 

    target.imgAddPhotoWu = finder.castView(finder.findRequiredView(source, R.id.img_add_photo_wu, "field 'imgAddPhotoWu'"), R.id.img_add_photo_wu, "field 'imgAddPhotoWu'"); 

    target.relDjGongs = finder.castView(finder.findRequiredView(source, R.id.rel_dj_gongs, "field 'relDjGongs'"), R.id.rel_dj_gongs, "field 'relDjGongs'"); 

    target.rvPublishGongs = finder.castView(finder.findRequiredView(source, R.id.rv_publish_gongs, "field 'rvPublishGongs'"), R.id.rv_publish_gongs, "field 'rvPublishGongs'"); 

    target.imgAddPhotoWuGongs = finder.castView(finder.findRequiredView(source, R.id.img_add_photo_wu_gongs, "field 'imgAddPhotoWuGongs'"), R.id.img_add_photo_wu_gongs, "field 'imgAddPhotoWuGongs'"); 

  }

  /**
   * Nulls exactly the fields that bind set, which drops all references to the destroyed view
   * hierarchy. Code that runs afterwards, such as the fragment's upload callbacks, finds imgCard1
   * null and uses that to tell that the view is gone.
   */
  @Override
  public void unbind(T target) {
    target.mBankCode = null;

    target.mUserName = null;

    target.mBankName = null;

    target.mBankAddress = null;

    target.mBankProvince = null;

    target.mBankCity = null;

    target.imgCard1 = null;

    target.imgDeleteCard1 = null;

    target.imgCard2 = null;

    target.imgDeleteCard2 = null;

    target.tvPointPhotoInfo = null;

    target.relDj = null;

    target.rvPublish = null;

    target.imgAddPhotoWu = null;

    target.relDjGongs = null;

    target.rvPublishGongs = null;

    target.imgAddPhotoWuGongs = null;

  }
}
