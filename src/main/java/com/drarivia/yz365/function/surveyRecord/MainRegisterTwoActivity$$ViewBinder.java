/*
 * Binds seven view fields of the registration activity to views from its layout, and clears them
 * again. bind looks up each view by id in the source, casts it to the field's type and stores it
 * on the target. unbind sets the same seven fields back to null.
 */
package com.drarivia.yz365.function.surveyRecord;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;
import com.drarivia.yz365.view.recyclerview.SwipeRecyclerView;

public class MainRegisterTwoActivity$$ViewBinder<T extends com.drarivia.yz365.function.surveyRecord.MainRegisterTwoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so a missing id fails at once with the quoted field
   * name in the message instead of leaving the field null. castView then checks the found view
   * against the field's declared type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.get_back_tv, "field 'mReturn'");
    target.mReturn = (TextView) finder.castView(view, R.id.get_back_tv, "field 'mReturn'");
    view = finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.suchdeaths_tv, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tv_little_title_erw, "field 'mLittleTitle'");
    target.mLittleTitle = (TextView) finder.castView(view, R.id.tv_little_title_erw, "field 'mLittleTitle'");
    view = finder.findRequiredView(source, R.id.rv_ert, "field 'rvErt'");
    target.rvErt = (SwipeRecyclerView) finder.castView(view, R.id.rv_ert, "field 'rvErt'");
    view = finder.findRequiredView(source, R.id.ll_one_erw, "field 'llOneErw'");
    target.llOneErw = (LinearLayout) finder.castView(view, R.id.ll_one_erw, "field 'llOneErw'");
    view = finder.findRequiredView(source, R.id.ll_all1_erw, "field 'llAll1Erw'");
    target.llAll1Erw = (LinearLayout) finder.castView(view, R.id.ll_all1_erw, "field 'llAll1Erw'");
    view = finder.findRequiredView(source, R.id.ll_all2_erw, "field 'llAll2Erw'");
    target.llAll2Erw = (LinearLayout) finder.castView(view, R.id.ll_all2_erw, "field 'llAll2Erw'");
  }

  /**
   * Drops every reference set in bind so the activity no longer holds its views; the fields match
   * bind one for one.
   */
  @Override
  public void unbind(T target) {
    target.mReturn = null;
    target.mTitle = null;
    target.mLittleTitle = null;
    target.rvErt = null;
    target.llOneErw = null;
    target.llAll1Erw = null;
    target.llAll2Erw = null;
  }
}
