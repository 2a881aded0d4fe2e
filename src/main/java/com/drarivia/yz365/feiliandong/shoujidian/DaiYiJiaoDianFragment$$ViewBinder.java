/*
 * Binds the eight view fields of DaiYiJiaoDianFragment to views found by resource id in the
 * inflated layout, and clears them again on unbind. bind must run before the fragment reads any of
 * these fields. findRequiredView fails when an id is absent from the source, and the quoted field
 * text names the field in that failure. unbind sets every field to null, which is what the
 * fragment's null checks on tvSearchHint and pullDaiyijiao detect once the view is destroyed.
 */
package com.drarivia.yz365.feiliandong.shoujidian;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.drarivia.yz365.R;

public class DaiYiJiaoDianFragment$$ViewBinder<T extends DaiYiJiaoDianFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * Each castView call casts to the declared type of the target field, so a layout view of another
   * class fails here at bind time rather than at first use.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.cbCarAll = finder.castView((View) finder.findRequiredView(
        source, R.id.cb_car_all, "field 'cbCarAll'"), R.id.cb_car_all, "field 'cbCarAll'");
    target.tvCarFeiTotal = finder.castView((View) finder.findRequiredView(
        source, R.id.tv_car_fei_total, "field 'tvCarFeiTotal'"), R.id.tv_car_fei_total, "field 'tvCarFeiTotal'");
    target.mRecyclerView = finder.castView((View) finder.findRequiredView(
        source, R.id.rv_car_fei, "field 'mRecyclerView'"), R.id.rv_car_fei, "field 'mRecyclerView'");
    target.ivCarLine = finder.castView((View) finder.findRequiredView(
        source, R.id.iv_car_line, "field 'ivCarLine'"), R.id.iv_car_line, "field 'ivCarLine'");
    target.cbCarCheck = finder.castView((View) finder.findRequiredView(
        source, R.id.cb_car_check, "field 'cbCarCheck'"), R.id.cb_car_check, "field 'cbCarCheck'");
    target.tvCarFei = finder.castView((View) finder.findRequiredView(
        source, R.id.tv_car_fei, "field 'tvCarFei'"), R.id.tv_car_fei, "field 'tvCarFei'");
    target.tvSearchHint = finder.castView((View) finder.findRequiredView(
        source, R.id.tv_search_hint, "field 'tvSearchHint'"), R.id.tv_search_hint, "field 'tvSearchHint'");
    target.pullDaiyijiao = finder.castView((View) finder.findRequiredView(
        source, R.id.pull_daiyijiao, "field 'pullDaiyijiao'"), R.id.pull_daiyijiao, "field 'pullDaiyijiao'");
  }

  /**
   * Reached through ButterKnife.unbind in the fragment's onDestroyView; dropping the references
   * lets the old view tree be collected while the fragment instance lives on.
   */
  @Override
  public void unbind(T target) {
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
