/*
 * Connects DistributingEartagActivity to its layout: bind looks up seven views in the given source
 * by resource id, casts each to its widget type and stores it in the matching field of the target,
 * and unbind sets those same seven fields back to null. The activity's fields must stay accessible
 * to this class in the same package.
 */
package com.drarivia.yz365.function.haireartag;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class DistributingEartagActivity$$ViewBinder<T extends DistributingEartagActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required: if an id is absent or the view has another type, ButterKnife raises an
   * error whose text uses the quoted field description, so a layout edit that drops one of these
   * ids breaks binding.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.get_back_tv, "field 'mReturn'");
    target.mReturn = (TextView) finder.castView(view, R.id.get_back_tv, "field 'mReturn'");
    view = finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.suchdeaths_tv, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.rb_sao_dai_eartags, "field 'mSaoDaiTags'");
    target.mSaoDaiTags = (RadioButton) finder.castView(view, R.id.rb_sao_dai_eartags, "field 'mSaoDaiTags'");
    view = finder.findRequiredView(source, R.id.rb_sao_dai_eartags2, "field 'mSaoDaiTags2'");
    target.mSaoDaiTags2 = (RadioButton) finder.castView(view, R.id.rb_sao_dai_eartags2, "field 'mSaoDaiTags2'");
    view = finder.findRequiredView(source, R.id.rb_sao_ge_eartag, "field 'mSaoGeTag'");
    target.mSaoGeTag = (RadioButton) finder.castView(view, R.id.rb_sao_ge_eartag, "field 'mSaoGeTag'");
    view = finder.findRequiredView(source, R.id.rg_type_survey_record, "field 'mRadioGroup'");
    target.mRadioGroup = (RadioGroup) finder.castView(view, R.id.rg_type_survey_record, "field 'mRadioGroup'");
    view = finder.findRequiredView(source, R.id.fl_disbut_ear_tag, "field 'mGroup'");
    target.mGroup = (FrameLayout) finder.castView(view, R.id.fl_disbut_ear_tag, "field 'mGroup'");
  }

  @Override public void unbind(T target) {
    target.mReturn = null;
    target.mTitle = null;
    target.mSaoDaiTags = null;
    target.mSaoDaiTags2 = null;
    target.mSaoGeTag = null;
    target.mRadioGroup = null;
    target.mGroup = null;
  }
}
