/*
 * Binds CaptureFragment's scan tip text view from an inflated layout when bind runs, and clears
 * that field again when unbind runs.
 */
package com.drarivia.yz365.Fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class CaptureFragment$$ViewBinder<T extends com.drarivia.yz365.Fragment.CaptureFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the layout has no such view,
    // so the cast below always receives a view.
    view = finder.findRequiredView(source, R.id.tv_capture_tip, "field 'tvCaptureTip'");
    target.tvCaptureTip = (TextView) finder.castView(view, R.id.tv_capture_tip, "field 'tvCaptureTip'");
  }

  @Override
  public void unbind(T target) {
    target.tvCaptureTip = null;
  }
}
