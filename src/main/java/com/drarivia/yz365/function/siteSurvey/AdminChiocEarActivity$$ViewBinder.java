/*
 * Binds the six view fields of AdminChiocEarActivity by looking up each id through ButterKnife's
 * Finder and casting the view to the field's type, then nulls the same fields on unbind.
 * findRequiredView fails with the quoted field description when an id is absent from the source,
 * so the layout holding all six ids must already be in place when bind runs.
 */
package com.drarivia.yz365.function.siteSurvey;

import android.view.View;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class AdminChiocEarActivity$$ViewBinder<T extends AdminChiocEarActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair looks up the view first and then casts it to the field's declared type; a view
        // of the wrong class fails at the cast.
        view = finder.findRequiredView(source, R.id.expandableList, "field 'expandableListView'");
        target.expandableListView = finder.castView(view, R.id.expandableList, "field 'expandableListView'");
        view = finder.findRequiredView(source, R.id.Close_btn, "field 'mClose_btn'");
        target.mClose_btn = finder.castView(view, R.id.Close_btn, "field 'mClose_btn'");
        view = finder.findRequiredView(source, R.id.rg_btn, "field 'mrg_btn'");
        target.mrg_btn = finder.castView(view, R.id.rg_btn, "field 'mrg_btn'");
        view = finder.findRequiredView(source, R.id.uploading_btn, "field 'mUpload_btn'");
        target.mUpload_btn = finder.castView(view, R.id.uploading_btn, "field 'mUpload_btn'");
        view = finder.findRequiredView(source, R.id.get_back_tv, "field 'getBackTv'");
        target.getBackTv = finder.castView(view, R.id.get_back_tv, "field 'getBackTv'");
        view = finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
        target.suchdeathsTv = finder.castView(view, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    }

    /**
     * Nulls exactly the fields that bind sets, so a field added to bind needs a matching line
     * here.
     */
    @Override
    public void unbind(T target) {
        target.expandableListView = null;
        target.mClose_btn = null;
        target.mrg_btn = null;
        target.mUpload_btn = null;
        target.getBackTv = null;
        target.suchdeathsTv = null;
    }
}
