/*
 * Binds the views of EarmarkForNoPayFragment's layout to its fields, and detaches them again. bind
 * looks up each required view by resource id in the source, casts it to its field's type and
 * stores it on the target. The tv_ear_add view also gets a debounced click handler that forwards
 * to the fragment's onClick. unbind nulls the same sixteen fields, so the fragment holds no views
 * once they are gone.
 */
package com.drarivia.yz365.function.siteSurvey.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarivia.yz365.R;

/**
 * ButterKnife loads this binder by the fragment's class name. ButterKnife.bind(this, view) in
 * onCreateView calls bind, and ButterKnife.unbind(this) in onDestroyView calls unbind.
 */
public class EarmarkForNoPayFragment$$ViewBinder<T extends EarmarkForNoPayFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is missing from the source, and its message names the field.
   * The same description goes to castView, so a view of the wrong type is reported against the
   * same field. A layout change that drops or retypes one of these ids therefore breaks the
   * fragment as soon as it binds.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_ear_total, "field 'tvEarTotal'");
    target.tvEarTotal = finder.castView(view, R.id.tv_ear_total, "field 'tvEarTotal'");
    view = finder.findRequiredView(source, R.id.lv_ear_left, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_ear_left, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.tv_ear_tongji, "field 'tvEarTongji'");
    target.tvEarTongji = finder.castView(view, R.id.tv_ear_tongji, "field 'tvEarTongji'");
    view = finder.findRequiredView(source, R.id.rel_ear, "field 'relEar'");
    target.relEar = finder.castView(view, R.id.rel_ear, "field 'relEar'");
    view = finder.findRequiredView(source, R.id.rv_ear, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_ear, "field 'mRecyclerView'");
    // The description names both a field and a method because this one view is stored in tvEarAdd
    // and also wired to onClick.
    view = finder.findRequiredView(source, R.id.tv_ear_add, "field 'tvEarAdd' and method 'onClick'");
    target.tvEarAdd = finder.castView(view, R.id.tv_ear_add, "field 'tvEarAdd'");
    // DebouncingOnClickListener ignores clicks that come too close together. A quick double tap on
    // the add button therefore reaches onClick once, and onClick opens the add popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_ear_nodata, "field 'llEarNodata'");
    target.llEarNodata = finder.castView(view, R.id.ll_ear_nodata, "field 'llEarNodata'");
    view = finder.findRequiredView(source, R.id.fab, "field 'fab'");
    target.fab = finder.castView(view, R.id.fab, "field 'fab'");
    view = finder.findRequiredView(source, R.id.iv_line, "field 'ivLine'");
    target.ivLine = finder.castView(view, R.id.iv_line, "field 'ivLine'");
    view = finder.findRequiredView(source, R.id.tv_ear_all_check, "field 'tvEarAllCheck'");
    target.tvEarAllCheck = finder.castView(view, R.id.tv_ear_all_check, "field 'tvEarAllCheck'");
    view = finder.findRequiredView(source, R.id.tv_ear_choiced, "field 'tvEarChoiced'");
    target.tvEarChoiced = finder.castView(view, R.id.tv_ear_choiced, "field 'tvEarChoiced'");
    view = finder.findRequiredView(source, R.id.ll_select_all, "field 'llSelectAll'");
    target.llSelectAll = finder.castView(view, R.id.ll_select_all, "field 'llSelectAll'");
    view = finder.findRequiredView(source, R.id.tv_ear_delete_all, "field 'tvEarDeleteAll'");
    target.tvEarDeleteAll = finder.castView(view, R.id.tv_ear_delete_all, "field 'tvEarDeleteAll'");
    view = finder.findRequiredView(source, R.id.tv_ear_length_all, "field 'tvEarLengthAll'");
    target.tvEarLengthAll = finder.castView(view, R.id.tv_ear_length_all, "field 'tvEarLengthAll'");
    view = finder.findRequiredView(source, R.id.tv_ear_weight_all, "field 'tvEarWeightAll'");
    target.tvEarWeightAll = finder.castView(view, R.id.tv_ear_weight_all, "field 'tvEarWeightAll'");
    view = finder.findRequiredView(source, R.id.rel_ear_bottom, "field 'relEarBottom'");
    target.relEarBottom = finder.castView(view, R.id.rel_ear_bottom, "field 'relEarBottom'");
  }

  /**
   * Clears every field that bind set, including tvEarAdd. The click listener set on that view is
   * not removed here.
   */
  @Override public void unbind(T target) {
    target.tvEarTotal = null;
    target.mListView = null;
    target.tvEarTongji = null;
    target.relEar = null;
    target.mRecyclerView = null;
    target.tvEarAdd = null;
    target.llEarNodata = null;
    target.fab = null;
    target.ivLine = null;
    target.tvEarAllCheck = null;
    target.tvEarChoiced = null;
    target.llSelectAll = null;
    target.tvEarDeleteAll = null;
    target.tvEarLengthAll = null;
    target.tvEarWeightAll = null;
    target.relEarBottom = null;
  }
}
