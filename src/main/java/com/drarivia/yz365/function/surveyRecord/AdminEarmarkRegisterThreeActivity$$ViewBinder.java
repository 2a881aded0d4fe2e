/*
 * Looks up each view the activity's annotated fields need in the given source by resource id,
 * casts it to the field's widget type and assigns it, and clears the same fields again on unbind.
 * findRequiredView and castView both carry a field description for the case where a view is
 * missing or has the wrong type, so bind needs a layout that contains every listed id. bind and
 * unbind cover the same nine fields, so a view field added to the activity has to be added to
 * both.
 */
package com.drarivia.yz365.function.surveyRecord;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class AdminEarmarkRegisterThreeActivity$$ViewBinder<T extends AdminEarmarkRegisterThreeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // One local is reused for every lookup; each pair of calls finds a view by id and then
        // casts it into its target field.
        view = (View) finder.findRequiredView(source, R.id.get_back_tv, "field 'mReturn'");
        target.mReturn = (TextView) finder.castView(view, R.id.get_back_tv, "field 'mReturn'");
        view = (View) finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'mTitle'");
        target.mTitle = (TextView) finder.castView(view, R.id.suchdeaths_tv, "field 'mTitle'");
        view = (View) finder.findRequiredView(source, R.id.et_ert_length, "field 'mLength'");
        target.mLength = (EditText) finder.castView(view, R.id.et_ert_length, "field 'mLength'");
        view = (View) finder.findRequiredView(source, R.id.et_ert_weight, "field 'mWeight'");
        target.mWeight = (EditText) finder.castView(view, R.id.et_ert_weight, "field 'mWeight'");
        view = (View) finder.findRequiredView(source, R.id.btn_ert_measure, "field 'btnErtMeasure'");
        target.btnErtMeasure = (Button) finder.castView(view, R.id.btn_ert_measure, "field 'btnErtMeasure'");
        view = (View) finder.findRequiredView(source, R.id.btn_ert_upload, "field 'btnErtUpload'");
        target.btnErtUpload = (Button) finder.castView(view, R.id.btn_ert_upload, "field 'btnErtUpload'");
        view = (View) finder.findRequiredView(source, R.id.moudle_rv, "field 'moudleRv'");
        target.moudleRv = (RelativeLayout) finder.castView(view, R.id.moudle_rv, "field 'moudleRv'");
        view = (View) finder.findRequiredView(source, R.id.lv_ert, "field 'lvErt'");
        target.lvErt = (ListView) finder.castView(view, R.id.lv_ert, "field 'lvErt'");
        view = (View) finder.findRequiredView(source, R.id.tv_earmark_ert, "field 'mEarmark'");
        target.mEarmark = (TextView) finder.castView(view, R.id.tv_earmark_ert, "field 'mEarmark'");
    }

    @Override
    public void unbind(T target) {
        // Nulling each field drops the references to the old layout's views, so the target's view
        // fields can't be used again until bind runs.
        target.mReturn = null;
        target.mTitle = null;
        target.mLength = null;
        target.mWeight = null;
        target.btnErtMeasure = null;
        target.btnErtUpload = null;
        target.moudleRv = null;
        target.lvErt = null;
        target.mEarmark = null;
    }
}
