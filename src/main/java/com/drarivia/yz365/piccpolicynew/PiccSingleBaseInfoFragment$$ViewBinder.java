/*
 * Binds the fragment's view fields to its inflated layout and releases them again. bind runs when
 * ButterKnife.bind(this, view) is called from the fragment's onCreateView. For each field it asks
 * the Finder for a required view by resource ID inside source, casts that view to the field's
 * declared type and stores it directly on the target, so those fields cannot be private. unbind
 * sets the same 27 fields back to null, so the fragment keeps no reference to a destroyed view
 * hierarchy.
 */
package com.drarivia.yz365.piccpolicynew;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;
import com.drarivia.yz365.view.SignatureView2;

/**
 * ButterKnife locates this binder by appending $$ViewBinder to the target class name. The class
 * name and package must therefore stay in step with PiccSingleBaseInfoFragment. The bound on T
 * also accepts subclasses of the fragment.
 */
public class PiccSingleBaseInfoFragment$$ViewBinder<T extends PiccSingleBaseInfoFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required. If a resource ID is absent from source, findRequiredView fails
     * with an error quoting the field description string, and the binding stops there, leaving the
     * later fields unset. The description strings only feed those error messages.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One View variable is reused for every lookup. castView takes its type from the field
        // being assigned, so a layout element of another type fails with a ClassCastException at
        // that assignment.
        View view;
        view = finder.findRequiredView(source, R.id.tv_person_base_info, "field 'mPerson'");
        target.mPerson = finder.castView(view, R.id.tv_person_base_info, "field 'mPerson'");
        view = finder.findRequiredView(source, R.id.tv_towns_base_info, "field 'mTowns'");
        target.mTowns = finder.castView(view, R.id.tv_towns_base_info, "field 'mTowns'");
        view = finder.findRequiredView(source, R.id.tv_country_base_info, "field 'tvCountryBaseInfo'");
        target.tvCountryBaseInfo = finder.castView(view, R.id.tv_country_base_info, "field 'tvCountryBaseInfo'");
        view = finder.findRequiredView(source, R.id.et_address_base_info, "field 'mAddress'");
        target.mAddress = finder.castView(view, R.id.et_address_base_info, "field 'mAddress'");
        view = finder.findRequiredView(source, R.id.et_allNumber_base_info, "field 'mAllNumber'");
        target.mAllNumber = finder.castView(view, R.id.et_allNumber_base_info, "field 'mAllNumber'");
        view = finder.findRequiredView(source, R.id.tv_type_base_info, "field 'mFarmType'");
        target.mFarmType = finder.castView(view, R.id.tv_type_base_info, "field 'mFarmType'");
        view = finder.findRequiredView(source, R.id.et_person2_base_info, "field 'mPerson2'");
        target.mPerson2 = finder.castView(view, R.id.et_person2_base_info, "field 'mPerson2'");
        view = finder.findRequiredView(source, R.id.ll_base_info_linkman, "field 'llBaseInfoLinkman'");
        target.llBaseInfoLinkman = finder.castView(view, R.id.ll_base_info_linkman, "field 'llBaseInfoLinkman'");
        view = finder.findRequiredView(source, R.id.et_principal_base_info, "field 'mPrincipal'");
        target.mPrincipal = finder.castView(view, R.id.et_principal_base_info, "field 'mPrincipal'");
        view = finder.findRequiredView(source, R.id.ll_base_info_phone, "field 'llBaseInfoPhone'");
        target.llBaseInfoPhone = finder.castView(view, R.id.ll_base_info_phone, "field 'llBaseInfoPhone'");
        view = finder.findRequiredView(source, R.id.et_phone_base_info, "field 'mPhone'");
        target.mPhone = finder.castView(view, R.id.et_phone_base_info, "field 'mPhone'");
        view = finder.findRequiredView(source, R.id.tv_documentsType_phone_info, "field 'mDocumentsType'");
        target.mDocumentsType = finder.castView(view, R.id.tv_documentsType_phone_info, "field 'mDocumentsType'");
        view = finder.findRequiredView(source, R.id.et_code_photo_info, "field 'mCode'");
        target.mCode = finder.castView(view, R.id.et_code_photo_info, "field 'mCode'");
        // Each card image and its delete button are bound as separate views, so the fragment can
        // show or hide the delete buttons without touching the images.
        view = finder.findRequiredView(source, R.id.img_card1, "field 'imgCard1'");
        target.imgCard1 = finder.castView(view, R.id.img_card1, "field 'imgCard1'");
        view = finder.findRequiredView(source, R.id.delete_card1, "field 'imgDeleteCard1'");
        target.imgDeleteCard1 = finder.castView(view, R.id.delete_card1, "field 'imgDeleteCard1'");
        view = finder.findRequiredView(source, R.id.img_card2, "field 'imgCard2'");
        target.imgCard2 = finder.castView(view, R.id.img_card2, "field 'imgCard2'");
        view = finder.findRequiredView(source, R.id.delete_card2, "field 'imgDeleteCard2'");
        target.imgDeleteCard2 = finder.castView(view, R.id.delete_card2, "field 'imgDeleteCard2'");
        view = finder.findRequiredView(source, R.id.tv_terms_base_info, "field 'tvTermsBaseInfo'");
        target.tvTermsBaseInfo = finder.castView(view, R.id.tv_terms_base_info, "field 'tvTermsBaseInfo'");
        view = finder.findRequiredView(source, R.id.ll_isNF_base_info, "field 'll_CheckBoxGroup'");
        target.ll_CheckBoxGroup = finder.castView(view, R.id.ll_isNF_base_info, "field 'll_CheckBoxGroup'");
        view = finder.findRequiredView(source, R.id.cb_CheckBox_base_info, "field 'mCheckBox'");
        target.mCheckBox = finder.castView(view, R.id.cb_CheckBox_base_info, "field 'mCheckBox'");
        view = finder.findRequiredView(source, R.id.lila_age, "field 'lilaAge'");
        target.lilaAge = finder.castView(view, R.id.lila_age, "field 'lilaAge'");
        view = finder.findRequiredView(source, R.id.et_age_base_info, "field 'mMonthAge'");
        target.mMonthAge = finder.castView(view, R.id.et_age_base_info, "field 'mMonthAge'");
        view = finder.findRequiredView(source, R.id.et_number_base_info, "field 'mNumber'");
        target.mNumber = finder.castView(view, R.id.et_number_base_info, "field 'mNumber'");
        view = finder.findRequiredView(source, R.id.tv_start_time_base_info, "field 'startTime'");
        target.startTime = finder.castView(view, R.id.tv_start_time_base_info, "field 'startTime'");
        view = finder.findRequiredView(source, R.id.tv_end_time_base_info, "field 'endTime'");
        target.endTime = finder.castView(view, R.id.tv_end_time_base_info, "field 'endTime'");
        // The two signature panels are bound as the custom SignatureView2 type. The fragment sets
        // their titles and listeners right after binding, so both must exist in the layout.
        view = finder.findRequiredView(source, R.id.rl_yzhih_info, "field 'rl_YangZhi'");
        target.rl_YangZhi = finder.castView(view, R.id.rl_yzhih_info, "field 'rl_YangZhi'");
        view = finder.findRequiredView(source, R.id.rl_baoxian_info, "field 'rl_BaoXian'");
        target.rl_BaoXian = finder.castView(view, R.id.rl_baoxian_info, "field 'rl_BaoXian'");
    }

    /**
     * Called through ButterKnife.unbind from the fragment's onDestroyView. Any code that still
     * runs on the fragment afterwards, such as an upload callback, sees null fields and has to
     * check for them.
     */
    @Override
    public void unbind(T target) {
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
