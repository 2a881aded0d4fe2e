/*
 * Binds eight views from the fragment's layout into the fields of a DaiYiJiaoFragment, and clears
 * them again. The fragment calls bind from onCreateView before touching any of these fields, and
 * unbind from onDestroyView, after which the fields are null until the next bind.
 */
package com.drarivia.yz365.feiliandong.shoujiche.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.drarivia.yz365.R;

public class DaiYiJiaoFragment$$ViewBinder<T extends DaiYiJiaoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up as required and then cast to the field's type, so a missing id or a
    // wrong view type fails here, and the quoted field name appears in the error message.
    view = (View) finder.findRequiredView(source, R.id.cb_car_all, "field 'cbCarAll'");
    target.cbCarAll = (CheckBox) finder.castView(view, R.id.cb_car_all, "field 'cbCarAll'");
    view = (View) finder.findRequiredView(source, R.id.tv_car_fei_total, "field 'tvCarFeiTotal'");
    target.tvCarFeiTotal = (TextView) finder.castView(view, R.id.tv_car_fei_total, "field 'tvCarFeiTotal'");
    view = (View) finder.findRequiredView(source, R.id.rv_car_fei, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.rv_car_fei, "field 'mRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.iv_car_line, "field 'ivCarLine'");
    target.ivCarLine = (ImageView) finder.castView(view, R.id.iv_car_line, "field 'ivCarLine'");
    view = (View) finder.findRequiredView(source, R.id.cb_car_check, "field 'cbCarCheck'");
    target.cbCarCheck = (CheckBox) finder.castView(view, R.id.cb_car_check, "field 'cbCarCheck'");
    view = (View) finder.findRequiredView(source, R.id.tv_car_fei, "field 'tvCarFei'");
    target.tvCarFei = (TextView) finder.castView(view, R.id.tv_car_fei, "field 'tvCarFei'");
    view = (View) finder.findRequiredView(source, R.id.tv_search_hint, "field 'tvSearchHint'");
    target.tvSearchHint = (TextView) finder.castView(view, R.id.tv_search_hint, "field 'tvSearchHint'");
    view = (View) finder.findRequiredView(source, R.id.pull_daiyijiao, "field 'pullDaiyijiao'");
    target.pullDaiyijiao = (PullToRefreshScrollView) finder.castView(view, R.id.pull_daiyijiao, "field 'pullDaiyijiao'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields is why the fragment's network callbacks test pullDaiyijiao and
    // tvSearchHint for null before using them.
    target.cbCarAll = null;
    target.tvCarFeiTotal = null;
    target.mRecyclerView = null;
    target.ivCarLine = null;
    target.cbCarCheck = null;
    target.tvCarFei = null;
    target.tvSearchHint = null;
    target.pullDaiyijiao = null;
  }
}
