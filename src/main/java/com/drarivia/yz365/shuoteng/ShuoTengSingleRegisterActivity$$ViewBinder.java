/*
 * Looks up each view of a registration screen by resource id and stores it in the matching field
 * of the activity, then clears those fields again. bind walks the ids in a fixed order through
 * ButterKnife's Finder: findRequiredView fetches the view from source and castView converts it to
 * the field's type. Each call carries a "field 'name'" label that appears in the error raised when
 * the view is absent or has the wrong type. unbind sets every field that bind filled back to null,
 * so the pair is used as bind first, then unbind when the views are released.
 */
package com.drarivia.yz365.shuoteng;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;
import com.drarivia.yz365.view.SignatureView2;

/**
 * The bound on T lets this binder serve the activity or any subclass of it. Fields are assigned
 * directly on the target from this package, so none of them can be private.
 */
public class ShuoTengSingleRegisterActivity$$ViewBinder<T extends ShuoTengSingleRegisterActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * The Finder decides how source is searched, so the views must already be inflated before this
     * runs. There is no rollback between steps: if an id halfway down is missing, the exception
     * leaves every earlier field set and every later one still null. If nothing is inflated yet,
     * the very first lookup, for mReturn, fails.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The cast accepts the declared type or any subclass. A Button under get_back_tv would
        // pass, since Button extends TextView, while an ImageView there fails with a message
        // naming field 'mReturn'.
        target.mReturn = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.get_back_tv, "field 'mReturn'"), R.id.get_back_tv, "field 'mReturn'");
        target.mTitle = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.suchdeaths_tv, "field 'mTitle'"), R.id.suchdeaths_tv, "field 'mTitle'");
        // The group and its two buttons are bound separately. Nothing here checks that rbBase and
        // rbPhotos are actually children of mTab; each is only found by its own id.
        target.mTab = (RadioGroup) finder.castView((View) finder.findRequiredView(source,
                R.id.rg_type_info_register, "field 'mTab'"), R.id.rg_type_info_register, "field 'mTab'");
        // The label string is the same in both calls of a line, so whichever call fails, the
        // message points at the same field.
        target.rbBase = (RadioButton) finder.castView((View) finder.findRequiredView(source,
                R.id.rb_base_info_register, "field 'rbBase'"), R.id.rb_base_info_register, "field 'rbBase'");
        target.rbPhotos = (RadioButton) finder.castView((View) finder.findRequiredView(source,
                R.id.rb_photos_info_register, "field 'rbPhotos'"), R.id.rb_photos_info_register, "field 'rbPhotos'");

        //==========================第一个基础信息LinearLayout======================================================
        target.lilaBase = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.lila_base,
                "field 'lilaBase'"), R.id.lila_base, "field 'lilaBase'");
        // Ids are looked up one by one, and a duplicate id in the layout resolves to whichever
        // matching view the search reaches first.
        target.mPerson = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_person_base_info, "field 'mPerson'"), R.id.tv_person_base_info, "field 'mPerson'");
        // mTowns and tvCountryBaseInfo are plain TextViews, unlike the editable address and count
        // fields below, so the layout must not turn them into EditTexts without changing these
        // casts.
        target.mTowns = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_towns_base_info, "field 'mTowns'"), R.id.tv_towns_base_info, "field 'mTowns'");
        target.tvCountryBaseInfo = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_country_base_info, "field 'tvCountryBaseInfo'"), R.id.tv_country_base_info, "field 'tvCountryBaseInfo'");
        target.tvAddTag = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_add_tag, "field 'tvAddTag'"), R.id.tv_add_tag, "field 'tvAddTag'");
        // An EditText field needs an EditText or subclass at this id. A plain TextView with the
        // same id passes findRequiredView but fails castView.
        target.mAddress = (EditText) finder.castView((View) finder.findRequiredView(source,
                R.id.et_address_base_info, "field 'mAddress'"), R.id.et_address_base_info, "field 'mAddress'");
        target.mAllNumber = (EditText) finder.castView((View) finder.findRequiredView(source,
                R.id.et_allNumber_base_info, "field 'mAllNumber'"), R.id.et_allNumber_base_info, "field 'mAllNumber'");
        target.mFarmType = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_type_base_info, "field 'mFarmType'"), R.id.tv_type_base_info, "field 'mFarmType'");
        target.mPerson2 = (EditText) finder.castView((View) finder.findRequiredView(source,
                R.id.et_person2_base_info, "field 'mPerson2'"), R.id.et_person2_base_info, "field 'mPerson2'");
        // The container and the EditText inside it are bound as two independent fields, so
        // removing either id from the layout breaks binding even if the other remains.
        target.llBaseInfoLinkman = (LinearLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.ll_base_info_linkman, "field 'llBaseInfoLinkman'"), R.id.ll_base_info_linkman, "field 'llBaseInfoLinkman'");
        target.mPrincipal = (EditText) finder.castView((View) finder.findRequiredView(source,
                R.id.et_principal_base_info, "field 'mPrincipal'"), R.id.et_principal_base_info, "field 'mPrincipal'");
        // Same container-plus-field pairing as the linkman row, here for the phone row and mPhone.
        target.llBaseInfoPhone = (LinearLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.ll_base_info_phone, "field 'llBaseInfoPhone'"), R.id.ll_base_info_phone, "field 'llBaseInfoPhone'");
        target.mPhone = (EditText) finder.castView((View) finder.findRequiredView(source,
                R.id.et_phone_base_info, "field 'mPhone'"), R.id.et_phone_base_info, "field 'mPhone'");
        //=================第2个 证件信息===============================================================
        target.mDocumentsType = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_documentsType_phone_info, "field 'mDocumentsType'"), R.id.tv_documentsType_phone_info, "field 'mDocumentsType'");
        // The id and the field name come from different words. The label uses the field name, so
        // failure messages name the field while the id is passed separately.
        target.mCode = (EditText) finder.castView((View) finder.findRequiredView(source,
                R.id.et_code_photo_info, "field 'mCode'"), R.id.et_code_photo_info, "field 'mCode'");
        // Each card image is bound next to its own delete image. These four lookups are
        // independent, and none of them depends on another being present.
        target.imgCard1 = (ImageView) finder.castView((View) finder.findRequiredView(source,
                R.id.img_card1, "field 'imgCard1'"), R.id.img_card1, "field 'imgCard1'");
        target.imgDeleteCard1 = (ImageView) finder.castView((View) finder.findRequiredView(source,
                R.id.delete_card1, "field 'imgDeleteCard1'"), R.id.delete_card1, "field 'imgDeleteCard1'");
        target.imgCard2 = (ImageView) finder.castView((View) finder.findRequiredView(source,
                R.id.img_card2, "field 'imgCard2'"), R.id.img_card2, "field 'imgCard2'");
        target.imgDeleteCard2 = (ImageView) finder.castView((View) finder.findRequiredView(source,
                R.id.delete_card2, "field 'imgDeleteCard2'"), R.id.delete_card2, "field 'imgDeleteCard2'");
        // The three terms TextViews are bound in a row. A wrong type on any one of them stops
        // binding before the later drug fields are set.
        target.tvTermsBaseInfo = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_terms_base_info, "field 'tvTermsBaseInfo'"), R.id.tv_terms_base_info, "field 'tvTermsBaseInfo'");
        target.tvTermsDrugType = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_terms_drug_type, "field 'tvTermsDrugType'"), R.id.tv_terms_drug_type, "field 'tvTermsDrugType'");
        target.tvTermsDrugName = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_terms_drug_name, "field 'tvTermsDrugName'"), R.id.tv_terms_drug_name, "field 'tvTermsDrugName'");
        target.tvJianTag = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_jian_tag, "field 'tvJianTag'"), R.id.tv_jian_tag, "field 'tvJianTag'");
        // etNumberDrug and etNumberDrugMl are separate EditTexts with distinct ids. Swapping their
        // ids in the layout would bind without error, because both casts are to the same type.
        target.etNumberDrug = (EditText) finder.castView((View) finder.findRequiredView(source,
                R.id.et_number_drug, "field 'etNumberDrug'"), R.id.et_number_drug, "field 'etNumberDrug'");
        target.tvAddDrugTag = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_add_drug_tag, "field 'tvAddDrugTag'"), R.id.tv_add_drug_tag, "field 'tvAddDrugTag'");
        target.etNumberDrugMl = (EditText) finder.castView((View) finder.findRequiredView(source,
                R.id.et_number_drug_ml, "field 'etNumberDrugMl'"), R.id.et_number_drug_ml, "field 'etNumberDrugMl'");
        // The field name ll_CheckBoxGroup does not match its id. Searching the layout for the
        // field name will not find it, so look for the id instead.
        target.ll_CheckBoxGroup = (LinearLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.ll_isNF_base_info, "field 'll_CheckBoxGroup'"), R.id.ll_isNF_base_info, "field 'll_CheckBoxGroup'");
        // The id must point to a CheckBox or subclass. A Switch or RadioButton at this id would
        // not pass the cast.
        target.mCheckBox = (CheckBox) finder.castView((View) finder.findRequiredView(source,
                R.id.cb_CheckBox_base_info, "field 'mCheckBox'"), R.id.cb_CheckBox_base_info, "field 'mCheckBox'");
        target.lilaAge = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.lila_age,
                "field 'lilaAge'"), R.id.lila_age, "field 'lilaAge'");
        // mMonthAge and mNumber are both EditTexts. As with the drug fields, a swap of their ids
        // would not be caught here.
        target.mMonthAge = (EditText) finder.castView((View) finder.findRequiredView(source,
                R.id.et_age_base_info, "field 'mMonthAge'"), R.id.et_age_base_info, "field 'mMonthAge'");
        target.mNumber = (EditText) finder.castView((View) finder.findRequiredView(source,
                R.id.et_number_base_info, "field 'mNumber'"), R.id.et_number_base_info, "field 'mNumber'");
        // startTime and endTime are TextViews, not EditTexts, so the layout can keep them
        // non-editable without affecting binding.
        target.startTime = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_start_time_base_info, "field 'startTime'"), R.id.tv_start_time_base_info, "field 'startTime'");
        target.endTime = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_end_time_base_info, "field 'endTime'"), R.id.tv_end_time_base_info, "field 'endTime'");
        // The view at this id must be an instance of SignatureView2 or a subclass. A generic
        // layout in its place fails the cast.
        target.rl_YangZhi = (SignatureView2) finder.castView((View) finder.findRequiredView(source,
                R.id.rl_yzhih_info, "field 'rl_YangZhi'"), R.id.rl_yzhih_info, "field 'rl_YangZhi'");
        // rl_BaoXian uses the same custom type as rl_YangZhi under a different id. The two lookups
        // are independent.
        target.rl_BaoXian = (SignatureView2) finder.castView((View) finder.findRequiredView(source,
                R.id.rl_baoxian_info, "field 'rl_BaoXian'"), R.id.rl_baoxian_info, "field 'rl_BaoXian'");
