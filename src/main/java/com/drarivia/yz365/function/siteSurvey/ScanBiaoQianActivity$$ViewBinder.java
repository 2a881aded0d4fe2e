/*
 * Binds the scan tip TextView into ScanBiaoQianActivity when ButterKnife.bind runs and clears it
 * again on unbind; findRequiredView fails if the layout has no view with that id.
 */
package com.drarivia.yz365.function.siteSurvey;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class ScanBiaoQianActivity$$ViewBinder<T extends com.drarivia.yz365.function.siteSurvey.ScanBiaoQianActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_capture_tip, "field 'tvCaptureTip'");
    target.tvCaptureTip = (TextView) finder.castView(view, R.id.tv_capture_tip, "field 'tvCaptureTip'");
  }

  @Override
  public void unbind(T target) {
    target.tvCaptureTip = null;
  }
}
