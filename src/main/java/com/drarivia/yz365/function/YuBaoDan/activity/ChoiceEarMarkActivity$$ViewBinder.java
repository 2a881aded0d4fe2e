/*
 * Looks up the view with id rg_fy in the source, casts it and stores it in the activity's rgFy
 * field, and unbind sets that field back to null.
 */
package com.drarivia.yz365.function.YuBaoDan.activity;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class ChoiceEarMarkActivity$$ViewBinder<T extends ChoiceEarMarkActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rg_fy, "field 'rgFy'");
    target.rgFy = finder.castView(view, R.id.rg_fy, "field 'rgFy'");
  }

  @Override public void unbind(T target) {
    target.rgFy = null;
  }
}
