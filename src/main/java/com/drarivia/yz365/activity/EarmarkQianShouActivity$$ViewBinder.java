/*
 * Copies the four bottom-bar buttons of the scanning activity from its inflated views into the
 * activity's fields, and clears those fields again on unbind. Each lookup passes the field name to
 * the finder for use in the error raised when a required view is absent.
 */
package com.drarivia.yz365.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class EarmarkQianShouActivity$$ViewBinder<T extends com.drarivia.yz365.activity.EarmarkQianShouActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails, quoting the field name, if the id is not found under source;
   * the result is then cast to the field's Button type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.btBottomOk = finder.castView((View) finder.findRequiredView(source, R.id.bt_bottom_ok, "field 'btBottomOk'"), R.id.bt_bottom_ok, "field 'btBottomOk'");
    target.btBottomLight = finder.castView((View) finder.findRequiredView(source, R.id.bt_bottom_light, "field 'btBottomLight'"), R.id.bt_bottom_light, "field 'btBottomLight'");
    target.btBottomInput = finder.castView((View) finder.findRequiredView(source, R.id.bt_bottom_input, "field 'btBottomInput'"), R.id.bt_bottom_input, "field 'btBottomInput'");
    target.btBottomChange = finder.castView((View) finder.findRequiredView(source, R.id.bt_bottom_change, "field 'btBottomChange'"), R.id.bt_bottom_change, "field 'btBottomChange'");
  }

  /**
   * Nulls the same four fields so the target no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.btBottomOk = null;
    target.btBottomLight = null;
    target.btBottomInput = null;
    target.btBottomChange = null;
  }
}
