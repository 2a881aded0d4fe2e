/*
 * Binds ClearCacheActivity's four views. bind finds each required view by id in source, casts it
 * to the field's type and assigns it, and unbind nulls the same fields. The quoted names, such as
 * 'mReturn' for get_back_tv, are the field names used in any lookup error.
 */
package com.drarivia.yz365.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class ClearCacheActivity$$ViewBinder<T extends ClearCacheActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.get_back_tv, "field 'mReturn'");
    target.mReturn = finder.castView(view, R.id.get_back_tv, "field 'mReturn'");
    view = finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.suchdeaths_tv, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.btn_getNumber_clear_cache, "field 'mGetNumber'");
    target.mGetNumber = finder.castView(view, R.id.btn_getNumber_clear_cache, "field 'mGetNumber'");
    view = finder.findRequiredView(source, R.id.btn_ok_clear_cache, "field 'mOK'");
    target.mOK = finder.castView(view, R.id.btn_ok_clear_cache, "field 'mOK'");
  }

  @Override public void unbind(T target) {
    target.mReturn = null;
    target.mTitle = null;
    target.mGetNumber = null;
    target.mOK = null;
  }
}
