/*
 * Attaches 46 view fields of a SurveyInfoActivity to views found by id in a source and clears them
 * in unbind. bind reuses one local View for each lookup and casts it to the field's type before
 * storing it; one field is stored without a cast. Lookups run top to bottom, so a missing or
 * mistyped view throws at that point. Fields bound before it stay set, and later ones keep their
 * old values. unbind nulls the same 46 fields in the same order, so the two lists must be edited
 * together.
 */
package com.drarivia.yz365.function.siteSurvey;

import android.view.View;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

/**
 * T lets this fill fields of SurveyInfoActivity or a subclass; the fields are written directly, so
 * they must not be private.
 */
public class SurveyInfoActivity$$ViewBinder<T extends SurveyInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // get_back_tv and suchdeaths_tv are also bound in StatisticsActivity's binder; title_other
        // is bound only here, to mSave.
        view = finder.findRequiredView(source, R.id.get_back_tv, "field 'mReturn'");
        target.mReturn = finder.castView(view, R.id.get_back_tv, "field 'mReturn'");
        view = finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.suchdeaths_tv, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.title_other, "field 'mSave'");
        target.mSave = finder.castView(view, R.id.title_other, "field 'mSave'");
        // Binding goes by id, not by field name, so when a layout id changes the matching lookup
        // here must change with it.
        view = finder.findRequiredView(source, R.id.tv_documents_survey_info, "field 'mDocuments'");
        target.mDocuments = finder.castView(view, R.id.tv_documents_survey_info, "field 'mDocuments'");
        view = finder.findRequiredView(source, R.id.tv_documentsType_survey_info, "field 'mDocumentsType'");
        target.mDocumentsType = finder.castView(view, R.id.tv_documentsType_survey_info, "field 'mDocumentsType'");
        view = finder.findRequiredView(source, R.id.tv_animalType_survey_info, "field 'mAnimalType'");
        target.mAnimalType = finder.castView(view, R.id.tv_animalType_survey_info, "field 'mAnimalType'");
        view = finder.findRequiredView(source, R.id.tv_name_survey_info, "field 'mName'");
        target.mName = finder.castView(view, R.id.tv_name_survey_info, "field 'mName'");
        view = finder.findRequiredView(source, R.id.tv_linkman_survey_info, "field 'mLinkman'");
        target.mLinkman = finder.castView(view, R.id.tv_linkman_survey_info, "field 'mLinkman'");
        // tv_CB_company is bound to tv_isCB_company, and lv_company further down to
        // lv_isCB_company; the field names and ids differ, so a rename of either must update both
        // the lookup id and the cast id.
        view = finder.findRequiredView(source, R.id.tv_isCB_company, "field 'tv_CB_company'");
        target.tv_CB_company = finder.castView(view, R.id.tv_isCB_company, "field 'tv_CB_company'");
        view = finder.findRequiredView(source, R.id.tv_phone_survey_info, "field 'mPhone'");
        target.mPhone = finder.castView(view, R.id.tv_phone_survey_info, "field 'mPhone'");
        view = finder.findRequiredView(source, R.id.tv_number_survey_info, "field 'mNumber'");
        target.mNumber = finder.castView(view, R.id.tv_number_survey_info, "field 'mNumber'");
        view = finder.findRequiredView(source, R.id.tv_isCB_survey_info, "field 'mIsCB'");
        target.mIsCB = finder.castView(view, R.id.tv_isCB_survey_info, "field 'mIsCB'");
        // mIvCB takes the view with id iv_new_tag, so a layout search for a field-like id will not
        // find it.
        view = finder.findRequiredView(source, R.id.iv_new_tag, "field 'mIvCB'");
        target.mIvCB = finder.castView(view, R.id.iv_new_tag, "field 'mIvCB'");
        view = finder.findRequiredView(source, R.id.tv_mark_survey_info, "field 'mMark'");
        target.mMark = finder.castView(view, R.id.tv_mark_survey_info, "field 'mMark'");
        // The four rl_ rows, like rl5, rl6 and rl7 below, are found only by id; castView converts
        // each one to whatever type its field declares.
        view = finder.findRequiredView(source, R.id.rl_jiaosong_survey_info, "field 'rl_Jiaosong'");
        target.rl_Jiaosong = finder.castView(view, R.id.rl_jiaosong_survey_info, "field 'rl_Jiaosong'");
        view = finder.findRequiredView(source, R.id.rl_insurance_survey_info, "field 'rl_Insurance'");
        target.rl_Insurance = finder.castView(view, R.id.rl_insurance_survey_info, "field 'rl_Insurance'");
        view = finder.findRequiredView(source, R.id.rl_vet_survey_info, "field 'rl_Vet'");
        target.rl_Vet = finder.castView(view, R.id.rl_vet_survey_info, "field 'rl_Vet'");
        view = finder.findRequiredView(source, R.id.rl_collect_survey_info, "field 'rl_Collect'");
        target.rl_Collect = finder.castView(view, R.id.rl_collect_survey_info, "field 'rl_Collect'");
        // mEarmarkAdmin and mPhotoAdmin have later counterparts bound from ids with _yuan and _zai
        // suffixes; each pair is two separate views.
        view = finder.findRequiredView(source, R.id.ll_earmarkAdmin_survey_info, "field 'mEarmarkAdmin'");
        target.mEarmarkAdmin = finder.castView(view, R.id.ll_earmarkAdmin_survey_info, "field 'mEarmarkAdmin'");
        view = finder.findRequiredView(source, R.id.tv_photoAdmin_survey_info, "field 'mPhotoAdmin'");
        target.mPhotoAdmin = finder.castView(view, R.id.tv_photoAdmin_survey_info, "field 'mPhotoAdmin'");
        // Five et_ ids follow. If a layout uses a widget class that does not fit one of these
        // fields, castView throws here with that field's name in the message.
        view = finder.findRequiredView(source, R.id.et_number_survey_info, "field 'etNumber'");
        target.etNumber = finder.castView(view, R.id.et_number_survey_info, "field 'etNumber'");
        view = finder.findRequiredView(source, R.id.et_have_number_survey_info, "field 'mHaveNumber'");
        target.mHaveNumber = finder.castView(view, R.id.et_have_number_survey_info, "field 'mHaveNumber'");
        view = finder.findRequiredView(source, R.id.et_claims_number_survey_info, "field 'mClaimsNumber'");
        target.mClaimsNumber = finder.castView(view, R.id.et_claims_number_survey_info, "field 'mClaimsNumber'");
        view = finder.findRequiredView(source, R.id.et_stubs_number_survey_info, "field 'mStubsNumber'");
        target.mStubsNumber = finder.castView(view, R.id.et_stubs_number_survey_info, "field 'mStubsNumber'");
        view = finder.findRequiredView(source, R.id.et_death_info_survey_info, "field 'mDeathInfo'");
        target.mDeathInfo = finder.castView(view, R.id.et_death_info_survey_info, "field 'mDeathInfo'");
        view = finder.findRequiredView(source, R.id.ll_mark_survey_info, "field 'mLLMark'");
        target.mLLMark = finder.castView(view, R.id.ll_mark_survey_info, "field 'mLLMark'");
        view = finder.findRequiredView(source, R.id.lv_isCB_company, "field 'lv_company'");
        target.lv_company = finder.castView(view, R.id.lv_isCB_company, "field 'lv_company'");
        view = finder.findRequiredView(source, R.id.rl_5_survey_info, "field 'rl5'");
        target.rl5 = finder.castView(view, R.id.rl_5_survey_info, "field 'rl5'");
        view = finder.findRequiredView(source, R.id.rl_6_survey_info, "field 'rl6'");
        target.rl6 = finder.castView(view, R.id.rl_6_survey_info, "field 'rl6'");
        view = finder.findRequiredView(source, R.id.rl_7_survey_info, "field 'rl7'");
        target.rl7 = finder.castView(view, R.id.rl_7_survey_info, "field 'rl7'");
        // mHandling and mHandlingGroup come from two distinct ids; binding one does not depend on
        // the other.
        view = finder.findRequiredView(source, R.id.tv_handling_survey_info, "field 'mHandling'");
        target.mHandling = finder.castView(view, R.id.tv_handling_survey_info, "field 'mHandling'");
        view = finder.findRequiredView(source, R.id.ll_handling_survey_info, "field 'mHandlingGroup'");
        target.mHandlingGroup = finder.castView(view, R.id.ll_handling_survey_info, "field 'mHandlingGroup'");
        // rgYes, rgNo and rgFlash are bound as independent fields beside the container llIsflash;
        // nothing here links them, so any grouping comes from the layout.
        view = finder.findRequiredView(source, R.id.rg_yes, "field 'rgYes'");
        target.rgYes = finder.castView(view, R.id.rg_yes, "field 'rgYes'");
        view = finder.findRequiredView(source, R.id.rg_no, "field 'rgNo'");
        target.rgNo = finder.castView(view, R.id.rg_no, "field 'rgNo'");
        view = finder.findRequiredView(source, R.id.rg_flash, "field 'rgFlash'");
        target.rgFlash = finder.castView(view, R.id.rg_flash, "field 'rgFlash'");
        view = finder.findRequiredView(source, R.id.ll_isflash, "field 'llIsflash'");
        target.llIsflash = finder.castView(view, R.id.ll_isflash, "field 'llIsflash'");
        // rgGong, rgSi and rgGongsi follow the same pattern, with llFklx as the neighbouring
        // container.
        view = finder.findRequiredView(source, R.id.rg_gong, "field 'rgGong'");
        target.rgGong = finder.castView(view, R.id.rg_gong, "field 'rgGong'");
        view = finder.findRequiredView(source, R.id.rg_si, "field 'rgSi'");
        target.rgSi = finder.castView(view, R.id.rg_si, "field 'rgSi'");
        view = finder.findRequiredView(source, R.id.rg_gongsi, "field 'rgGongsi'");
        target.rgGongsi = finder.castView(view, R.id.rg_gongsi, "field 'rgGongsi'");
        view = finder.findRequiredView(source, R.id.ll_fklx, "field 'llFklx'");
        target.llFklx = finder.castView(view, R.id.ll_fklx, "field 'llFklx'");
        view = finder.findRequiredView(source, R.id.et_bz_survey_info, "field 'etBzSurveyInfo'");
        target.etBzSurveyInfo = finder.castView(view, R.id.et_bz_survey_info, "field 'etBzSurveyInfo'");
        // vBtTag is stored without castView, so any View type under v_bt_tag is accepted and only
        // the missing-view check applies.
        view = finder.findRequiredView(source, R.id.v_bt_tag, "field 'vBtTag'");
        target.vBtTag = view;
        view = finder.findRequiredView(source, R.id.tv_photoAdmin_survey_info_zai, "field 'tvPhotoAdminSurveyInfoZai'");
        target.tvPhotoAdminSurveyInfoZai = finder.castView(view, R.id.tv_photoAdmin_survey_info_zai, "field 'tvPhotoAdminSurveyInfoZai'");
        view = finder.findRequiredView(source, R.id.ll_earmarkAdmin_survey_info_yuan, "field 'llEarmarkAdminSurveyInfoYuan'");
        target.llEarmarkAdminSurveyInfoYuan = finder.castView(view, R.id.ll_earmarkAdmin_survey_info_yuan, "field 'llEarmarkAdminSurveyInfoYuan'");
        view = finder.findRequiredView(source, R.id.tv_tip_canbao, "field 'tvTipCanbao'");
        target.tvTipCanbao = finder.castView(view, R.id.tv_tip_canbao, "field 'tvTipCanbao'");
        // tvSave comes from tv_save, separate from mSave's title_other, so the activity holds two
        // fields with save in their names.
        view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
        target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    }

    @Override
    public void unbind(T target) {
        // Nulling these references lets the activity stop holding views after unbinding; no view
        // state is changed and no finder is needed.
        target.mReturn = null;
        target.mTitle = null;
        target.mSave = null;
        target.mDocuments = null;
        target.mDocumentsType = null;
        target.mAnimalType = null;
        target.mName = null;
        target.mLinkman = null;
        target.tv_CB_company = null;
        target.mPhone = null;
        target.mNumber = null;
        target.mIsCB = null;
        target.mIvCB = null;
        target.mMark = null;
        target.rl_Jiaosong = null;
        target.rl_Insurance = null;
        target.rl_Vet = null;
        target.rl_Collect = null;
        target.mEarmarkAdmin = null;
        target.mPhotoAdmin = null;
        target.etNumber = null;
        target.mHaveNumber = null;
        target.mClaimsNumber = null;
        target.mStubsNumber = null;
        target.mDeathInfo = null;
        target.mLLMark = null;
        target.lv_company = null;
        target.rl5 = null;
        target.rl6 = null;
        target.rl7 = null;
        target.mHandling = null;
        target.mHandlingGroup = null;
        target.rgYes = null;
        target.rgNo = null;
        target.rgFlash = null;
        target.llIsflash = null;
        target.rgGong = null;
        target.rgSi = null;
        target.rgGongsi = null;
        target.llFklx = null;
        target.etBzSurveyInfo = null;
        // vBtTag is cleared like the cast fields even though bind stored it uncast.
        target.vBtTag = null;
        target.tvPhotoAdminSurveyInfoZai = null;
        target.llEarmarkAdminSurveyInfoYuan = null;
        target.tvTipCanbao = null;
        // tvSave is last in both lists, so a binding added after it in bind needs a matching null
        // here.
        target.tvSave = null;
    }
}
