/*
 * Looks up the four views of AdjustManualActivity by resource ID, casts each to TextView, EditText
 * or Button and stores it in the matching field. Each lookup is required, so a missing view or one
 * of the wrong type fails with the quoted field name in the error.
 */
package com.drarivia.yz365.function.earmarkadjust;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class AdjustManualActivity$$ViewBinder<T extends AdjustManualActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.get_back_tv, "field 'mReturn'");
    target.mReturn = (TextView) finder.castView(view, R.id.get_back_tv, "field 'mReturn'");
    view = finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.suchdeaths_tv, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.et_manual_adjust_manual, "field 'mManual'");
    target.mManual = (EditText) finder.castView(view, R.id.et_manual_adjust_manual, "field 'mManual'");
    view = finder.findRequiredView(source, R.id.btn_adjust_manual, "field 'mOk'");
    target.mOk = (Button) finder.castView(view, R.id.btn_adjust_manual, "field 'mOk'");
  }

  /**
   * Sets every bound field back to null so the activity stops holding its views; any use of them
   * after this gives a NullPointerException.
   */
  @Override
  public void unbind(T target) {
    target.mReturn = null;
    target.mTitle = null;
    target.mManual = null;
    target.mOk = null;
  }
}