//=================第5个 银行卡信息===============================================================
        target.lilaPhoto = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.lila_photo,
                "field 'lilaPhoto'"), R.id.lila_photo, "field 'lilaPhoto'");
        // Bank fields are all EditTexts, bound in sequence. Any absent id here leaves the later
        // image and list fields unset.
        target.mBankCode = (EditText) finder.castView((View) finder.findRequiredView(source,
                R.id.et_bank_code_photo_info, "field 'mBankCode'"), R.id.et_bank_code_photo_info, "field 'mBankCode'");
        target.mUserName = (EditText) finder.castView((View) finder.findRequiredView(source,
                R.id.et_user_name_photo_info, "field 'mUserName'"), R.id.et_user_name_photo_info, "field 'mUserName'");
        target.mBankName = (EditText) finder.castView((View) finder.findRequiredView(source,
                R.id.et_bank_name_photo_info, "field 'mBankName'"), R.id.et_bank_name_photo_info, "field 'mBankName'");
        target.mBankAddress = (EditText) finder.castView((View) finder.findRequiredView(source,
                R.id.et_bank_address_photo_info, "field 'mBankAddress'"), R.id.et_bank_address_photo_info, "field 'mBankAddress'");
        target.mBankProvince = (EditText) finder.castView((View) finder.findRequiredView(source,
                R.id.et_bank_province_photo_info, "field 'mBankProvince'"), R.id.et_bank_province_photo_info, "field 'mBankProvince'");
        target.mBankCity = (EditText) finder.castView((View) finder.findRequiredView(source,
                R.id.et_bank_city_photo_info, "field 'mBankCity'"), R.id.et_bank_city_photo_info, "field 'mBankCity'");
        // This second card-image set has distinct ids from img_card1 and the others above, so both
        // sets can live in one layout without the lookups colliding.
        target.imgCard1Photo = (ImageView) finder.castView((View) finder.findRequiredView(source,
                R.id.img_card1_photo, "field 'imgCard1Photo'"), R.id.img_card1_photo, "field 'imgCard1Photo'");
        target.imgDeleteCard1Photo = (ImageView) finder.castView((View) finder.findRequiredView(source,
                R.id.delete_card1_photo, "field 'imgDeleteCard1Photo'"), R.id.delete_card1_photo, "field 'imgDeleteCard1Photo'");
        target.imgCard2Photo = (ImageView) finder.castView((View) finder.findRequiredView(source,
                R.id.img_card2_photo, "field 'imgCard2Photo'"), R.id.img_card2_photo, "field 'imgCard2Photo'");
        target.imgDeleteCard2Photo = (ImageView) finder.castView((View) finder.findRequiredView(source,
                R.id.delete_card2_photo, "field 'imgDeleteCard2Photo'"), R.id.delete_card2_photo, "field 'imgDeleteCard2Photo'");
        // tvPointPhotoInfo is the last single field before the four repeated groups that follow.
        target.tvPointPhotoInfo = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_point_photo_info, "field 'tvPointPhotoInfo'"), R.id.tv_point_photo_info, "field 'tvPointPhotoInfo'");
        // Groups of container, list and add image start here. Each group binds a RelativeLayout, a
        // RecyclerView and an ImageView under its own ids.
        target.relDjGongs = (RelativeLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.rel_dj_gongs, "field 'relDjGongs'"), R.id.rel_dj_gongs, "field 'relDjGongs'");
        // The cast is to the support-library RecyclerView imported above, so the layout must
        // declare that same class for the cast to succeed.
        target.rvPublishGongs = (RecyclerView) finder.castView((View) finder.findRequiredView(source,
                R.id.rv_publish_gongs, "field 'rvPublishGongs'"), R.id.rv_publish_gongs, "field 'rvPublishGongs'");
        // Same lookup and cast as every other line, only written on one line. It keeps the same
        // label in both calls.
        target.imgAddPhotoWuGongs = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_add_photo_wu_gongs, "field 'imgAddPhotoWuGongs'"), R.id.img_add_photo_wu_gongs, "field 'imgAddPhotoWuGongs'");
        // The second group follows the same three-part pattern with its own ids.
        target.relDjQun = (RelativeLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.rel_dj_qun, "field 'relDjQun'"), R.id.rel_dj_qun, "field 'relDjQun'");
        target.rvPublishQun = (RecyclerView) finder.castView((View) finder.findRequiredView(source,
                R.id.rv_publish_qun, "field 'rvPublishQun'"), R.id.rv_publish_qun, "field 'rvPublishQun'");
        target.imgAddPhotoQun = (ImageView) finder.castView((View) finder.findRequiredView(source,
                R.id.img_add_photo_qun, "field 'imgAddPhotoQun'"), R.id.img_add_photo_qun, "field 'imgAddPhotoQun'");
        // The third group, again container, list, then add image.
        target.relDjFa = (RelativeLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.rel_dj_fa, "field 'relDjFa'"), R.id.rel_dj_fa, "field 'relDjFa'");
        target.rvPublishFa = (RecyclerView) finder.castView((View) finder.findRequiredView(source,
                R.id.rv_publish_fa, "field 'rvPublishFa'"), R.id.rv_publish_fa, "field 'rvPublishFa'");
        target.imgAddPhotoFa = (ImageView) finder.castView((View) finder.findRequiredView(source,
                R.id.img_add_photo_fa, "field 'imgAddPhotoFa'"), R.id.img_add_photo_fa, "field 'imgAddPhotoFa'");
        // The fourth group uses the unsuffixed ids rel_dj, rv_publish and img_add_photo_wu.
        target.relDj = (RelativeLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.rel_dj, "field 'relDj'"), R.id.rel_dj, "field 'relDj'");
        target.rvPublish = (RecyclerView) finder.castView((View) finder.findRequiredView(source,
                R.id.rv_publish, "field 'rvPublish'"), R.id.rv_publish, "field 'rvPublish'");
        target.imgAddPhotoWu = (ImageView) finder.castView((View) finder.findRequiredView(source,
                R.id.img_add_photo_wu, "field 'imgAddPhotoWu'"), R.id.img_add_photo_wu, "field 'imgAddPhotoWu'");
        // btnDeleteInfoRegister and mUpload are only stored as fields; this binder attaches no
        // click listeners to them or to any other view.
        target.btnDeleteInfoRegister = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_delete_info_register, "field 'btnDeleteInfoRegister'"), R.id.btn_delete_info_register, "field 'btnDeleteInfoRegister'");
        // This is the last lookup, so a successful bind means every field above was found and
        // cast.
        target.mUpload = (Button) finder.castView((View) finder.findRequiredView(source,
                R.id.btn_upload_info_register, "field 'mUpload'"), R.id.btn_upload_info_register, "field 'mUpload'");


    }

    /**
     * unbind only drops the references held by the target. It does not detach, hide or release the
     * views themselves. After it runs, reading any of these fields yields null until bind runs
     * again, and calling it twice is harmless.
     */
    @Override
    public void unbind(T target) {
        // The fields are cleared in the same order bind set them, which makes it easy to check
        // that each binding has a matching null.
        target.mReturn = null;
        target.mTitle = null;
        target.mTab = null;
        target.rbBase = null;
        target.rbPhotos = null;
        // Container fields are cleared along with their children, so no reference to the inflated
        // hierarchy remains in these fields.
        target.lilaBase = null;
        target.mPerson = null;
        target.mTowns = null;
        target.tvCountryBaseInfo = null;
        target.tvAddTag = null;
        target.mAddress = null;
        target.mAllNumber = null;
        target.mFarmType = null;
        target.mPerson2 = null;
        target.llBaseInfoLinkman = null;
        target.mPrincipal = null;
        target.llBaseInfoPhone = null;
        target.mPhone = null;
        // The document and card-image fields are cleared next, following their order in bind.
        target.mDocumentsType = null;
        target.mCode = null;
        target.imgCard1 = null;
        target.imgDeleteCard1 = null;
        target.imgCard2 = null;
        target.imgDeleteCard2 = null;
        target.tvTermsBaseInfo = null;
        target.tvTermsDrugType = null;
        target.tvTermsDrugName = null;
        target.tvJianTag = null;
        target.etNumberDrug = null;
        target.tvAddDrugTag = null;
        target.etNumberDrugMl = null;
        // The mismatched name ll_CheckBoxGroup is cleared here under the field name, not the id.
        target.ll_CheckBoxGroup = null;
        target.mCheckBox = null;
        target.lilaAge = null;
        target.mMonthAge = null;
        target.mNumber = null;
        target.startTime = null;
        target.endTime = null;
        // The two SignatureView2 fields are cleared the same way. Any state those views hold stays
        // with the views, not here.
        target.rl_YangZhi = null;
        target.rl_BaoXian = null;
        // The bank and photo fields are cleared in the order bind set them.
        target.lilaPhoto = null;
        target.mBankCode = null;
        target.mUserName = null;
        target.mBankName = null;
        target.mBankAddress = null;
        target.mBankProvince = null;
        target.mBankCity = null;
        target.imgCard1Photo = null;
        target.imgDeleteCard1Photo = null;
        target.imgCard2Photo = null;
        target.imgDeleteCard2Photo = null;
        target.tvPointPhotoInfo = null;
        // Each of the four repeated groups is cleared as a block of container, list and add image.
        target.relDjGongs = null;
        target.rvPublishGongs = null;
        target.imgAddPhotoWuGongs = null;

        // The second group is cleared.
        target.relDjQun = null;
        target.rvPublishQun = null;
        target.imgAddPhotoQun = null;

        // The third group is cleared.
        target.relDjFa = null;
        target.rvPublishFa = null;
        target.imgAddPhotoFa = null;

        // The fourth group is cleared.
        target.relDj = null;
        target.rvPublish = null;
        target.imgAddPhotoWu = null;
        // The two buttons are cleared last, matching their position at the end of bind. A field
        // added to bind needs a matching null here, or its view stays referenced.
        target.btnDeleteInfoRegister = null;
        target.mUpload = null;
    }
}
