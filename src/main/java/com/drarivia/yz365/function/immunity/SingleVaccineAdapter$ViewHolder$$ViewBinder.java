/*
 * Butter Knife binder for the vaccine row holder: bind finds the two required text views
 * tv_item_vaccine_full_name and tv_item_factory_name in the row and casts them into fullName and
 * name; unbind sets both fields back to null so the holder drops its views.
 */
package com.drarivia.yz365.function.immunity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class SingleVaccineAdapter$ViewHolder$$ViewBinder<T extends SingleVaccineAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_item_vaccine_full_name, "field 'fullName'");
    target.fullName = (TextView) finder.castView(view, R.id.tv_item_vaccine_full_name, "field 'fullName'");
    view = finder.findRequiredView(source, R.id.tv_item_factory_name, "field 'name'");
    target.name = (TextView) finder.castView(view, R.id.tv_item_factory_name, "field 'name'");
  }

  @Override public void unbind(T target) {
    target.fullName = null;
    target.name = null;
  }
}
