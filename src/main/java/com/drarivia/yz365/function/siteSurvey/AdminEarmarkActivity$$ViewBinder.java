/*
 * Binds AdminEarmarkActivity's eight view fields to their layout views and clears them again. bind
 * looks up each required view by id in the given source and casts it to the field's type. unbind
 * nulls the same fields so the activity no longer holds the views.
 */
package com.drarivia.yz365.function.siteSurvey;

import android.view.View;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class AdminEarmarkActivity$$ViewBinder<T extends AdminEarmarkActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each required lookup fails with an error naming the field from its description string
        // when the id is absent from the source, so every id here must exist in the bound layout.
        View view;
        view = finder.findRequiredView(source, R.id.get_back_tv, "field 'mReturn'");
        target.mReturn = finder.castView(view, R.id.get_back_tv, "field 'mReturn'");
        view = finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.suchdeaths_tv, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.bt_admin_earmark_statistics, "field 'mStatistics'");
        target.mStatistics = finder.castView(view, R.id.bt_admin_earmark_statistics, "field 'mStatistics'");
        view = finder.findRequiredView(source, R.id.bt_admin_earmark_finish, "field 'mOK'");
        target.mOK = finder.castView(view, R.id.bt_admin_earmark_finish, "field 'mOK'");
        view = finder.findRequiredView(source, R.id.elv_admin_earmark, "field 'elvAdminEarmark'");
        target.elvAdminEarmark = finder.castView(view, R.id.elv_admin_earmark, "field 'elvAdminEarmark'");
        view = finder.findRequiredView(source, R.id.title_other, "field 'mShare'");
        target.mShare = finder.castView(view, R.id.title_other, "field 'mShare'");
        view = finder.findRequiredView(source, R.id.tv_info_admin_earmark, "field 'info'");
        target.info = finder.castView(view, R.id.tv_info_admin_earmark, "field 'info'");
        view = finder.findRequiredView(source, R.id.tv_total_admin_earmark, "field 'mTotal'");
        target.mTotal = finder.castView(view, R.id.tv_total_admin_earmark, "field 'mTotal'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields that bind sets, so a field added to bind needs a matching null
        // here.
        target.mReturn = null;
        target.mTitle = null;
        target.mStatistics = null;
        target.mOK = null;
        target.elvAdminEarmark = null;
        target.mShare = null;
        target.info = null;
        target.mTotal = null;
    }
}
