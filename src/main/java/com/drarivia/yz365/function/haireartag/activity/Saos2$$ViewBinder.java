/*
 * Finds five views by resource id in the given source, casts each to Button or LinearLayout, and
 * stores it in the matching field of a Saos2 target; unbind clears the same five fields.
 */
package com.drarivia.yz365.function.haireartag.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class Saos2$$ViewBinder<T extends Saos2> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView fails with the quoted field description when the id is absent, and
        // castView checks the view's type, so dropping or retyping one of these ids in the layout
        // breaks binding at runtime.
        view = finder.findRequiredView(source, R.id.bt_bottom_ok, "field 'btBottomOk'");
        target.btBottomOk = (Button) finder.castView(view, R.id.bt_bottom_ok, "field 'btBottomOk'");
        view = finder.findRequiredView(source, R.id.bt_bottom_light, "field 'btBottomLight'");
        target.btBottomLight = (Button) finder.castView(view, R.id.bt_bottom_light, "field 'btBottomLight'");
        view = finder.findRequiredView(source, R.id.bt_bottom_input, "field 'btBottomInput'");
        target.btBottomInput = (Button) finder.castView(view, R.id.bt_bottom_input, "field 'btBottomInput'");
        view = finder.findRequiredView(source, R.id.ll_bottom_change, "field 'llBottomChange'");
        target.llBottomChange = (LinearLayout) finder.castView(view, R.id.ll_bottom_change, "field 'llBottomChange'");
        view = finder.findRequiredView(source, R.id.ll_bottom_ok, "field 'llBottomOk'");
        target.llBottomOk = (LinearLayout) finder.castView(view, R.id.ll_bottom_ok, "field 'llBottomOk'");

    }

    @Override
    public void unbind(T target) {

        // Only the target's view references are cleared; the target object itself stays in use.
        target.btBottomOk = null;
        target.btBottomLight = null;
        target.btBottomInput = null;
        target.llBottomChange = null;
        target.llBottomOk = null;

    }
}
