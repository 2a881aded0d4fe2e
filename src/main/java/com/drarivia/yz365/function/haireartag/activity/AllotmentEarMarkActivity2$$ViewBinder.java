/*
 * Binds the eight ButterKnife-annotated buttons and bottom layouts of AllotmentEarMarkActivity2 to
 * their views, and clears them again. bind must run before the activity touches these fields, and
 * unbind sets the same eight fields back to null.
 */
package com.drarivia.yz365.function.haireartag.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

/**
 * ButterKnife looks this binder up for AllotmentEarMarkActivity2 and writes straight into its
 * fields, so those fields cannot be private.
 */
public class AllotmentEarMarkActivity2$$ViewBinder<T extends AllotmentEarMarkActivity2> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the ID is missing from source, with the quoted field name
        // in the message; castView then casts the view to the field's declared type, Button or
        // LinearLayout.
        view = finder.findRequiredView(source, R.id.bt_bottom_ok, "field 'btBottomOk'");
        target.btBottomOk = finder.castView(view, R.id.bt_bottom_ok, "field 'btBottomOk'");
        view = finder.findRequiredView(source, R.id.bt_bottom_light, "field 'btBottomLight'");
        target.btBottomLight = finder.castView(view, R.id.bt_bottom_light, "field 'btBottomLight'");
        view = finder.findRequiredView(source, R.id.bt_bottom_input, "field 'btBottomInput'");
        target.btBottomInput = finder.castView(view, R.id.bt_bottom_input, "field 'btBottomInput'");
        view = finder.findRequiredView(source, R.id.bt_bottom_change, "field 'btBottomChange'");
        target.btBottomChange = finder.castView(view, R.id.bt_bottom_change, "field 'btBottomChange'");
        view = finder.findRequiredView(source, R.id.ll_bottom_light, "field 'llBottomLight'");
        target.llBottomLight = finder.castView(view, R.id.ll_bottom_light, "field 'llBottomLight'");
        view = finder.findRequiredView(source, R.id.ll_bottom_input, "field 'llBottomInput'");
        target.llBottomInput = finder.castView(view, R.id.ll_bottom_input, "field 'llBottomInput'");
        view = finder.findRequiredView(source, R.id.ll_bottom_ok, "field 'llBottomOk'");
        target.llBottomOk = finder.castView(view, R.id.ll_bottom_ok, "field 'llBottomOk'");
        view = finder.findRequiredView(source, R.id.ll_bottom_change, "field 'llBottomChange'");
        target.llBottomChange = finder.castView(view, R.id.ll_bottom_change, "field 'llBottomChange'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every bound field drops the activity's references to views from the old
        // hierarchy.
        target.btBottomOk = null;
        target.btBottomLight = null;
        target.btBottomInput = null;
        target.btBottomChange = null;
        target.llBottomLight = null;
        target.llBottomInput = null;
        target.llBottomOk = null;
        target.llBottomChange = null;
    }
}
