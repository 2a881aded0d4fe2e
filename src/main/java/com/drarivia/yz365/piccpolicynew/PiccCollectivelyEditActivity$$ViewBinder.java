/*
 * Copies each of the activity's thirteen bound views out of the given source into its fields, and
 * clears them all again. bind looks up every view by resource id and casts it to the field's
 * declared type. unbind nulls the same fields so the activity stops holding them. The quoted
 * strings name the field in the finder's error reports.
 */
package com.drarivia.yz365.piccpolicynew;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

/**
 * The type parameter lets one binder fill the activity or any subclass, because every field is
 * reached through target.
 */
public class PiccCollectivelyEditActivity$$ViewBinder<T extends PiccCollectivelyEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.get_back_tv, "field 'mReturn'");
    target.mReturn = finder.castView(view, R.id.get_back_tv, "field 'mReturn'");
    view = finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.suchdeaths_tv, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.lilaDj, "field 'LilaDj'");
    target.LilaDj = finder.castView(view, R.id.lilaDj, "field 'LilaDj'");
    view = finder.findRequiredView(source, R.id.tv_name_dj, "field 'mDjName'");
    target.mDjName = finder.castView(view, R.id.tv_name_dj, "field 'mDjName'");
    view = finder.findRequiredView(source, R.id.tv_name_towns, "field 'mTownName'");
    target.mTownName = finder.castView(view, R.id.tv_name_towns, "field 'mTownName'");
    view = finder.findRequiredView(source, R.id.tv_terms_base_info, "field 'tvTermsBaseInfo'");
    target.tvTermsBaseInfo = finder.castView(view, R.id.tv_terms_base_info, "field 'tvTermsBaseInfo'");
    view = finder.findRequiredView(source, R.id.lila_amount, "field 'LilaAmount'");
    target.LilaAmount = finder.castView(view, R.id.lila_amount, "field 'LilaAmount'");
    view = finder.findRequiredView(source, R.id.et_amount, "field 'mAmount'");
    target.mAmount = finder.castView(view, R.id.et_amount, "field 'mAmount'");
    view = finder.findRequiredView(source, R.id.et_name_policy, "field 'mPolicyName'");
    target.mPolicyName = finder.castView(view, R.id.et_name_policy, "field 'mPolicyName'");
    view = finder.findRequiredView(source, R.id.tv_start_time_base_info, "field 'startTime'");
    target.startTime = finder.castView(view, R.id.tv_start_time_base_info, "field 'startTime'");
    view = finder.findRequiredView(source, R.id.tv_end_time_base_info, "field 'endTime'");
    target.endTime = finder.castView(view, R.id.tv_end_time_base_info, "field 'endTime'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.tv_delel, "field 'tvDelel'");
    target.tvDelel = finder.castView(view, R.id.tv_delel, "field 'tvDelel'");
  }

  @Override
  public void unbind(T target) {
    target.mReturn = null;
    target.mTitle = null;
    target.LilaDj = null;
    target.mDjName = null;
    target.mTownName = null;
    target.tvTermsBaseInfo = null;
    target.LilaAmount = null;
    target.mAmount = null;
    target.mPolicyName = null;
    target.startTime = null;
    target.endTime = null;
    target.tvSave = null;
    target.tvDelel = null;
  }
}
