/*
 * Copies eleven views from the inflated layout into the matching fields of a SurveyListActivity2,
 * and unbind later drops the same eleven references. The activity can touch those fields only
 * after bind has run. After unbind each field is null again, so any later access through it
 * throws. Each lookup pairs a resource id with the field it fills, and the quoted string only
 * names that field in the error raised when the view is absent.
 */
package com.drarivia.yz365.function.siteSurvey;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jkb.slidemenu.SlideMenuLayout;
import com.drarivia.yz365.R;
import com.drarivia.yz365.view.ClearEditText;
import com.drarivia.yz365.view.NoScrollGridView;
import com.drarivia.yz365.view.recyclerview.SwipeRecyclerView;

public class SurveyListActivity2$$ViewBinder<T extends SurveyListActivity2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.get_back_tv, "field 'mReturn'");
    target.mReturn = finder.castView(view, R.id.get_back_tv, "field 'mReturn'");
    view = finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.suchdeaths_tv, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.title_other, "field 'mRecord'");
    target.mRecord = finder.castView(view, R.id.title_other, "field 'mRecord'");
    view = finder.findRequiredView(source, R.id.et_search_survey_list, "field 'mClearEditText'");
    target.mClearEditText = finder.castView(view, R.id.et_search_survey_list, "field 'mClearEditText'");
    view = finder.findRequiredView(source, R.id.tv_search_survey_list, "field 'mQuery'");
    target.mQuery = finder.castView(view, R.id.tv_search_survey_list, "field 'mQuery'");
    view = finder.findRequiredView(source, R.id.tv_hint_survey_list, "field 'mNothing'");
    target.mNothing = finder.castView(view, R.id.tv_hint_survey_list, "field 'mNothing'");
    view = finder.findRequiredView(source, R.id.lv_search_survey_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.lv_search_survey_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.sm_survey_list, "field 'mSlideMenuLayout'");
    target.mSlideMenuLayout = finder.castView(view, R.id.sm_survey_list, "field 'mSlideMenuLayout'");
    view = finder.findRequiredView(source, R.id.tv_screening_survey_list, "field 'mScreening'");
    target.mScreening = finder.castView(view, R.id.tv_screening_survey_list, "field 'mScreening'");
    view = finder.findRequiredView(source, R.id.gv_sml_survey_list, "field 'mGridViewSml'");
    target.mGridViewSml = finder.castView(view, R.id.gv_sml_survey_list, "field 'mGridViewSml'");
    view = finder.findRequiredView(source, R.id.btn_sml_survey_list, "field 'mOKSml'");
    target.mOKSml = finder.castView(view, R.id.btn_sml_survey_list, "field 'mOKSml'");
  }

  @Override
  public void unbind(T target) {
    target.mReturn = null;
    target.mTitle = null;
    target.mRecord = null;
    target.mClearEditText = null;
    target.mQuery = null;
    target.mNothing = null;
    target.mRecyclerView = null;
    target.mSlideMenuLayout = null;
    target.mScreening = null;
    target.mGridViewSml = null;
    target.mOKSml = null;
  }
}
