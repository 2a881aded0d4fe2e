/*
 * Looks up the four views of a QianShouInputActivity by resource id, stores them in its fields,
 * and clears those fields again on unbind.
 */
package com.drarivia.yz365.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class QianShouInputActivity$$ViewBinder<T extends QianShouInputActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The one local variable is reused for each field. Each view is found as a required view and
    // then cast to the field's type. The quoted text names the field in the error ButterKnife
    // raises if the id is missing or the cast fails.
    View view;
    view = finder.findRequiredView(source, R.id.get_back_tv, "field 'mReturn'");
    target.mReturn = finder.castView(view, R.id.get_back_tv, "field 'mReturn'");
    view = finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.suchdeaths_tv, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.manual_et_qianshou_input, "field 'mInput'");
    target.mInput = finder.castView(view, R.id.manual_et_qianshou_input, "field 'mInput'");
    view = finder.findRequiredView(source, R.id.manual_but_qianshou_input, "field 'mOk'");
    target.mOk = finder.castView(view, R.id.manual_but_qianshou_input, "field 'mOk'");
  }

  /**
   * Nulls each field that bind set, so the activity stops holding references to its views.
   */
  @Override
  public void unbind(T target) {
    target.mReturn = null;
    target.mTitle = null;
    target.mInput = null;
    target.mOk = null;
  }
}
