/*
 * Wires the fragment's eleven view fields to views in its layout: bind looks each one up by
 * resource id in the given source, casts it to the field's type and stores it on the target, and
 * unbind later clears the same eleven fields. The fields must be bound before the fragment reads
 * any of them, and they are null again once unbind has run.
 */
package com.drarivia.yz365.fangyi;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.jkb.slidemenu.SlideMenuLayout;
import com.drarivia.yz365.R;
import com.drarivia.yz365.view.ClearEditText;
import com.drarivia.yz365.view.NoScrollGridView;

/**
 * The type bound lets bind write the fragment's fields directly, so those fields cannot be private
 * and must stay visible to this package.
 */
public class FangyiNewSearchFarmFragment$$ViewBinder<T extends FangyiNewSearchFarmFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a missing id or a view of the wrong type stops binding with an
   * error that quotes the description string, such as field 'mGridView'.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup, because every raw view is only needed until it has been
    // cast and stored.
    View view;
    view = finder.findRequiredView(source, R.id.gv_sml_survey_list, "field 'mGridView'");
    target.mGridView = (NoScrollGridView) finder.castView(view, R.id.gv_sml_survey_list, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.btn_sml_survey_list, "field 'btnSmlSurveyList'");
    target.btnSmlSurveyList = (Button) finder.castView(view, R.id.btn_sml_survey_list, "field 'btnSmlSurveyList'");
    view = finder.findRequiredView(source, R.id.sp_search_pasture, "field 'spinner'");
    target.spinner = (Spinner) finder.castView(view, R.id.sp_search_pasture, "field 'spinner'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = (ClearEditText) finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.iv_search_delete, "field 'ivSearchDelete'");
    target.ivSearchDelete = (ImageView) finder.castView(view, R.id.iv_search_delete, "field 'ivSearchDelete'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch'");
    target.tvSearch = (TextView) finder.castView(view, R.id.tv_search, "field 'tvSearch'");
    view = finder.findRequiredView(source, R.id.tv_screening_survey_list, "field 'mSelect'");
    target.mSelect = (TextView) finder.castView(view, R.id.tv_screening_survey_list, "field 'mSelect'");
    view = finder.findRequiredView(source, R.id.rv_new_search, "field 'rvNewSearch'");
    target.rvNewSearch = (RecyclerView) finder.castView(view, R.id.rv_new_search, "field 'rvNewSearch'");
    view = finder.findRequiredView(source, R.id.sm_survey_list, "field 'mSlideMenuLayout'");
    target.mSlideMenuLayout = (SlideMenuLayout) finder.castView(view, R.id.sm_survey_list, "field 'mSlideMenuLayout'");
    view = finder.findRequiredView(source, R.id.tv_search_hint, "field 'tvSearchHint'");
    target.tvSearchHint = (TextView) finder.castView(view, R.id.tv_search_hint, "field 'tvSearchHint'");
    view = finder.findRequiredView(source, R.id.pull_new_search, "field 'pullNewSearch'");
    target.pullNewSearch = (PullToRefreshScrollView) finder.castView(view, R.id.pull_new_search, "field 'pullNewSearch'");
  }

  /**
   * Only the target's references are dropped and the views themselves are left untouched, so any
   * use of these fields after this call needs a fresh bind first.
   */
  @Override public void unbind(T target) {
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
