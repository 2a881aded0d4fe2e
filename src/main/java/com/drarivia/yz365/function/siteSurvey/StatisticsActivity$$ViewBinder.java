/*
 * Fills the five view fields of a StatisticsActivity from a view source and clears them again:
 * bind looks up each id, casts it to the field's type and stores it, and unbind drops the same
 * five references.
 */
package com.drarivia.yz365.function.siteSurvey;

import android.view.View;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class StatisticsActivity$$ViewBinder<T extends StatisticsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent, and castView throws on a type mismatch; the
        // quoted field name only labels those errors.
        view = finder.findRequiredView(source, R.id.get_back_tv, "field 'mReturn'");
        target.mReturn = finder.castView(view, R.id.get_back_tv, "field 'mReturn'");
        view = finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.suchdeaths_tv, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.tv_total_statistics, "field 'mTotal'");
        target.mTotal = finder.castView(view, R.id.tv_total_statistics, "field 'mTotal'");
        view = finder.findRequiredView(source, R.id.tv_amount6_statistics, "field 'mAmount6'");
        target.mAmount6 = finder.castView(view, R.id.tv_amount6_statistics, "field 'mAmount6'");
        view = finder.findRequiredView(source, R.id.lv_tj, "field 'lvTj'");
        target.lvTj = finder.castView(view, R.id.lv_tj, "field 'lvTj'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are nulled; the views themselves are left as they are.
        target.mReturn = null;
        target.mTitle = null;
        target.mTotal = null;
        target.mAmount6 = null;
        target.lvTj = null;
    }
}
