/*
 * Looks up the three bottom-bar image buttons of OpenQrReadEarMarkActivity by resource id and
 * casts them into its fields; findRequiredView fails the bind if a view is missing. unbind nulls
 * the same fields so the activity no longer holds those views.
 */
package com.drarivia.yz365.function.siteSurvey;

import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class OpenQrReadEarMarkActivity$$ViewBinder<T extends OpenQrReadEarMarkActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
    // Only these three fields are cleared; views the activity finds through its own findView calls
    // are not touched here.
    target.flashBtnIv = null;
    target.btBottomInput = null;
    target.btBottomChange = null;
  }
}
