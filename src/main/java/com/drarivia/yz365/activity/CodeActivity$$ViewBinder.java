/*
 * Copies seven views from an inflated layout into the fields of a CodeActivity and clears them
 * again. CodeActivity's ButterKnife.bind(this) call leads to bind, which runs after the layout is
 * set; unbind nulls the same fields so the views are not held afterwards.
 */
package com.drarivia.yz365.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class CodeActivity$$ViewBinder<T extends CodeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found by id with findRequiredView, which fails with the quoted field description
   * if the layout lacks that id. castView then converts it to the field's declared type, ImageView
   * or TextView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_code_ac, "field 'ivCodeAc'");
    target.ivCodeAc = finder.castView(view, R.id.iv_code_ac, "field 'ivCodeAc'");
    view = finder.findRequiredView(source, R.id.iv_code_close, "field 'ivCodeClose'");
    target.ivCodeClose = finder.castView(view, R.id.iv_code_close, "field 'ivCodeClose'");
    view = finder.findRequiredView(source, R.id.tv_butie, "field 'tvButie'");
    target.tvButie = finder.castView(view, R.id.tv_butie, "field 'tvButie'");
    view = finder.findRequiredView(source, R.id.tv_butie2, "field 'tvButie2'");
    target.tvButie2 = finder.castView(view, R.id.tv_butie2, "field 'tvButie2'");
    view = finder.findRequiredView(source, R.id.tv_copy, "field 'tvCopy'");
    target.tvCopy = finder.castView(view, R.id.tv_copy, "field 'tvCopy'");
    view = finder.findRequiredView(source, R.id.tv_code_car, "field 'tvCodeCar'");
    target.tvCodeCar = finder.castView(view, R.id.tv_code_car, "field 'tvCodeCar'");
    view = finder.findRequiredView(source, R.id.tv_code_point, "field 'tvCodePoint'");
    target.tvCodePoint = finder.castView(view, R.id.tv_code_point, "field 'tvCodePoint'");
  }

  /**
   * Clears exactly the seven fields that bind assigned, in the same order.
   */
  @Override public void unbind(T target) {
    target.ivCodeAc = null;
    target.ivCodeClose = null;
    target.tvButie = null;
    target.tvButie2 = null;
    target.tvCopy = null;
    target.tvCodeCar = null;
    target.tvCodePoint = null;
  }
}
