/*
 * Copies four required bottom-bar buttons from the source into the target activity's fields by
 * resource id, casting each to the field's type, and unbind sets those same fields back to null.
 * findRequiredView throws when an id is absent, so the inflated layout must hold all four buttons
 * before bind runs.
 */
package com.drarivia.yz365.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class EarmarkFaFangBoxActivity$$ViewBinder<T extends com.drarivia.yz365.activity.EarmarkFaFangBoxActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.bt_bottom_ok, "field 'btBottomOk'");
        target.btBottomOk = finder.castView(view, R.id.bt_bottom_ok, "field 'btBottomOk'");
        view = finder.findRequiredView(source, R.id.bt_bottom_light, "field 'btBottomLight'");
        target.btBottomLight = finder.castView(view, R.id.bt_bottom_light, "field 'btBottomLight'");
        view = finder.findRequiredView(source, R.id.bt_bottom_input, "field 'btBottomInput'");
        target.btBottomInput = finder.castView(view, R.id.bt_bottom_input, "field 'btBottomInput'");
        view = finder.findRequiredView(source, R.id.bt_bottom_change, "field 'btBottomChange'");
        target.btBottomChange = finder.castView(view, R.id.bt_bottom_change, "field 'btBottomChange'");
    }

    /**
     * Clears only the four button fields that bind filled in, so the activity stops holding those
     * views once it is unbound.
     */
    @Override
    public void unbind(T target) {
        target.btBottomOk = null;
        target.btBottomLight = null;
        target.btBottomInput = null;
        target.btBottomChange = null;
    }
}
