/*
 * Fills the four view fields of an EarnarkPackListAdapter.ViewHolder from an inflated pack row,
 * and clears them again. bind looks up each id with findRequiredView, which fails with the quoted
 * field description if the id is absent, and then casts the view to the field's type. unbind sets
 * the same four fields to null.
 */
package com.drarivia.yz365.function.immunity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class EarnarkPackListAdapter$ViewHolder$$ViewBinder<T extends EarnarkPackListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup comes before its cast, so either failure names the field involved.
    view = finder.findRequiredView(source, R.id.cb_tag, "field 'cbTag'");
    target.cbTag = finder.castView(view, R.id.cb_tag, "field 'cbTag'");
    view = finder.findRequiredView(source, R.id.tv_showbox_nub, "field 'tvShowboxNub'");
    target.tvShowboxNub = finder.castView(view, R.id.tv_showbox_nub, "field 'tvShowboxNub'");
    view = finder.findRequiredView(source, R.id.tv_check, "field 'tvCheck'");
    target.tvCheck = finder.castView(view, R.id.tv_check, "field 'tvCheck'");
    view = finder.findRequiredView(source, R.id.tv_bao_all, "field 'tvBaoAll'");
    target.tvBaoAll = finder.castView(view, R.id.tv_bao_all, "field 'tvBaoAll'");
  }

  @Override
  public void unbind(T target) {
    target.cbTag = null;
    target.tvShowboxNub = null;
    target.tvCheck = null;
    target.tvBaoAll = null;
  }
}
