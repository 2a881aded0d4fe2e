/*
 * Connects the survey-record screen's seven view fields to their layout views, and clears them
 * again on unbind. For each id, bind looks the view up in the source through the finder and casts
 * it to the field's declared type. The description string names the field, so a lookup or cast
 * that fails can say which field it was.
 */
package com.drarivia.yz365.function.siteSurvey;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class SurveyRecordActivity$$ViewBinder<T extends com.drarivia.yz365.function.siteSurvey.SurveyRecordActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    // findRequiredView treats each of these views as mandatory, so the layout must contain every
    // id listed here before the activity can bind.
    target.mReturn = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.get_back_tv, "field 'mReturn'"), R.id.get_back_tv, "field 'mReturn'"));
    target.mTitle = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'mTitle'"), R.id.suchdeaths_tv, "field 'mTitle'"));
    target.mNotUpload = ((RadioButton)finder.castView((View)finder.findRequiredView(source, R.id.rb_not_upload_survey_record, "field 'mNotUpload'"), R.id.rb_not_upload_survey_record, "field 'mNotUpload'"));
    target.mUploaded = ((RadioButton)finder.castView((View)finder.findRequiredView(source, R.id.rb_uploaded_survey_record, "field 'mUploaded'"), R.id.rb_uploaded_survey_record, "field 'mUploaded'"));
    target.mRadioGroup = ((RadioGroup)finder.castView((View)finder.findRequiredView(source, R.id.rg_type_survey_record, "field 'mRadioGroup'"), R.id.rg_type_survey_record, "field 'mRadioGroup'"));
    target.mGroup = ((FrameLayout)finder.castView((View)finder.findRequiredView(source, R.id.fl_group_survey_record, "field 'mGroup'"), R.id.fl_group_survey_record, "field 'mGroup'"));
    target.titleOther = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.title_other, "field 'titleOther'"), R.id.title_other, "field 'titleOther'"));
  }
  
  /**
   * Nulls exactly the seven fields that bind assigns, so the activity keeps no references to views
   * from a layout it no longer shows.
   */
  @Override
  public void unbind(T target)
  {
    target.mReturn = null;
    target.mTitle = null;
    target.mNotUpload = null;
    target.mUploaded = null;
    target.mRadioGroup = null;
    target.mGroup = null;
    target.titleOther = null;
  }
}
