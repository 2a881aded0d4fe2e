/*
 * Wires ZiZhuActivity's view fields to the views of its inflated layout and clears them again.
 * bind looks up each id through the Finder, casts the found view to the field's declared type and
 * assigns it, while unbind sets the same twelve fields back to null. Both methods cover the same
 * field list, so adding a bound field to the activity means touching both.
 */
package com.drarivia.yz365.function.siteSurvey;

import android.view.View;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class ZiZhuActivity$$ViewBinder<T extends ZiZhuActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup uses findRequiredView, so a layout lacking one of these ids fails during
        // bind rather than leaving a null field; the quoted field name only labels the error
        // message.
        target.getBackTv = finder.castView((View) finder.findRequiredView(source, R.id.get_back_tv, "field 'getBackTv'"), R.id.get_back_tv, "field 'getBackTv'");
        target.suchdeathsTv = finder.castView((View) finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'suchdeathsTv'"), R.id.suchdeaths_tv, "field 'suchdeathsTv'");
        target.titleOther = finder.castView((View) finder.findRequiredView(source, R.id.title_other, "field 'titleOther'"), R.id.title_other, "field 'titleOther'");
        target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        // These ids end in 1 while the field names do not; the id alone decides which view is
        // found.
        target.tvAnimalTypeSurveyInfo = finder.castView((View) finder.findRequiredView(source, R.id.tv_animalType_survey_info1, "field 'tvAnimalTypeSurveyInfo'"), R.id.tv_animalType_survey_info1, "field 'tvAnimalTypeSurveyInfo'");
        target.tvNameSurveyInfo = finder.castView((View) finder.findRequiredView(source, R.id.tv_name_survey_info1, "field 'tvNameSurveyInfo'"), R.id.tv_name_survey_info1, "field 'tvNameSurveyInfo'");
        target.tvLinkmanSurveyInfo = finder.castView((View) finder.findRequiredView(source, R.id.tv_linkman_survey_info1, "field 'tvLinkmanSurveyInfo'"), R.id.tv_linkman_survey_info1, "field 'tvLinkmanSurveyInfo'");
        target.tvIsCBSurveyInfo = finder.castView((View) finder.findRequiredView(source, R.id.tv_isCB_survey_info1, "field 'tvIsCBSurveyInfo'"), R.id.tv_isCB_survey_info1, "field 'tvIsCBSurveyInfo'");
        target.tvMarkSurveyInfo = finder.castView((View) finder.findRequiredView(source, R.id.tv_mark_survey_info1, "field 'tvMarkSurveyInfo'"), R.id.tv_mark_survey_info1, "field 'tvMarkSurveyInfo'");
        target.llMarkSurveyInfo = finder.castView((View) finder.findRequiredView(source, R.id.ll_mark_survey_info1, "field 'llMarkSurveyInfo'"), R.id.ll_mark_survey_info1, "field 'llMarkSurveyInfo'");
        // tvNumberSurveyInfo is declared as an EditText in the activity, so castView needs the
        // view with this id to be one, and the bind fails here otherwise.
        target.tvNumberSurveyInfo = finder.castView((View) finder.findRequiredView(source, R.id.tv_number_survey_info1, "field 'tvNumberSurveyInfo'"), R.id.tv_number_survey_info1, "field 'tvNumberSurveyInfo'");
        target.tvPhotoAdminSurveyInfo = finder.castView((View) finder.findRequiredView(source, R.id.tv_photoAdmin_survey_info1, "field 'tvPhotoAdminSurveyInfo'"), R.id.tv_photoAdmin_survey_info1, "field 'tvPhotoAdminSurveyInfo'");
    }

    @Override
    public void unbind(T target) {
        // After unbind the activity holds no view references, and any later use of these fields
        // sees null.
        target.getBackTv = null;
        target.suchdeathsTv = null;
        target.titleOther = null;
        target.toolbar = null;
        target.tvAnimalTypeSurveyInfo = null;
        target.tvNameSurveyInfo = null;
        target.tvLinkmanSurveyInfo = null;
        target.tvIsCBSurveyInfo = null;
        target.tvMarkSurveyInfo = null;
        target.llMarkSurveyInfo = null;
        target.tvNumberSurveyInfo = null;
        target.tvPhotoAdminSurveyInfo = null;
    }
}
