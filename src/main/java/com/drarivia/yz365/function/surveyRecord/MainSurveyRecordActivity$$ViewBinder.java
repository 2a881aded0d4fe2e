/*
 * Connects MainSurveyRecordActivity's view fields to the inflated layout and releases them again.
 * bind looks up each of the 15 required ids in source through the Finder, casts the view to the
 * field's declared type and assigns it to the target. unbind sets the same 15 fields back to null.
 * The id and field lists here must stay in step with the activity's @Bind annotations and the
 * layout.
 */
package com.drarivia.yz365.function.surveyRecord;

import android.view.View;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class MainSurveyRecordActivity$$ViewBinder<T extends MainSurveyRecordActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Runs once per bind, in declaration order. If any id is missing from source, binding fails at
     * that lookup, and the fields after it are left unassigned.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The "field '...'" text names the field in the error that findRequiredView or castView
        // raises when the id is absent or the view has a different type. Both calls receive the
        // same id and text.
        target.mSMGridView = finder.castView((View) finder.findRequiredView(
                source, R.id.gv_sml_main_survey_record, "field 'mSMGridView'"), R.id.gv_sml_main_survey_record, "field 'mSMGridView'");
        target.mSMOK = finder.castView((View) finder.findRequiredView(
                source, R.id.btn_sml_main_survey_record, "field 'mSMOK'"), R.id.btn_sml_main_survey_record, "field 'mSMOK'");
        target.mReturn = finder.castView((View) finder.findRequiredView(
                source, R.id.get_back_tv, "field 'mReturn'"), R.id.get_back_tv, "field 'mReturn'");
        target.mTitle = finder.castView((View) finder.findRequiredView(
                source, R.id.suchdeaths_tv, "field 'mTitle'"), R.id.suchdeaths_tv, "field 'mTitle'");
        target.titleOther = finder.castView((View) finder.findRequiredView(
                source, R.id.title_other, "field 'titleOther'"), R.id.title_other, "field 'titleOther'");
        target.mSearchFarm = finder.castView((View) finder.findRequiredView(
                source, R.id.et_search_main_survey_record, "field 'mSearchFarm'"), R.id.et_search_main_survey_record, "field 'mSearchFarm'");
        target.mSearch = finder.castView((View) finder.findRequiredView(
                source, R.id.tv_search_main_survey_record, "field 'mSearch'"), R.id.tv_search_main_survey_record, "field 'mSearch'");
        target.mScreen = finder.castView((View) finder.findRequiredView(
                source, R.id.tv_screening_main_survey_record, "field 'mScreen'"), R.id.tv_screening_main_survey_record, "field 'mScreen'");
        target.mHintNothing = finder.castView((View) finder.findRequiredView(
                source, R.id.tv_hint_main_survey_record, "field 'mHintNothing'"), R.id.tv_hint_main_survey_record, "field 'mHintNothing'");
        target.mRecyclerView = finder.castView((View) finder.findRequiredView(
                source, R.id.lv_search_main_survey_record, "field 'mRecyclerView'"), R.id.lv_search_main_survey_record, "field 'mRecyclerView'");
        // The slide menu layout that hosts the town grid, the date rows and the confirm button,
        // all bound in the lines around it.
        target.mSlideMenuLayout = finder.castView((View) finder.findRequiredView(source, R.id.sm_main_survey_record, "field 'mSlideMenuLayout'"), R.id.sm_main_survey_record, "field 'mSlideMenuLayout'");

        // Date labels and their clickable rows come in start/end pairs. The rows receive clicks
        // and the labels show the chosen dates.
        target.tvStart = finder.castView((View) finder.findRequiredView(source, R.id.tv_start_main_survey_record, "field 'tvStart'"), R.id.tv_start_main_survey_record, "field 'tvStart'");
        target.rl_start = finder.castView((View) finder.findRequiredView(source, R.id.rl_start_main_survey_record, "field 'rl_start'"), R.id.rl_start_main_survey_record, "field 'rl_start'");
        target.tvEnd = finder.castView((View) finder.findRequiredView(source, R.id.tv_end_main_survey_record, "field 'tvEnd'"), R.id.tv_end_main_survey_record, "field 'tvEnd'");
        target.rl_end = finder.castView((View) finder.findRequiredView(source, R.id.rl_end_main_survey_record, "field 'rl_end'"), R.id.rl_end_main_survey_record, "field 'rl_end'");
    }

    /**
     * Clears every field that bind assigned, so the target holds no view references after
     * unbinding; any field later added to bind needs a matching null here.
     */
    @Override
    public void unbind(T target) {
        target.mSMGridView = null;
        target.mSMOK = null;
        target.mReturn = null;
        target.mTitle = null;
        target.titleOther = null;
        target.mSearchFarm = null;
        target.mSearch = null;
        target.mScreen = null;
        target.mHintNothing = null;
        target.mRecyclerView = null;
        target.mSlideMenuLayout = null;
        target.tvStart = null;
        target.rl_start = null;
        target.tvEnd = null;
        target.rl_end = null;
    }
}
