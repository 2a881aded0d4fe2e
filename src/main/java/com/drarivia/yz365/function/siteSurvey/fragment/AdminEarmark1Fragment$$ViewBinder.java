/*
 * Binds the four view fields of AdminEarmark1Fragment for ButterKnife. bind finds each required
 * view by id in source and casts it into the target field, and unbind sets the same fields back to
 * null.
 */
package com.drarivia.yz365.function.siteSurvey.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class AdminEarmark1Fragment$$ViewBinder<T extends AdminEarmark1Fragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The quoted field description is what findRequiredView reports when the id is absent from
        // the layout.
        target.mOK = finder.castView((View) finder.findRequiredView(source, R.id.bt_admin_earmark_finish, "field 'mOK'"), R.id.bt_admin_earmark_finish, "field 'mOK'");
        target.elvAdminEarmark = finder.castView((View) finder.findRequiredView(source, R.id.elv_admin_earmark, "field 'elvAdminEarmark'"), R.id.elv_admin_earmark, "field 'elvAdminEarmark'");
        target.info = finder.castView((View) finder.findRequiredView(source, R.id.tv_info_admin_earmark, "field 'info'"), R.id.tv_info_admin_earmark, "field 'info'");
        target.mStatistics = finder.castView((View) finder.findRequiredView(source, R.id.bt_admin_earmark_statistics, "field 'mStatistics'"), R.id.bt_admin_earmark_statistics, "field 'mStatistics'");
    }

    @Override
    public void unbind(T target) {
        target.mOK = null;
        target.elvAdminEarmark = null;
        target.info = null;
        target.mStatistics = null;
    }
}
