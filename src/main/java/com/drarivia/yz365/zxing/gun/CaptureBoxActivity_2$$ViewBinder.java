/*
 * Copies thirteen views out of the inflated layout into the capture activity's fields, and clears
 * them again. bind looks up each view by resource id through the Finder, casts it to the type of
 * its field and stores it on the target. unbind nulls the same thirteen fields, so the target no
 * longer holds the views. bind must run before the activity touches any of these fields.
 */
package com.drarivia.yz365.zxing.gun;

import android.view.View;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

// Generated code from Butter Knife. Do not modify!
public class CaptureBoxActivity_2$$ViewBinder<T extends com.drarivia.yz365.zxing.gun.CaptureBoxActivity_2> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required. When an id is missing from source, Butter Knife raises an error
   * carrying the quoted field description instead of leaving the field null, so the layout must
   * contain all thirteen ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused as a scratch holder for each lookup before the cast into its typed field.
    View view;
    view = finder.findRequiredView(source, R.id.sv_capture1, "field 'sv'");
    // castView casts to whatever type the target field declares, for example SurfaceView for sv.
    target.sv = finder.castView(view, R.id.sv_capture1, "field 'sv'");
    view = finder.findRequiredView(source, R.id.vfv_capture1, "field 'viewfinderView'");
    target.viewfinderView = finder.castView(view, R.id.vfv_capture1, "field 'viewfinderView'");
    view = finder.findRequiredView(source, R.id.tv_capture_tip, "field 'tvCaptureTip'");
    target.tvCaptureTip = finder.castView(view, R.id.tv_capture_tip, "field 'tvCaptureTip'");
    view = finder.findRequiredView(source, R.id.btn_capture1, "field 'btnCapture1'");
    target.btnCapture1 = finder.castView(view, R.id.btn_capture1, "field 'btnCapture1'");
    view = finder.findRequiredView(source, R.id.bt_bottom_ok, "field 'btBottomOk'");
    target.btBottomOk = finder.castView(view, R.id.bt_bottom_ok, "field 'btBottomOk'");
    view = finder.findRequiredView(source, R.id.bt_bottom_light, "field 'btBottomLight'");
    target.btBottomLight = finder.castView(view, R.id.bt_bottom_light, "field 'btBottomLight'");
    view = finder.findRequiredView(source, R.id.bt_bottom_input, "field 'btBottomInput'");
    target.btBottomInput = finder.castView(view, R.id.bt_bottom_input, "field 'btBottomInput'");
    view = finder.findRequiredView(source, R.id.bt_bottom_change, "field 'btBottomChange'");
    target.btBottomChange = finder.castView(view, R.id.bt_bottom_change, "field 'btBottomChange'");
    view = finder.findRequiredView(source, R.id.layout_bottom, "field 'layoutBottom'");
    target.layoutBottom = finder.castView(view, R.id.layout_bottom, "field 'layoutBottom'");
    view = finder.findRequiredView(source, R.id.ll_bottom_light, "field 'llBottomLight'");
    target.llBottomLight = finder.castView(view, R.id.ll_bottom_light, "field 'llBottomLight'");
    view = finder.findRequiredView(source, R.id.ll_bottom_input, "field 'llBottomInput'");
    target.llBottomInput = finder.castView(view, R.id.ll_bottom_input, "field 'llBottomInput'");
    view = finder.findRequiredView(source, R.id.ll_bottom_ok, "field 'llBottomOk'");
    target.llBottomOk = finder.castView(view, R.id.ll_bottom_ok, "field 'llBottomOk'");
    view = finder.findRequiredView(source, R.id.ll_bottom_change, "field 'llBottomChange'");
    target.llBottomChange = finder.castView(view, R.id.ll_bottom_change, "field 'llBottomChange'");
  }

  /**
   * Clears exactly the fields bind assigned, in the same order. After this the target's view
   * fields stay null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.sv = null;
    target.viewfinderView = null;
    target.tvCaptureTip = null;
    target.btnCapture1 = null;
    target.btBottomOk = null;
    target.btBottomLight = null;
    target.btBottomInput = null;
    target.btBottomChange = null;
    target.layoutBottom = null;
    target.llBottomLight = null;
    target.llBottomInput = null;
    target.llBottomOk = null;
    target.llBottomChange = null;
  }
}
