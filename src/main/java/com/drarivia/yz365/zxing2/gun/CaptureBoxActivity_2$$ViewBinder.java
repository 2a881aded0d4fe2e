/*
 * Copies thirteen views from the capture layout into the matching fields of a
 * CaptureBoxActivity_2. bind finds each view by its id in source and casts it into the target
 * field. unbind sets those same fields back to null. Each lookup passes the field name as a
 * description, so a required view that is missing from the layout is reported against that field.
 * The ids used here must match the @Bind annotations on the activity, and bind can only run once
 * the layout holding those views exists.
 */
package com.drarivia.yz365.zxing2.gun;

import android.view.View;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

/**
 * T is bounded to the activity so that this class can assign its package-visible fields directly,
 * which means those fields cannot be private.
 */
public class CaptureBoxActivity_2$$ViewBinder<T extends com.drarivia.yz365.zxing2.gun.CaptureBoxActivity_2> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each pair of statements below finds one view and
        // then casts it to the type of the field it is stored in.
        View view;
        view = finder.findRequiredView(source, R.id.sv_capture1, "field 'sv'");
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
     * Clears exactly the fields that bind assigns, so the activity keeps no view references
     * afterwards. A binding added to bind needs a matching line here.
     */
    @Override
    public void unbind(T target) {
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
