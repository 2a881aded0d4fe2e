/*
 * Connects the fragment's view fields to the views in its layout. bind finds each view by resource
 * id under source, casts it to the field's type and assigns it to the target. unbind clears the
 * same seven fields. Because each lookup uses findRequiredView, a layout that lacks any of these
 * ids makes binding fail, and the quoted field name identifies which field it was.
 */
package com.drarivia.yz365.feiliandong.shoujiche.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

/**
 * T is bounded by the fragment type, so bind and unbind can reach its package-visible view fields
 * directly.
 */
public class DaiShouJIFragment$$ViewBinder<T extends DaiShouJIFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single view variable is reused for every lookup. Each id is found first and then cast to
    // the field's type before assignment.
    View view;
    view = finder.findRequiredView(source, R.id.cb_car_all, "field 'cbCarAll'");
    target.cbCarAll = finder.castView(view, R.id.cb_car_all, "field 'cbCarAll'");
    view = finder.findRequiredView(source, R.id.tv_car_fei_total, "field 'tvCarFeiTotal'");
    target.tvCarFeiTotal = finder.castView(view, R.id.tv_car_fei_total, "field 'tvCarFeiTotal'");
    view = finder.findRequiredView(source, R.id.rv_car_fei, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_car_fei, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.iv_car_line, "field 'ivCarLine'");
    target.ivCarLine = finder.castView(view, R.id.iv_car_line, "field 'ivCarLine'");
    view = finder.findRequiredView(source, R.id.cb_car_check, "field 'cbCarCheck'");
    target.cbCarCheck = finder.castView(view, R.id.cb_car_check, "field 'cbCarCheck'");
    view = finder.findRequiredView(source, R.id.tv_car_fei, "field 'tvCarFei'");
    target.tvCarFei = finder.castView(view, R.id.tv_car_fei, "field 'tvCarFei'");
    view = finder.findRequiredView(source, R.id.tv_search_hint, "field 'mNothing'");
    target.mNothing = finder.castView(view, R.id.tv_search_hint, "field 'mNothing'");
  }

  @Override
  public void unbind(T target) {
    target.cbCarAll = null;
    target.tvCarFeiTotal = null;
    target.mRecyclerView = null;
    target.ivCarLine = null;
    target.cbCarCheck = null;
    target.tvCarFei = null;
    target.mNothing = null;
  }
}
