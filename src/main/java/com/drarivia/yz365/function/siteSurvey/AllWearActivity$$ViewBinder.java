/*
 * Looks up six views in the activity's layout by resource id and stores each in the matching
 * AllWearActivity field, then clears those fields again on unbind. Each field takes two calls:
 * findRequiredView fails when the id is absent, naming the quoted field in its message, and
 * castView converts the found view to the field's type.
 */
package com.drarivia.yz365.function.siteSurvey;

import android.view.View;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class AllWearActivity$$ViewBinder<T extends AllWearActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.get_back_tv, "field 'mReturn'");
        target.mReturn = finder.castView(view, R.id.get_back_tv, "field 'mReturn'");
        view = finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.suchdeaths_tv, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.sv_all_wear, "field 'sv'");
        target.sv = finder.castView(view, R.id.sv_all_wear, "field 'sv'");
        view = finder.findRequiredView(source, R.id.btnScan_all_wear, "field 'btnScan'");
        target.btnScan = finder.castView(view, R.id.btnScan_all_wear, "field 'btnScan'");
        view = finder.findRequiredView(source, R.id.btnClose_all_wear, "field 'btnClose'");
        target.btnClose = finder.castView(view, R.id.btnClose_all_wear, "field 'btnClose'");
        view = finder.findRequiredView(source, R.id.bt_bottom_change, "field 'btnChange'");
        target.btnChange = finder.castView(view, R.id.bt_bottom_change, "field 'btnChange'");
    }

    /**
     * Nulls every field that bind filled, so the activity stops holding its views; after this call
     * the fields must not be used until bind runs again.
     */
    @Override
    public void unbind(T target) {
        target.mReturn = null;
        target.mTitle = null;
        target.sv = null;
        target.btnScan = null;
        target.btnClose = null;
        target.btnChange = null;
    }
}
