/*
 * Binds the lv_yijiao view into the fragment's lvYijiao field when binding, failing if it is
 * missing, and sets the field back to null on unbind.
 */
package com.drarivia.yz365.shoujiche.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class YiJiaoJiLuFragment$$ViewBinder<T extends YiJiaoJiLuFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_yijiao, "field 'lvYijiao'");
    target.lvYijiao = finder.castView(view, R.id.lv_yijiao, "field 'lvYijiao'");
  }

  @Override
  public void unbind(T target) {
    target.lvYijiao = null;
  }
}
