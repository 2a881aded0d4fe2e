/*
 * Copies the views of a PhotoInfoFragment layout into the fragment's fields and clears them again.
 * bind runs once the layout is inflated: it looks up each view by id in the given source and casts
 * it to the field's type. unbind sets every one of those fields back to null. The fragment calls
 * ButterKnife.bind in onCreateView and ButterKnife.unbind in onDestroyView, so its fields hold
 * views only between those two calls.
 */
package com.drarivia.yz365.function.YuBaoDan.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class PhotoInfoFragment$$ViewBinder<T extends PhotoInfoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: findRequiredView fetches the view with that id from source, and
   * castView gives it the field's declared type. The quoted text names the field in the error
   * ButterKnife raises when the id is absent from the layout or the view has the wrong type. A
   * missing view therefore fails here, not later as a null field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The six bank detail inputs come first. buildPhotoBean later reads their text, and bank card
    // OCR writes the recognised number into mBankCode.
    view = finder.findRequiredView(source, R.id.et_bank_code_photo_info, "field 'mBankCode'");
    target.mBankCode = finder.castView(view, R.id.et_bank_code_photo_info, "field 'mBankCode'");
    view = finder.findRequiredView(source, R.id.et_user_name_photo_info, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.et_user_name_photo_info, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.et_bank_name_photo_info, "field 'mBankName'");
    target.mBankName = finder.castView(view, R.id.et_bank_name_photo_info, "field 'mBankName'");
    view = finder.findRequiredView(source, R.id.et_bank_address_photo_info, "field 'mBankAddress'");
    target.mBankAddress = finder.castView(view, R.id.et_bank_address_photo_info, "field 'mBankAddress'");
    view = finder.findRequiredView(source, R.id.et_bank_province_photo_info, "field 'mBankProvince'");
    target.mBankProvince = finder.castView(view, R.id.et_bank_province_photo_info, "field 'mBankProvince'");
    view = finder.findRequiredView(source, R.id.et_bank_city_photo_info, "field 'mBankCity'");
    target.mBankCity = finder.castView(view, R.id.et_bank_city_photo_info, "field 'mBankCity'");
    view = finder.findRequiredView(source, R.id.img_card1_photo, "field 'imgCard1'");
    target.imgCard1 = finder.castView(view, R.id.img_card1_photo, "field 'imgCard1'");
    view = finder.findRequiredView(source, R.id.delete_card1_photo, "field 'imgDeleteCard1'");
    target.imgDeleteCard1 = finder.castView(view, R.id.delete_card1_photo, "field 'imgDeleteCard1'");
    view = finder.findRequiredView(source, R.id.img_card2_photo, "field 'imgCard2'");
    target.imgCard2 = finder.castView(view, R.id.img_card2_photo, "field 'imgCard2'");
    view = finder.findRequiredView(source, R.id.delete_card2_photo, "field 'imgDeleteCard2'");
    target.imgDeleteCard2 = finder.castView(view, R.id.delete_card2_photo, "field 'imgDeleteCard2'");
    view = finder.findRequiredView(source, R.id.tv_point_photo_info, "field 'tvPointPhotoInfo'");
    target.tvPointPhotoInfo = finder.castView(view, R.id.tv_point_photo_info, "field 'tvPointPhotoInfo'");
    view = finder.findRequiredView(source, R.id.rel_dj, "field 'relDj'");
    target.relDj = finder.castView(view, R.id.rel_dj, "field 'relDj'");
    view = finder.findRequiredView(source, R.id.rv_publish, "field 'rvPublish'");
    target.rvPublish = finder.castView(view, R.id.rv_publish, "field 'rvPublish'");
    view = finder.findRequiredView(source, R.id.img_add_photo_wu, "field 'imgAddPhotoWu'");
    target.imgAddPhotoWu = finder.castView(view, R.id.img_add_photo_wu, "field 'imgAddPhotoWu'");
    view = finder.findRequiredView(source, R.id.lila_rbtag, "field 'lilaRBtag'");
    target.lilaRBtag = finder.castView(view, R.id.lila_rbtag, "field 'lilaRBtag'");
    view = finder.findRequiredView(source, R.id.lila_rbtag2, "field 'lilaRBtag2'");
    target.lilaRBtag2 = finder.castView(view, R.id.lila_rbtag2, "field 'lilaRBtag2'");
    view = finder.findRequiredView(source, R.id.lila_aishowtxt, "field 'lilaAishowtxt'");
    target.lilaAishowtxt = finder.castView(view, R.id.lila_aishowtxt, "field 'lilaAishowtxt'");
    view = finder.findRequiredView(source, R.id.et_number_ai_last, "field 'etNumberAiLast'");
    target.etNumberAiLast = finder.castView(view, R.id.et_number_ai_last, "field 'etNumberAiLast'");
    view = finder.findRequiredView(source, R.id.tv_orc_get, "field 'tvOrcGet'");
    target.tvOrcGet = finder.castView(view, R.id.tv_orc_get, "field 'tvOrcGet'");
    view = finder.findRequiredView(source, R.id.lila_aitag, "field 'lilaAitag'");
    target.lilaAitag = finder.castView(view, R.id.lila_aitag, "field 'lilaAitag'");
    // rc_view goes to mRecyclerView, which the fragment backs with orcAdapter over its aiOrcImages
    // list.
    view = finder.findRequiredView(source, R.id.rc_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rc_view, "field 'mRecyclerView'");
  }

  /**
   * Clears all twenty-one fields bound above, so the fragment no longer holds its views once the
   * view is destroyed. Several of the fragment's upload callbacks test imgCard1 for null after
   * this runs, so they can tell the view is gone and skip UI updates.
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
    target.lilaRBtag = null;
    target.lilaRBtag2 = null;
    target.lilaAishowtxt = null;
    target.etNumberAiLast = null;
    target.tvOrcGet = null;
    target.lilaAitag = null;
    target.mRecyclerView = null;
  }
}
