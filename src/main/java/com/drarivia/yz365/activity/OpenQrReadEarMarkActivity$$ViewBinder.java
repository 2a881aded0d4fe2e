/*
 * Looks up the activity's three bottom image buttons by id, stores them in its annotated fields,
 * and clears those fields again on unbind.
 */
package com.drarivia.yz365.activity;

import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class OpenQrReadEarMarkActivity$$ViewBinder<T extends com.drarivia.yz365.activity.OpenQrReadEarMarkActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup goes through findRequiredView, so if the layout lacks one of these ids, binding
    // stops with an error that names the field.
    View view;
    view = finder.findRequiredView(source, R.id.bt_bottom_light, "field 'flashBtnIv'");
    target.flashBtnIv = finder.castView(view, R.id.bt_bottom_light, "field 'flashBtnIv'");
    view = finder.findRequiredView(source, R.id.bt_bottom_input, "field 'btBottomInput'");
    target.btBottomInput = finder.castView(view, R.id.bt_bottom_input, "field 'btBottomInput'");
    view = finder.findRequiredView(source, R.id.bt_bottom_change, "field 'btBottomChange'");
    target.btBottomChange = finder.castView(view, R.id.bt_bottom_change, "field 'btBottomChange'");
  }

  @Override
  public void unbind(T target) {
    // Setting the fields to null means the activity no longer holds these views after unbind.
    target.flashBtnIv = null;
    target.btBottomInput = null;
    target.btBottomChange = null;
  }
}
