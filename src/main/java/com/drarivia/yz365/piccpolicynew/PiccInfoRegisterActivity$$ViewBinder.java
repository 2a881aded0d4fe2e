/*
 * Binds the five views the activity uses by resource id and releases them again. bind() looks up
 * each id in the source with findRequiredView and casts it to the field's type, so a layout
 * missing one of these ids fails at bind time and reports the quoted field name. unbind() nulls
 * the same five fields so the views are not held after teardown.
 */
package com.drarivia.yz365.piccpolicynew;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class PiccInfoRegisterActivity$$ViewBinder<T extends PiccInfoRegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One reusable local holds each lookup result just long enough for castView to convert it and
    // assign it to the matching field on target.
    View view;
    view = finder.findRequiredView(source, R.id.get_back_tv, "field 'mReturn'");
    target.mReturn = finder.castView(view, R.id.get_back_tv, "field 'mReturn'");
    view = finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.suchdeaths_tv, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.rg_type_info_register, "field 'mTab'");
    target.mTab = finder.castView(view, R.id.rg_type_info_register, "field 'mTab'");
    view = finder.findRequiredView(source, R.id.btn_delete_info_register, "field 'btnDeleteInfoRegister'");
    target.btnDeleteInfoRegister = finder.castView(view, R.id.btn_delete_info_register, "field 'btnDeleteInfoRegister'");
    view = finder.findRequiredView(source, R.id.btn_upload_info_register, "field 'mUpload'");
    target.mUpload = finder.castView(view, R.id.btn_upload_info_register, "field 'mUpload'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields bind() set, in the same order.
    target.mReturn = null;
    target.mTitle = null;
    target.mTab = null;
    target.btnDeleteInfoRegister = null;
    target.mUpload = null;
  }
}
