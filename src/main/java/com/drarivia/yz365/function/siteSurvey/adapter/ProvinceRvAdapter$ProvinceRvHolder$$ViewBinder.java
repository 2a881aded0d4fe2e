/*
 * Finds the row container and the region-name TextView of item_province_rv by id, stores them in a
 * ProvinceRvAdapter.ProvinceRvHolder's fields and clears both on unbind.
 */
package com.drarivia.yz365.function.siteSurvey.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class ProvinceRvAdapter$ProvinceRvHolder$$ViewBinder<T extends ProvinceRvAdapter.ProvinceRvHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if either id is missing from the row, and castView throws if a view's
   * type does not match its field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_province_rv, "field 'rl_province'");
    target.rl_province = finder.castView(view, R.id.rl_province_rv, "field 'rl_province'");
    view = finder.findRequiredView(source, R.id.tv_item_province_rv, "field 'tv_tv_item_province'");
    target.tv_tv_item_province = finder.castView(view, R.id.tv_item_province_rv, "field 'tv_tv_item_province'");
  }

  @Override public void unbind(T target) {
    target.rl_province = null;
    target.tv_tv_item_province = null;
  }
}
