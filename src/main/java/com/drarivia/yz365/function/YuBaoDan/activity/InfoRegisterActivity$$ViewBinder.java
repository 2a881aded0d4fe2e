/*
 * Binds the five views of the info-register screen to the activity's fields and clears them again.
 * bind looks each view up by id in the given source, casts it to the field's widget type and
 * assigns it; unbind sets the same five fields back to null.
 */
package com.drarivia.yz365.function.YuBaoDan.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class InfoRegisterActivity$$ViewBinder<T extends InfoRegisterActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Each lookup is required, so a layout without one of these ids makes ButterKnife fail here,
     * with the quoted field name in its message, instead of leaving the field null.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mReturn = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.get_back_tv, "field 'mReturn'"), R.id.get_back_tv, "field 'mReturn'");
        target.mTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'mTitle'"), R.id.suchdeaths_tv, "field 'mTitle'");
        target.mTab = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.rg_type_info_register, "field 'mTab'"), R.id.rg_type_info_register, "field 'mTab'");
        target.btnDeleteInfoRegister = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_delete_info_register, "field 'btnDeleteInfoRegister'"), R.id.btn_delete_info_register, "field 'btnDeleteInfoRegister'");
        target.mUpload = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_upload_info_register, "field 'mUpload'"), R.id.btn_upload_info_register, "field 'mUpload'");
    }

    @Override
    public void unbind(T target) {
        target.mReturn = null;
        target.mTitle = null;
        target.mTab = null;
        target.btnDeleteInfoRegister = null;
        target.mUpload = null;
    }
}
