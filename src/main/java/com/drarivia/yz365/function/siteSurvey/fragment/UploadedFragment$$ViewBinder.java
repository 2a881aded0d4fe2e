/*
 * Binds each view field of UploadedFragment to the view with the matching id in the inflated
 * layout, and clears those fields again when the view is torn down. The fragment calls bind
 * through ButterKnife.bind right after inflation and unbind through ButterKnife.unbind in
 * onDestroyView, so the fields are non-null only between those two calls.
 */
package com.drarivia.yz365.function.siteSurvey.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class UploadedFragment$$ViewBinder<T extends com.drarivia.yz365.function.siteSurvey.fragment.UploadedFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_search_uploaded, "field 'mClearEditText'");
    target.mClearEditText = finder.castView(view, R.id.et_search_uploaded, "field 'mClearEditText'");
    view = finder.findRequiredView(source, R.id.tv_search_uploaded, "field 'mSearch'");
    target.mSearch = finder.castView(view, R.id.tv_search_uploaded, "field 'mSearch'");
    view = finder.findRequiredView(source, R.id.tv_hint_uploaded, "field 'mNothing'");
    target.mNothing = finder.castView(view, R.id.tv_hint_uploaded, "field 'mNothing'");
    view = finder.findRequiredView(source, R.id.lv_search_uploaded, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.lv_search_uploaded, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_screening_uploaded, "field 'mScreening'");
    target.mScreening = finder.castView(view, R.id.tv_screening_uploaded, "field 'mScreening'");
    view = finder.findRequiredView(source, R.id.sm_survey_uploaded, "field 'mSlideMenuLayout'");
    target.mSlideMenuLayout = finder.castView(view, R.id.sm_survey_uploaded, "field 'mSlideMenuLayout'");
    view = finder.findRequiredView(source, R.id.gv_sml_survey_list, "field 'mGridViewSml'");
    target.mGridViewSml = finder.castView(view, R.id.gv_sml_survey_list, "field 'mGridViewSml'");
    view = finder.findRequiredView(source, R.id.btn_sml_survey_list, "field 'mOKSml'");
    target.mOKSml = finder.castView(view, R.id.btn_sml_survey_list, "field 'mOKSml'");
    view = finder.findRequiredView(source, R.id.tv_selectOver_uploaded, "field 'mIsCheck'");
    target.mIsCheck = finder.castView(view, R.id.tv_selectOver_uploaded, "field 'mIsCheck'");
    view = finder.findRequiredView(source, R.id.tv_received_uploaded, "field 'mNoCheck'");
    target.mNoCheck = finder.castView(view, R.id.tv_received_uploaded, "field 'mNoCheck'");
    view = finder.findRequiredView(source, R.id.tv_car_fei_total, "field 'tvCarFeiTotal'");
    target.tvCarFeiTotal = finder.castView(view, R.id.tv_car_fei_total, "field 'tvCarFeiTotal'");
    view = finder.findRequiredView(source, R.id.tv_car_fei, "field 'tvCarFei'");
    target.tvCarFei = finder.castView(view, R.id.tv_car_fei, "field 'tvCarFei'");
    view = finder.findRequiredView(source, R.id.ll_car_fei_foot, "field 'llCarFeiFoot'");
    target.llCarFeiFoot = finder.castView(view, R.id.ll_car_fei_foot, "field 'llCarFeiFoot'");
  }

  @Override
  public void unbind(T target) {
    target.mClearEditText = null;
    target.mSearch = null;
    target.mNothing = null;
    target.mRecyclerView = null;
    target.mScreening = null;
    target.mSlideMenuLayout = null;
    target.mGridViewSml = null;
    target.mOKSml = null;
    target.mIsCheck = null;
    target.mNoCheck = null;
    target.tvCarFeiTotal = null;
    target.tvCarFei = null;
    target.llCarFeiFoot = null;
  }
}
