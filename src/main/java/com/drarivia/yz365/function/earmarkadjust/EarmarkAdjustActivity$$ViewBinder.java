/*
 * Copies views out of a layout into the fields of an EarmarkAdjustActivity and clears those same
 * fields again. bind looks up each view by its R.id in the given source and casts it to the
 * field's declared type. unbind sets each of the same 19 fields back to null. The ids here must
 * match the @Bind annotations on the activity, because ButterKnife.bind(this) in the activity's
 * onCreate uses this class to fill them.
 */
package com.drarivia.yz365.function.earmarkadjust;

import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;
import com.drarivia.yz365.zxing.view.ViewfinderView;

/**
 * The bound T lets one binder serve EarmarkAdjustActivity and any subclass. The fields are
 * assigned directly, so they must not be private in the activity.
 */
public class EarmarkAdjustActivity$$ViewBinder<T extends EarmarkAdjustActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * source is what the finder searches, which is the activity itself when bound with
     * ButterKnife.bind(this). The single view local is reused for each lookup before the cast
     * stores it in the field.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is absent from the
        // layout, so a missing view stops binding at that field instead of leaving a silent null.
        // castView then checks the type, so sf_adjust, for example, must be a SurfaceView.
        view = finder.findRequiredView(source, R.id.get_back_tv, "field 'getBackTv'");
        target.getBackTv = finder.castView(view, R.id.get_back_tv, "field 'getBackTv'");
        view = finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
        target.suchdeathsTv = finder.castView(view, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
        view = finder.findRequiredView(source, R.id.rb_box_adjust, "field 'rbBoxAdjust'");
        target.rbBoxAdjust = finder.castView(view, R.id.rb_box_adjust, "field 'rbBoxAdjust'");
        view = finder.findRequiredView(source, R.id.rb_cassette_adjust, "field 'rbCassetteAdjust'");
        target.rbCassetteAdjust = finder.castView(view, R.id.rb_cassette_adjust, "field 'rbCassetteAdjust'");
        view = finder.findRequiredView(source, R.id.rg_tab_adjust, "field 'mTab'");
        target.mTab = finder.castView(view, R.id.rg_tab_adjust, "field 'mTab'");
        view = finder.findRequiredView(source, R.id.sf_adjust, "field 'surfaceView'");
        target.surfaceView = finder.castView(view, R.id.sf_adjust, "field 'surfaceView'");
        view = finder.findRequiredView(source, R.id.vfv_adjust, "field 'viewfinderView'");
        target.viewfinderView = finder.castView(view, R.id.vfv_adjust, "field 'viewfinderView'");
        view = finder.findRequiredView(source, R.id.tv_tip_adjust, "field 'mTip'");
        target.mTip = finder.castView(view, R.id.tv_tip_adjust, "field 'mTip'");
        view = finder.findRequiredView(source, R.id.rb_manual_adjust, "field 'mManual'");
        target.mManual = finder.castView(view, R.id.rb_manual_adjust, "field 'mManual'");
        view = finder.findRequiredView(source, R.id.title_other, "field 'titleOther'");
        target.titleOther = finder.castView(view, R.id.title_other, "field 'titleOther'");
        view = finder.findRequiredView(source, R.id.bt_bottom_light, "field 'btBottomLight'");
        target.btBottomLight = finder.castView(view, R.id.bt_bottom_light, "field 'btBottomLight'");
        view = finder.findRequiredView(source, R.id.ll_bottom_light, "field 'llBottomLight'");
        target.llBottomLight = finder.castView(view, R.id.ll_bottom_light, "field 'llBottomLight'");
        view = finder.findRequiredView(source, R.id.bt_bottom_input, "field 'btBottomInput'");
        target.btBottomInput = finder.castView(view, R.id.bt_bottom_input, "field 'btBottomInput'");
        view = finder.findRequiredView(source, R.id.ll_bottom_input, "field 'llBottomInput'");
        target.llBottomInput = finder.castView(view, R.id.ll_bottom_input, "field 'llBottomInput'");
        view = finder.findRequiredView(source, R.id.bt_bottom_ok, "field 'btBottomOk'");
        target.btBottomOk = finder.castView(view, R.id.bt_bottom_ok, "field 'btBottomOk'");
        view = finder.findRequiredView(source, R.id.ll_bottom_ok, "field 'llBottomOk'");
        target.llBottomOk = finder.castView(view, R.id.ll_bottom_ok, "field 'llBottomOk'");
        view = finder.findRequiredView(source, R.id.bt_bottom_change, "field 'btBottomChange'");
        target.btBottomChange = finder.castView(view, R.id.bt_bottom_change, "field 'btBottomChange'");
        view = finder.findRequiredView(source, R.id.ll_bottom_change, "field 'llBottomChange'");
        target.llBottomChange = finder.castView(view, R.id.ll_bottom_change, "field 'llBottomChange'");
        view = finder.findRequiredView(source, R.id.layout_bottom, "field 'layoutBottom'");
        target.layoutBottom = finder.castView(view, R.id.layout_bottom, "field 'layoutBottom'");
    }

    /**
     * Nulls every field that bind set, in the same order, so the activity keeps no view references
     * after unbinding.
     */
    @Override public void unbind(T target) {
        target.getBackTv = null;
        target.suchdeathsTv = null;
        target.rbBoxAdjust = null;
        target.rbCassetteAdjust = null;
        target.mTab = null;
        target.surfaceView = null;
        target.viewfinderView = null;
        target.mTip = null;
        target.mManual = null;
        target.titleOther = null;
        target.btBottomLight = null;
        target.llBottomLight = null;
        target.btBottomInput = null;
        target.llBottomInput = null;
        target.btBottomOk = null;
        target.llBottomOk = null;
        target.btBottomChange = null;
        target.llBottomChange = null;
        target.layoutBottom = null;
    }
}
