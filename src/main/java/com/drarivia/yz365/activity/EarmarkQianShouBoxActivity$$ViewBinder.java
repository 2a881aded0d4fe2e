/*
 * Fills the five Button fields of an EarmarkQianShouBoxActivity from its view hierarchy and later
 * clears them. bind looks up each view by resource id and casts it to the field's type, and unbind
 * sets the same fields back to null.
 */
package com.drarivia.yz365.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class EarmarkQianShouBoxActivity$$ViewBinder<T extends EarmarkQianShouBoxActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // Each lookup is a required one, so a missing id fails with an error that names the field.
        // The quoted field description is only used for that message, and the cast takes the
        // field's declared type.
        target.btBottomLight = finder.castView((View) finder.findRequiredView(source, R.id.bt_bottom_light, "field 'btBottomLight'"), R.id.bt_bottom_light, "field 'btBottomLight'");
        target.btBottomInput = finder.castView((View) finder.findRequiredView(source, R.id.bt_bottom_input, "field 'btBottomInput'"), R.id.bt_bottom_input, "field 'btBottomInput'");
        target.btBottomChange = finder.castView((View) finder.findRequiredView(source, R.id.bt_bottom_change, "field 'btBottomChange'"), R.id.bt_bottom_change, "field 'btBottomChange'");
        target.btnOkQianshou = finder.castView((View) finder.findRequiredView(source, R.id.btn_ok_qianshou, "field 'btnOkQianshou'"), R.id.btn_ok_qianshou, "field 'btnOkQianshou'");
        target.btBottomOk = finder.castView((View) finder.findRequiredView(source, R.id.bt_bottom_ok, "field 'btBottomOk'"), R.id.bt_bottom_ok, "field 'btBottomOk'");
    }

    @Override
    public void unbind(T target) {
        // After unbind, the activity no longer holds references to these views, and any later use
        // of the fields hits null.
        target.btBottomLight = null;
        target.btBottomInput = null;
        target.btBottomChange = null;
        target.btnOkQianshou = null;
        target.btBottomOk = null;
    }
}
