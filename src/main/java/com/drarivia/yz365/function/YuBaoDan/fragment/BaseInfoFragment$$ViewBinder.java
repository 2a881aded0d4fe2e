/*
 * Binds and unbinds the view fields of BaseInfoFragment. bind looks up each layout id in source
 * and stores the cast view in the matching field, and unbind sets those same fields back to null.
 * ButterKnife.bind and ButterKnife.unbind in the fragment reach this class by its generated name,
 * so its assignments must track the fragment's @Bind annotations one for one.
 */
package com.drarivia.yz365.function.YuBaoDan.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

/**
 * The type bound lets one binder serve BaseInfoFragment and any subclass, since it only writes
 * fields declared on BaseInfoFragment.
 */
public class BaseInfoFragment$$ViewBinder<T extends BaseInfoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from the inflated layout, and uses the quoted
   * description to name the field. castView then casts to the field's declared type, so a layout
   * widget of the wrong class fails here at bind time rather than on first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup is independent and nothing reads the fields until bind returns, so the order of
    // these assignments has no effect.
    target.mPerson = finder.castView((View) finder.findRequiredView(source, R.id.tv_person_base_info, "field 'mPerson'"), R.id.tv_person_base_info, "field 'mPerson'");
    target.mTowns = finder.castView((View) finder.findRequiredView(source, R.id.tv_towns_base_info, "field 'mTowns'"), R.id.tv_towns_base_info, "field 'mTowns'");
    target.tvCountryBaseInfo = finder.castView((View) finder.findRequiredView(source, R.id.tv_country_base_info, "field 'tvCountryBaseInfo'"), R.id.tv_country_base_info, "field 'tvCountryBaseInfo'");
    target.mAddress = finder.castView((View) finder.findRequiredView(source, R.id.et_address_base_info, "field 'mAddress'"), R.id.et_address_base_info, "field 'mAddress'");
    target.mAllNumber = finder.castView((View) finder.findRequiredView(source, R.id.et_allNumber_base_info, "field 'mAllNumber'"), R.id.et_allNumber_base_info, "field 'mAllNumber'");
    target.mFarmType = finder.castView((View) finder.findRequiredView(source, R.id.tv_type_base_info, "field 'mFarmType'"), R.id.tv_type_base_info, "field 'mFarmType'");
    target.mPerson2 = finder.castView((View) finder.findRequiredView(source, R.id.et_person2_base_info, "field 'mPerson2'"), R.id.et_person2_base_info, "field 'mPerson2'");
    target.llBaseInfoLinkman = finder.castView((View) finder.findRequiredView(source, R.id.ll_base_info_linkman, "field 'llBaseInfoLinkman'"), R.id.ll_base_info_linkman, "field 'llBaseInfoLinkman'");
    target.mPrincipal = finder.castView((View) finder.findRequiredView(source, R.id.et_principal_base_info, "field 'mPrincipal'"), R.id.et_principal_base_info, "field 'mPrincipal'");
    target.llBaseInfoPhone = finder.castView((View) finder.findRequiredView(source, R.id.ll_base_info_phone, "field 'llBaseInfoPhone'"), R.id.ll_base_info_phone, "field 'llBaseInfoPhone'");
    target.mPhone = finder.castView((View) finder.findRequiredView(source, R.id.et_phone_base_info, "field 'mPhone'"), R.id.et_phone_base_info, "field 'mPhone'");
    // The id names here need not match the field names; only the R.id value has to exist in
    // fragment_base_info with a compatible widget type.
    target.mDocumentsType = finder.castView((View) finder.findRequiredView(source, R.id.tv_documentsType_phone_info, "field 'mDocumentsType'"), R.id.tv_documentsType_phone_info, "field 'mDocumentsType'");
    target.mCode = finder.castView((View) finder.findRequiredView(source, R.id.et_code_photo_info, "field 'mCode'"), R.id.et_code_photo_info, "field 'mCode'");
    target.imgCard1 = finder.castView((View) finder.findRequiredView(source, R.id.img_card1, "field 'imgCard1'"), R.id.img_card1, "field 'imgCard1'");
    target.imgDeleteCard1 = finder.castView((View) finder.findRequiredView(source, R.id.delete_card1, "field 'imgDeleteCard1'"), R.id.delete_card1, "field 'imgDeleteCard1'");
    target.imgCard2 = finder.castView((View) finder.findRequiredView(source, R.id.img_card2, "field 'imgCard2'"), R.id.img_card2, "field 'imgCard2'");
    target.imgDeleteCard2 = finder.castView((View) finder.findRequiredView(source, R.id.delete_card2, "field 'imgDeleteCard2'"), R.id.delete_card2, "field 'imgDeleteCard2'");
    target.tvTermsBaseInfo = finder.castView((View) finder.findRequiredView(source, R.id.tv_terms_base_info, "field 'tvTermsBaseInfo'"), R.id.tv_terms_base_info, "field 'tvTermsBaseInfo'");
    // ll_isNF_base_info fills ll_CheckBoxGroup, the row the fragment shows or hides by the
    // clause's ear-tag flag; the field name differs from the id.
    target.ll_CheckBoxGroup = finder.castView((View) finder.findRequiredView(source, R.id.ll_isNF_base_info, "field 'll_CheckBoxGroup'"), R.id.ll_isNF_base_info, "field 'll_CheckBoxGroup'");
    target.mCheckBox = finder.castView((View) finder.findRequiredView(source, R.id.cb_CheckBox_base_info, "field 'mCheckBox'"), R.id.cb_CheckBox_base_info, "field 'mCheckBox'");
    target.lilaAge = finder.castView((View) finder.findRequiredView(source, R.id.lila_age, "field 'lilaAge'"), R.id.lila_age, "field 'lilaAge'");
    target.mMonthAge = finder.castView((View) finder.findRequiredView(source, R.id.et_age_base_info, "field 'mMonthAge'"), R.id.et_age_base_info, "field 'mMonthAge'");
    target.mNumber = finder.castView((View) finder.findRequiredView(source, R.id.et_number_base_info, "field 'mNumber'"), R.id.et_number_base_info, "field 'mNumber'");
    target.startTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_start_time_base_info, "field 'startTime'"), R.id.tv_start_time_base_info, "field 'startTime'");
    target.endTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_end_time_base_info, "field 'endTime'"), R.id.tv_end_time_base_info, "field 'endTime'");
    // The two signature areas are bound as SignatureView2, so the layout must declare that view
    // class at these ids or castView fails.
    target.rl_YangZhi = finder.castView((View) finder.findRequiredView(source, R.id.rl_yzhih_info, "field 'rl_YangZhi'"), R.id.rl_yzhih_info, "field 'rl_YangZhi'");
    target.rl_BaoXian = finder.castView((View) finder.findRequiredView(source, R.id.rl_baoxian_info, "field 'rl_BaoXian'"), R.id.rl_baoxian_info, "field 'rl_BaoXian'");
  }

  /**
   * Nulls all 27 fields that bind set, so the fragment drops its view references after
   * onDestroyView. The fragment's upload success handler checks imgCard1 for null to notice this
   * state and skip its view updates.
   */
  @Override public void unbind(T target) {
    target.mPerson = null;
    target.mTowns = null;
    target.tvCountryBaseInfo = null;
    target.mAddress = null;
    target.mAllNumber = null;
    target.mFarmType = null;
    target.mPerson2 = null;
    target.llBaseInfoLinkman = null;
    target.mPrincipal = null;
    target.llBaseInfoPhone = null;
    target.mPhone = null;
    target.mDocumentsType = null;
    target.mCode = null;
    target.imgCard1 = null;
    target.imgDeleteCard1 = null;
    target.imgCard2 = null;
    target.imgDeleteCard2 = null;
    target.tvTermsBaseInfo = null;
    target.ll_CheckBoxGroup = null;
    target.mCheckBox = null;
    target.lilaAge = null;
    target.mMonthAge = null;
    target.mNumber = null;
    target.startTime = null;
    target.endTime = null;
    target.rl_YangZhi = null;
    target.rl_BaoXian = null;
  }
}
