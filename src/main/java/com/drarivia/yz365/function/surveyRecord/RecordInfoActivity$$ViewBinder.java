/*
 * Connects RecordInfoActivity's view fields to the views in its inflated layout, and later
 * releases them. bind looks up each field's layout id in source through the Finder, casts the view
 * to the field's declared widget class and stores it on target. unbind sets those same fields back
 * to null. bind must run before the activity reads any of these fields, and after unbind every one
 * of them reads null, so the activity's view code only works between the two calls.
 */
package com.drarivia.yz365.function.surveyRecord;

import android.view.View;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

/**
 * The type bound is T extends RecordInfoActivity, so a subclass of the activity can be bound the
 * same way. The binder writes the activity's fields directly, which only compiles because those
 * fields have no access modifier and this class sits in the same package.
 */
public class RecordInfoActivity$$ViewBinder<T extends RecordInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder,T target,Object source){
        // Every line has the same shape: the id is passed twice, once to find and once to cast,
        // along with the field description. Adding or renaming a field means changing all three
        // together.
        target.mReturn=( android.widget.TextView)finder.castView((View)finder.findRequiredView(source,R.id.get_back_tv,"field 'mReturn'"),R.id.get_back_tv,"field 'mReturn'");
        target.mTitle=( android.widget.TextView)finder.castView((View)finder.findRequiredView(source,R.id.suchdeaths_tv,"field 'mTitle'"),R.id.suchdeaths_tv,"field 'mTitle'");
        target.mDocuments=( android.widget.TextView)finder.castView((View)finder.findRequiredView(source,R.id.tv_documents_record_info,"field 'mDocuments'"),R.id.tv_documents_record_info,"field 'mDocuments'");
        target.mDocumentsType=( android.widget.TextView)finder.castView((View)finder.findRequiredView(source,R.id.tv_documentsType_record_info,"field 'mDocumentsType'"),R.id.tv_documentsType_record_info,"field 'mDocumentsType'");
        target.mAnimalType=( android.widget.TextView)finder.castView((View)finder.findRequiredView(source,R.id.tv_animalType_record_info,"field 'mAnimalType'"),R.id.tv_animalType_record_info,"field 'mAnimalType'");
        target.mName=( android.widget.TextView)finder.castView((View)finder.findRequiredView(source,R.id.tv_name_record_info,"field 'mName'"),R.id.tv_name_record_info,"field 'mName'");
        target.mLinkman=( android.widget.TextView)finder.castView((View)finder.findRequiredView(source,R.id.tv_linkman_record_info,"field 'mLinkman'"),R.id.tv_linkman_record_info,"field 'mLinkman'");
        target.mPhone=( android.widget.TextView)finder.castView((View)finder.findRequiredView(source,R.id.tv_phone_record_info,"field 'mPhone'"),R.id.tv_phone_record_info,"field 'mPhone'");
        target.mIsCB=( android.widget.TextView)finder.castView((View)finder.findRequiredView(source,R.id.tv_isCB_record_info,"field 'mIsCB'"),R.id.tv_isCB_record_info,"field 'mIsCB'");
        target.mMark=( android.widget.TextView)finder.castView((View)finder.findRequiredView(source,R.id.tv_mark_record_info,"field 'mMark'"),R.id.tv_mark_record_info,"field 'mMark'");
        target.mNumber=( android.widget.TextView)finder.castView((View)finder.findRequiredView(source,R.id.tv_number_record_info,"field 'mNumber'"),R.id.tv_number_record_info,"field 'mNumber'");
        // mSJNumber and mClaimsNumber are the two editable counts, bound as EditText. The
        // activity's save checks and CheckBean read them back as text. The other count fields are
        // plain TextView.
        target.mSJNumber=( android.widget.EditText)finder.castView((View)finder.findRequiredView(source,R.id.tv_sjnumber_record_info,"field 'mSJNumber'"),R.id.tv_sjnumber_record_info,"field 'mSJNumber'");
        target.mClaimsNumber=( android.widget.EditText)finder.castView((View)finder.findRequiredView(source,R.id.et_claims_number_record_info,"field 'mClaimsNumber'"),R.id.et_claims_number_record_info,"field 'mClaimsNumber'");
        target.mStubsNumber=( android.widget.TextView)finder.castView((View)finder.findRequiredView(source,R.id.etv_stubs_number_survey_info,"field 'mStubsNumber'"),R.id.etv_stubs_number_survey_info,"field 'mStubsNumber'");
        target.mHaveNumber=( android.widget.TextView)finder.castView((View)finder.findRequiredView(source,R.id.etv_have_number_record_info,"field 'mHaveNumber'"),R.id.etv_have_number_record_info,"field 'mHaveNumber'");
        target.mDeathInfo=( android.widget.TextView)finder.castView((View)finder.findRequiredView(source,R.id.et_death_info_record_info,"field 'mDeathInfo'"),R.id.et_death_info_record_info,"field 'mDeathInfo'");
        // mEarmarkAdmin is cast to TextView, so whatever view carries this id must be a TextView
        // or a subclass. The activity writes the earmark count into its text and treats taps on it
        // as the way into earmark management.
        target.mEarmarkAdmin=( android.widget.TextView)finder.castView((View)finder.findRequiredView(source,R.id.ll_earmarkAdmin_record_info,"field 'mEarmarkAdmin'"),R.id.ll_earmarkAdmin_record_info,"field 'mEarmarkAdmin'");
        // mGridView holds the bill's photos. The activity resizes it at runtime to fit them all in
        // one horizontal row.
        target.mGridView=( android.widget.GridView)finder.castView((View)finder.findRequiredView(source,R.id.gv_record_info,"field 'mGridView'"),R.id.gv_record_info,"field 'mGridView'");
        target.mImgJiaosong=( android.widget.ImageView)finder.castView((View)finder.findRequiredView(source,R.id.img_jiaosong_record_info,"field 'mImgJiaosong'"),R.id.img_jiaosong_record_info,"field 'mImgJiaosong'");
        target.rlJiaosongRecordInfo=( android.widget.RelativeLayout)finder.castView((View)finder.findRequiredView(source,R.id.rl_jiaosong_record_info,"field 'rlJiaosongRecordInfo'"),R.id.rl_jiaosong_record_info,"field 'rlJiaosongRecordInfo'");
        target.mImgInsurance=( android.widget.ImageView)finder.castView((View)finder.findRequiredView(source,R.id.img_insurance_record_info,"field 'mImgInsurance'"),R.id.img_insurance_record_info,"field 'mImgInsurance'");
        target.rlInsuranceRecordInfo=( android.widget.RelativeLayout)finder.castView((View)finder.findRequiredView(source,R.id.rl_insurance_record_info,"field 'rlInsuranceRecordInfo'"),R.id.rl_insurance_record_info,"field 'rlInsuranceRecordInfo'");
        target.mImgVet=( android.widget.ImageView)finder.castView((View)finder.findRequiredView(source,R.id.img_vet_record_info,"field 'mImgVet'"),R.id.img_vet_record_info,"field 'mImgVet'");
        target.rlVetRecordInfo=( android.widget.RelativeLayout)finder.castView((View)finder.findRequiredView(source,R.id.rl_vet_record_info,"field 'rlVetRecordInfo'"),R.id.rl_vet_record_info,"field 'rlVetRecordInfo'");
        target.mImgCollect=( android.widget.ImageView)finder.castView((View)finder.findRequiredView(source,R.id.img_collect_record_info,"field 'mImgCollect'"),R.id.img_collect_record_info,"field 'mImgCollect'");
        target.rlCollectRecordInfo=( android.widget.RelativeLayout)finder.castView((View)finder.findRequiredView(source,R.id.rl_collect_record_info,"field 'rlCollectRecordInfo'"),R.id.rl_collect_record_info,"field 'rlCollectRecordInfo'");
        target.mScrollView=( android.widget.ScrollView)finder.castView((View)finder.findRequiredView(source,R.id.sv_record_info,"field 'mScrollView'"),R.id.sv_record_info,"field 'mScrollView'");
        // mSave is the title bar view with id title_other. The activity relabels it and uses it as
        // the save button, dispatching on this same id in its click handler.
        target.mSave=( android.widget.TextView)finder.castView((View)finder.findRequiredView(source,R.id.title_other,"field 'mSave'"),R.id.title_other,"field 'mSave'");
        target.mHandling=( android.widget.TextView)finder.castView((View)finder.findRequiredView(source,R.id.tv_handling_record_info,"field 'mHandling'"),R.id.tv_handling_record_info,"field 'mHandling'");
        target.mImg5=( android.widget.ImageView)finder.castView((View)finder.findRequiredView(source,R.id.img_5_record_info,"field 'mImg5'"),R.id.img_5_record_info,"field 'mImg5'");
        target.rl5=( android.widget.RelativeLayout)finder.castView((View)finder.findRequiredView(source,R.id.rl_5_record_info,"field 'rl5'"),R.id.rl_5_record_info,"field 'rl5'");
        target.mImg6=( android.widget.ImageView)finder.castView((View)finder.findRequiredView(source,R.id.img_6_record_info,"field 'mImg6'"),R.id.img_6_record_info,"field 'mImg6'");
        target.rl6=( android.widget.RelativeLayout)finder.castView((View)finder.findRequiredView(source,R.id.rl_6_record_info,"field 'rl6'"),R.id.rl_6_record_info,"field 'rl6'");
        target.mImg7=( android.widget.ImageView)finder.castView((View)finder.findRequiredView(source,R.id.img_7_record_info,"field 'mImg7'"),R.id.img_7_record_info,"field 'mImg7'");
        target.rl7=( android.widget.RelativeLayout)finder.castView((View)finder.findRequiredView(source,R.id.rl_7_record_info,"field 'rl7'"),R.id.rl_7_record_info,"field 'rl7'");
        target.mHandlingGroup=( android.widget.LinearLayout)finder.castView((View)finder.findRequiredView(source,R.id.ll_handling_group_record_info,"field 'mHandlingGroup'"),R.id.ll_handling_group_record_info,"field 'mHandlingGroup'");
        // toolbar is bound like the other fields, although the activity shown here never reads it.
        target.toolbar=( android.widget.LinearLayout)finder.castView((View)finder.findRequiredView(source,R.id.toolbar,"field 'toolbar'"),R.id.toolbar,"field 'toolbar'");
        target.cbIsflash=( android.widget.CheckBox)finder.castView((View)finder.findRequiredView(source,R.id.cb_isflash,"field 'cbIsflash'"),R.id.cb_isflash,"field 'cbIsflash'");
        target.llIsflash=( android.widget.LinearLayout)finder.castView((View)finder.findRequiredView(source,R.id.ll_isflash,"field 'llIsflash'"),R.id.ll_isflash,"field 'llIsflash'");
        // rgGong and rgSi are the two RadioButtons inside rgGongsi. The activity maps their ids to
        // the payType values "01" and "02" in the group's change listener.
        target.rgGong=( android.widget.RadioButton)finder.castView((View)finder.findRequiredView(source,R.id.rg_gong,"field 'rgGong'"),R.id.rg_gong,"field 'rgGong'");
        target.rgSi=( android.widget.RadioButton)finder.castView((View)finder.findRequiredView(source,R.id.rg_si,"field 'rgSi'"),R.id.rg_si,"field 'rgSi'");
        target.rgGongsi=( android.widget.RadioGroup)finder.castView((View)finder.findRequiredView(source,R.id.rg_gongsi,"field 'rgGongsi'"),R.id.rg_gongsi,"field 'rgGongsi'");
        target.llFklx=( android.widget.LinearLayout)finder.castView((View)finder.findRequiredView(source,R.id.ll_fklx,"field 'llFklx'"),R.id.ll_fklx,"field 'llFklx'");
        // etBzSurveyInfo is the editable remark field. It is filled from the bill's extend info
        // and sent unchanged in CheckBean.
        target.etBzSurveyInfo=( android.widget.EditText)finder.castView((View)finder.findRequiredView(source,R.id.et_bz_survey_info,"field 'etBzSurveyInfo'"),R.id.et_bz_survey_info,"field 'etBzSurveyInfo'");
    }
    @Override
    public void unbind(T target){
        target.mReturn=null;
        target.mTitle=null;
        target.mDocuments=null;
        target.mDocumentsType=null;
        target.mAnimalType=null;
        target.mName=null;
        target.mLinkman=null;
        target.mPhone=null;
        target.mIsCB=null;
        target.mMark=null;
        target.mNumber=null;
        target.mSJNumber=null;
        target.mClaimsNumber=null;
        target.mStubsNumber=null;
        target.mHaveNumber=null;
        target.mDeathInfo=null;
        target.mEarmarkAdmin=null;
        target.mGridView=null;
        target.mImgJiaosong=null;
        target.rlJiaosongRecordInfo=null;
        target.mImgInsurance=null;
        target.rlInsuranceRecordInfo=null;
        target.mImgVet=null;
        target.rlVetRecordInfo=null;
        target.mImgCollect=null;
        target.rlCollectRecordInfo=null;
        target.mScrollView=null;
        target.mSave=null;
        target.mHandling=null;
        target.mImg5=null;
        target.rl5=null;
        target.mImg6=null;
        target.rl6=null;
        target.mImg7=null;
        target.rl7=null;
        target.mHandlingGroup=null;
        target.toolbar=null;
        target.cbIsflash=null;
        target.llIsflash=null;
        target.rgGong=null;
        target.rgSi=null;
        target.rgGongsi=null;
        target.llFklx=null;
        target.etBzSurveyInfo=null;
    }
}
