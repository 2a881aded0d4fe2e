/*
 * Connects the views of the adjustment screen to EarmarkAdjustBoxActivity. bind looks up each of
 * eighteen ids in the given source through the ButterKnife finder, casts each view to the field's
 * declared widget type and stores it on the target. unbind sets those same eighteen fields back to
 * null. The two methods must stay in step, so a view added to or removed from one list belongs in
 * the other as well. The field names written here must also match the package-visible fields of
 * the activity.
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
import com.drarivia.yz365.view.ViewfinderView;

/**
 * The bound T lets the same binder serve EarmarkAdjustBoxActivity and any subclass of it, since
 * only fields declared on that class are touched.
 */
public class EarmarkAdjustBoxActivity$$ViewBinder<T extends EarmarkAdjustBoxActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One View local is reused for every lookup. Each pair of lines first requires the id to
        // be present and then casts the view. The quoted text names the field in the error raised
        // when the id is missing or the view has another type.
        View view;
        view = (View) finder.findRequiredView(source, R.id.get_back_tv, "field 'getBackTv'");
        target.getBackTv = (TextView) finder.castView(view, R.id.get_back_tv, "field 'getBackTv'");
        view = (View) finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
        target.suchdeathsTv = (TextView) finder.castView(view, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
        view = (View) finder.findRequiredView(source, R.id.rb_box_adjust, "field 'rbBoxAdjust'");
        target.rbBoxAdjust = (RadioButton) finder.castView(view, R.id.rb_box_adjust, "field 'rbBoxAdjust'");
        view = (View) finder.findRequiredView(source, R.id.rb_cassette_adjust, "field 'rbCassetteAdjust'");
        target.rbCassetteAdjust = (RadioButton) finder.castView(view, R.id.rb_cassette_adjust, "field 'rbCassetteAdjust'");
        // The radio group is stored as mTab, and the activity's checked-change listener switches
        // on the two radio button ids bound just above, so those buttons must sit inside this
        // group.
        view = (View) finder.findRequiredView(source, R.id.rg_tab_adjust, "field 'mTab'");
        target.mTab = (RadioGroup) finder.castView(view, R.id.rg_tab_adjust, "field 'mTab'");
        // The activity takes its SurfaceHolder from this SurfaceView, so binding must finish
        // before the holder is requested.
        view = (View) finder.findRequiredView(source, R.id.sf_adjust, "field 'surfaceView'");
        target.surfaceView = (SurfaceView) finder.castView(view, R.id.sf_adjust, "field 'surfaceView'");
        view = (View) finder.findRequiredView(source, R.id.vfv_adjust, "field 'viewfinderView'");
        target.viewfinderView = (ViewfinderView) finder.castView(view, R.id.vfv_adjust, "field 'viewfinderView'");
        view = (View) finder.findRequiredView(source, R.id.tv_tip_adjust, "field 'mTip'");
        target.mTip = (TextView) finder.castView(view, R.id.tv_tip_adjust, "field 'mTip'");
        view = (View) finder.findRequiredView(source, R.id.rb_manual_adjust, "field 'mManual'");
        target.mManual = (RadioButton) finder.castView(view, R.id.rb_manual_adjust, "field 'mManual'");
        view = (View) finder.findRequiredView(source, R.id.bt_bottom_light, "field 'btBottomLight'");
        target.btBottomLight = (Button) finder.castView(view, R.id.bt_bottom_light, "field 'btBottomLight'");
        view = (View) finder.findRequiredView(source, R.id.ll_bottom_light, "field 'llBottomLight'");
        target.llBottomLight = (LinearLayout) finder.castView(view, R.id.ll_bottom_light, "field 'llBottomLight'");
        view = (View) finder.findRequiredView(source, R.id.bt_bottom_input, "field 'btBottomInput'");
        target.btBottomInput = (Button) finder.castView(view, R.id.bt_bottom_input, "field 'btBottomInput'");
        view = (View) finder.findRequiredView(source, R.id.ll_bottom_input, "field 'llBottomInput'");
        target.llBottomInput = (LinearLayout) finder.castView(view, R.id.ll_bottom_input, "field 'llBottomInput'");
        view = (View) finder.findRequiredView(source, R.id.bt_bottom_ok, "field 'btBottomOk'");
        target.btBottomOk = (Button) finder.castView(view, R.id.bt_bottom_ok, "field 'btBottomOk'");
        view = (View) finder.findRequiredView(source, R.id.ll_bottom_ok, "field 'llBottomOk'");
        target.llBottomOk = (LinearLayout) finder.castView(view, R.id.ll_bottom_ok, "field 'llBottomOk'");
        view = (View) finder.findRequiredView(source, R.id.bt_bottom_change, "field 'btBottomChange'");
        target.btBottomChange = (Button) finder.castView(view, R.id.bt_bottom_change, "field 'btBottomChange'");
        view = (View) finder.findRequiredView(source, R.id.ll_bottom_change, "field 'llBottomChange'");
        target.llBottomChange = (LinearLayout) finder.castView(view, R.id.ll_bottom_change, "field 'llBottomChange'");
        view = (View) finder.findRequiredView(source, R.id.layout_bottom, "field 'layoutBottom'");
        target.layoutBottom = (LinearLayout) finder.castView(view, R.id.layout_bottom, "field 'layoutBottom'");
    }

    /**
     * Clears every field that bind set, so the activity stops holding its views; after this, any
     * access to these fields gives null.
     */
    @Override
    public void unbind(T target) {
        target.getBackTv = null;
        target.suchdeathsTv = null;
        target.rbBoxAdjust = null;
        target.rbCassetteAdjust = null;
        target.mTab = null;
        target.surfaceView = null;
        target.viewfinderView = null;
        target.mTip = null;
        target.mManual = null;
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
