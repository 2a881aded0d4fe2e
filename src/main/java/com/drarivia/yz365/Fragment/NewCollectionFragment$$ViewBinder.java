/*
 * Binds NewCollectionFragment's six views by id: the search box, search button, screening button,
 * empty hint, list and new-collection label. bind looks up each required view in source and casts
 * it into the matching target field. ButterKnife fails with the given field description if any id
 * is missing. unbind sets all six fields back to null, so the fragment keeps no references to a
 * destroyed view hierarchy.
 */
package com.drarivia.yz365.Fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;
import com.drarivia.yz365.view.ClearEditText;

public class NewCollectionFragment$$ViewBinder<T extends NewCollectionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_search_survey_list, "field 'mClearEditText'");
    target.mClearEditText = finder.castView(view, R.id.et_search_survey_list, "field 'mClearEditText'");
    view = finder.findRequiredView(source, R.id.tv_search_survey_list, "field 'mQuery'");
    target.mQuery = finder.castView(view, R.id.tv_search_survey_list, "field 'mQuery'");
    view = finder.findRequiredView(source, R.id.tv_screening_survey_list, "field 'mScreening'");
    target.mScreening = finder.castView(view, R.id.tv_screening_survey_list, "field 'mScreening'");
    view = finder.findRequiredView(source, R.id.tv_hint_survey_list, "field 'mNothing'");
    target.mNothing = finder.castView(view, R.id.tv_hint_survey_list, "field 'mNothing'");
    view = finder.findRequiredView(source, R.id.lv_search_survey_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.lv_search_survey_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_new_collection, "field 'tvNewCollection'");
    target.tvNewCollection = finder.castView(view, R.id.tv_new_collection, "field 'tvNewCollection'");
  }

  /**
   * Runs from ButterKnife.unbind in the fragment's onDestroyView.
   */
  @Override public void unbind(T target) {
    target.mClearEditText = null;
    target.mQuery = null;
    target.mScreening = null;
    target.mNothing = null;
    target.mRecyclerView = null;
    target.tvNewCollection = null;
  }
}
