/*
 * Looks up the five bottom-bar views of AllotmentEarMarkBoxActivity2 by resource id, casts each to
 * Button or LinearLayout and stores it in the matching field of the target. unbind clears the same
 * five fields. The activity runs this through ButterKnife.bind in its onCreate.
 */
package com.drarivia.yz365.function.haireartag.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

/**
 * Butterknife自动生成，绑定视图字段
 */
public class AllotmentEarMarkBoxActivity2$$ViewBinder<T extends AllotmentEarMarkBoxActivity2> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView raises an error naming the field when the id is missing from the
        // layout, instead of leaving the field null.
        target.btBottomOk = (Button) finder.castView((View) finder.findRequiredView(source, R.id.bt_bottom_ok, "field 'btBottomOk'"), R.id.bt_bottom_ok, "field 'btBottomOk'");
        target.btBottomLight = (Button) finder.castView((View) finder.findRequiredView(source, R.id.bt_bottom_light, "field 'btBottomLight'"), R.id.bt_bottom_light, "field 'btBottomLight'");
        target.btBottomInput = (Button) finder.castView((View) finder.findRequiredView(source, R.id.bt_bottom_input, "field 'btBottomInput'"), R.id.bt_bottom_input, "field 'btBottomInput'");
        target.llBottomChange = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_bottom_change, "field 'llBottomChange'"), R.id.ll_bottom_change, "field 'llBottomChange'");
        target.llBottomOk = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_bottom_ok, "field 'llBottomOk'"), R.id.ll_bottom_ok, "field 'llBottomOk'");
    }

    @Override
    public void unbind(T target) {
        // Dropping the references lets the views be collected once the target no longer needs
        // them.
        target.btBottomOk = null;
        target.btBottomLight = null;
        target.btBottomInput = null;
        target.llBottomChange = null;
        target.llBottomOk = null;
    }
}
