/*
 * Generated view binding for UnCheckActivity: bind looks up twenty views by resource ID in the
 * given source and stores each in the activity's matching @Bind field, and unbind clears the same
 * twenty fields. ButterKnife.bind(this) in the activity's onCreate goes through this binder, so
 * the activity must call it before anything touches those fields. The Finder hides the kind of
 * source, so the same code binds from an activity window or from a view. Adding, renaming or
 * removing a @Bind field in the activity needs a matching line in both methods here, or the field
 * stays null or a stale reference is kept.
 */
package com.drarivia.yz365.function.siteSurvey;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class UnCheckActivity$$ViewBinder<T extends UnCheckActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * For each field, findRequiredView looks the ID up in source and castView casts the result to
   * the field's declared type. The quoted "field '…'" text only names the field in the error
   * ButterKnife raises when the ID is absent from the layout or the view has the wrong type.
   * Because every lookup is required, one missing view aborts the whole bind, and fields after it
   * stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.getBackTv = finder.castView(finder.findRequiredView(source, R.id.get_back_tv, "field 'getBackTv'"), R.id.get_back_tv, "field 'getBackTv'");
    target.suchdeathsTv = finder.castView(finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'suchdeathsTv'"), R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    target.titleOther = finder.castView(finder.findRequiredView(source, R.id.title_other, "field 'titleOther'"), R.id.title_other, "field 'titleOther'");
    target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.mGridViewSml = finder.castView(finder.findRequiredView(source, R.id.gv_sml_survey_list, "field 'mGridViewSml'"), R.id.gv_sml_survey_list, "field 'mGridViewSml'");
    target.mOKSml = finder.castView(finder.findRequiredView(source, R.id.btn_sml_survey_list, "field 'mOKSml'"), R.id.btn_sml_survey_list, "field 'mOKSml'");
    target.mSpinner = finder.castView(finder.findRequiredView(source, R.id.sp_search, "field 'mSpinner'"), R.id.sp_search, "field 'mSpinner'");
    target.mClearEditText = finder.castView(finder.findRequiredView(source, R.id.et_search, "field 'mClearEditText'"), R.id.et_search, "field 'mClearEditText'");
    target.mSearch = finder.castView(finder.findRequiredView(source, R.id.tv_search, "field 'mSearch'"), R.id.tv_search, "field 'mSearch'");
    target.mScreening = finder.castView(finder.findRequiredView(source, R.id.tv_screening_uploaded, "field 'mScreening'"), R.id.tv_screening_uploaded, "field 'mScreening'");
    target.llTop = finder.castView(finder.findRequiredView(source, R.id.ll_top, "field 'llTop'"), R.id.ll_top, "field 'llTop'");
    target.mNothing = finder.castView(finder.findRequiredView(source, R.id.tv_hint_uploaded, "field 'mNothing'"), R.id.tv_hint_uploaded, "field 'mNothing'");
    // The layout ID lv_search_uploaded is bound to a RecyclerView field, so the view behind that
    // ID in the layout must be a RecyclerView or the cast fails.
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.lv_search_uploaded, "field 'mRecyclerView'"), R.id.lv_search_uploaded, "field 'mRecyclerView'");
    target.tvCarFeiTotal = finder.castView(finder.findRequiredView(source, R.id.tv_car_fei_total, "field 'tvCarFeiTotal'"), R.id.tv_car_fei_total, "field 'tvCarFeiTotal'");
    target.tvCarFei = finder.castView(finder.findRequiredView(source, R.id.tv_car_fei, "field 'tvCarFei'"), R.id.tv_car_fei, "field 'tvCarFei'");
    target.llCarFeiFoot = finder.castView(finder.findRequiredView(source, R.id.ll_car_fei_foot, "field 'llCarFeiFoot'"), R.id.ll_car_fei_foot, "field 'llCarFeiFoot'");
    target.mSlideMenuLayout = finder.castView(finder.findRequiredView(source, R.id.sm_survey_uploaded, "field 'mSlideMenuLayout'"), R.id.sm_survey_uploaded, "field 'mSlideMenuLayout'");
    target.tvYijiaoStart = finder.castView(finder.findRequiredView(source, R.id.tv_yijiao_start, "field 'tvYijiaoStart'"), R.id.tv_yijiao_start, "field 'tvYijiaoStart'");
    target.llTime = finder.castView(finder.findRequiredView(source, R.id.ll_time, "field 'llTime'"), R.id.ll_time, "field 'llTime'");
    target.tvClear = finder.castView(finder.findRequiredView(source, R.id.tv_clear, "field 'tvClear'"), R.id.tv_clear, "field 'tvClear'");
  }

  /**
   * Sets all twenty fields bound above to null, so the activity holds no view references after
   * unbinding and any later access to them throws a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.getBackTv = null;
    target.suchdeathsTv = null;
    target.titleOther = null;
    target.toolbar = null;
    target.mGridViewSml = null;
    target.mOKSml = null;
    target.mSpinner = null;
    target.mClearEditText = null;
    target.mSearch = null;
    target.mScreening = null;
    target.llTop = null;
    target.mNothing = null;
    target.mRecyclerView = null;
    target.tvCarFeiTotal = null;
    target.tvCarFei = null;
    target.llCarFeiFoot = null;
    target.mSlideMenuLayout = null;
    target.tvYijiaoStart = null;
    target.llTime = null;
    target.tvClear = null;
  }
}
