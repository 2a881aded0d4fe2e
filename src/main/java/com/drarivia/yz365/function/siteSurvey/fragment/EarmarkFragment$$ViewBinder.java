/*
 * Binds the two radio buttons and the radio group of the earmark layout into the target's fields,
 * and clears them on unbind; unlike the admin binder, it looks up no frame. Each lookup is
 * required, so a layout lacking one of these ids fails when bind runs.
 */
package com.drarivia.yz365.function.siteSurvey.fragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class EarmarkFragment$$ViewBinder<T extends EarmarkFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.rbAdminYes = finder.castView((View) finder.findRequiredView(source, R.id.rb_admin_yes, "field 'rbAdminYes'"), R.id.rb_admin_yes, "field 'rbAdminYes'");
        target.rbAdminNo = finder.castView((View) finder.findRequiredView(source, R.id.rb_admin_no, "field 'rbAdminNo'"), R.id.rb_admin_no, "field 'rbAdminNo'");
        target.rgAdminEarmark = finder.castView((View) finder.findRequiredView(source, R.id.rg_admin_earmark, "field 'rgAdminEarmark'"), R.id.rg_admin_earmark, "field 'rgAdminEarmark'");
    }

    @Override
    public void unbind(T target) {
        // Set to null so the fragment holds no views after its layout is gone.
        target.rbAdminYes = null;
        target.rbAdminNo = null;
        target.rgAdminEarmark = null;
    }
}
