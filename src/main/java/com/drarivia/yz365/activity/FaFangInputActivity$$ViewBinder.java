/*
 * Looks up each of the four views that FaFangInputActivity's annotated fields need in the given
 * source, casts each to the field's type and assigns it; unbind sets the same four fields back to
 * null. The quoted field description passed with each lookup is what ButterKnife reports when a
 * required view cannot be found.
 */
package com.drarivia.yz365.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class FaFangInputActivity$$ViewBinder<T extends FaFangInputActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The order of the four lookups does not matter, since each one only reads from source and
   * writes a separate field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.get_back_tv, "field 'mReturn'");
    target.mReturn = finder.castView(view, R.id.get_back_tv, "field 'mReturn'");
    view = finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.suchdeaths_tv, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.manual_et_fafang_input, "field 'mInput'");
    target.mInput = finder.castView(view, R.id.manual_et_fafang_input, "field 'mInput'");
    view = finder.findRequiredView(source, R.id.manual_but_fafang_input, "field 'mOk'");
    target.mOk = finder.castView(view, R.id.manual_but_fafang_input, "field 'mOk'");
  }

  /**
   * Clearing the fields lets the activity drop its references to the views once binding ends.
   */
  @Override public void unbind(T target) {
    target.mReturn = null;
    target.mTitle = null;
    target.mInput = null;
    target.mOk = null;
  }
}
