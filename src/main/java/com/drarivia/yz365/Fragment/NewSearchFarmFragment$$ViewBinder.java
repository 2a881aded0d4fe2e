/*
 * Binds the fragment's eleven view fields to the views with matching IDs in the inflated layout,
 * and clears them again. bind looks up each required view in source and casts it to the field's
 * declared type. The quoted text names the field in the error ButterKnife raises when a view is
 * missing or of the wrong type. unbind sets the same fields back to null so the fragment no longer
 * holds the views once they are destroyed.
 */
package com.drarivia.yz365.Fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class NewSearchFarmFragment$$ViewBinder<T extends NewSearchFarmFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Scratch variable reused for every lookup. Each found view is stored here and then passed to
    // castView, which converts it to the target field's type.
    View view;
    // findRequiredView fails instead of returning null. A layout lacking any of these IDs
    // therefore stops binding at that lookup, and the fields after it stay unset.
    view = finder.findRequiredView(source, R.id.gv_sml_survey_list, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.gv_sml_survey_list, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.btn_sml_survey_list, "field 'btnSmlSurveyList'");
    target.btnSmlSurveyList = finder.castView(view, R.id.btn_sml_survey_list, "field 'btnSmlSurveyList'");
    view = finder.findRequiredView(source, R.id.sp_search_pasture, "field 'spinner'");
    target.spinner = finder.castView(view, R.id.sp_search_pasture, "field 'spinner'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.iv_search_delete, "field 'ivSearchDelete'");
    target.ivSearchDelete = finder.castView(view, R.id.iv_search_delete, "field 'ivSearchDelete'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch'");
    target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
    view = finder.findRequiredView(source, R.id.tv_screening_survey_list, "field 'mSelect'");
    target.mSelect = finder.castView(view, R.id.tv_screening_survey_list, "field 'mSelect'");
    view = finder.findRequiredView(source, R.id.rv_new_search, "field 'rvNewSearch'");
    target.rvNewSearch = finder.castView(view, R.id.rv_new_search, "field 'rvNewSearch'");
    view = finder.findRequiredView(source, R.id.sm_survey_list, "field 'mSlideMenuLayout'");
    target.mSlideMenuLayout = finder.castView(view, R.id.sm_survey_list, "field 'mSlideMenuLayout'");
    view = finder.findRequiredView(source, R.id.tv_search_hint, "field 'tvSearchHint'");
    target.tvSearchHint = finder.castView(view, R.id.tv_search_hint, "field 'tvSearchHint'");
    view = finder.findRequiredView(source, R.id.pull_new_search, "field 'pullNewSearch'");
    target.pullNewSearch = finder.castView(view, R.id.pull_new_search, "field 'pullNewSearch'");
  }

  @Override
  public void unbind(T target) {
    // Must mirror bind field for field. A field added to bind but not cleared here would keep its
    // old view referenced after the fragment's view is destroyed.
    target.mGridView = null;
    target.btnSmlSurveyList = null;
    target.spinner = null;
    target.etSearch = null;
    target.ivSearchDelete = null;
    target.tvSearch = null;
    target.mSelect = null;
    target.rvNewSearch = null;
    target.mSlideMenuLayout = null;
    target.tvSearchHint = null;
    target.pullNewSearch = null;
  }
}
