/*
 * Connects the eight view fields of EarmarkRegisterTwoActivity to views in the inflated layout,
 * and clears them again. bind looks up each id in the source and then casts the view to the
 * field's type. unbind nulls every field, so the activity no longer holds the views once the
 * screen is gone.
 */
package com.drarivia.yz365.function.siteSurvey;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;
import com.drarivia.yz365.view.recyclerview.SwipeRecyclerView;

public class EarmarkRegisterTwoActivity$$ViewBinder<T extends EarmarkRegisterTwoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent from the
    // layout, so binding stops at the first missing id.
    view = finder.findRequiredView(source, R.id.get_back_tv, "field 'mReturn'");
    // castView converts the found view to the field's declared type; a view of another class at
    // this id makes the cast fail with the same description.
    target.mReturn = finder.castView(view, R.id.get_back_tv, "field 'mReturn'");
    view = finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.suchdeaths_tv, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tv_little_title_erw, "field 'mLittleTitle'");
    target.mLittleTitle = finder.castView(view, R.id.tv_little_title_erw, "field 'mLittleTitle'");
    view = finder.findRequiredView(source, R.id.rv_ert, "field 'rvErt'");
    target.rvErt = finder.castView(view, R.id.rv_ert, "field 'rvErt'");
    view = finder.findRequiredView(source, R.id.ll_one_erw, "field 'llOneErw'");
    target.llOneErw = finder.castView(view, R.id.ll_one_erw, "field 'llOneErw'");
    view = finder.findRequiredView(source, R.id.ll_all1_erw, "field 'llAll1Erw'");
    target.llAll1Erw = finder.castView(view, R.id.ll_all1_erw, "field 'llAll1Erw'");
    view = finder.findRequiredView(source, R.id.ll_all2_erw, "field 'llAll2Erw'");
    target.llAll2Erw = finder.castView(view, R.id.ll_all2_erw, "field 'llAll2Erw'");
    view = finder.findRequiredView(source, R.id.title_other, "field 'titleOther'");
    target.titleOther = finder.castView(view, R.id.title_other, "field 'titleOther'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here; nothing else on the views is changed.
    target.mReturn = null;
    target.mTitle = null;
    target.mLittleTitle = null;
    target.rvErt = null;
    target.llOneErw = null;
    target.llAll1Erw = null;
    target.llAll2Erw = null;
    target.titleOther = null;
  }
}
