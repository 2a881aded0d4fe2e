/*
 * Connects PastureCardActivity's five view fields to the views with matching ids in its layout,
 * and later releases them. bind looks up each id in source with findRequiredView, which fails with
 * the quoted field description when the view is absent. It then casts the view to the field's
 * declared type and assigns it. unbind sets each of the same fields back to null so the activity
 * stops holding the views.
 */
package com.drarivia.yz365.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class PastureCardActivity$$ViewBinder<T extends PastureCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One local view variable is reused for every lookup; only the cast result stored on target is
    // kept.
    view = finder.findRequiredView(source, R.id.get_back_tv, "field 'getBackTv'");
    target.getBackTv = finder.<TextView>castView(view, R.id.get_back_tv, "field 'getBackTv'");
    view = finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    target.suchdeathsTv = finder.<TextView>castView(view, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.<LinearLayout>castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rv_pasture_card, "field 'rvPastureCard'");
    target.rvPastureCard = finder.<RecyclerView>castView(view, R.id.rv_pasture_card, "field 'rvPastureCard'");
    view = finder.findRequiredView(source, R.id.bt_pasture_card_add, "field 'btPastureCardAdd'");
    target.btPastureCardAdd = finder.<Button>castView(view, R.id.bt_pasture_card_add, "field 'btPastureCardAdd'");
  }

  @Override public void unbind(T target) {
    target.getBackTv = null;
    target.suchdeathsTv = null;
    target.toolbar = null;
    target.rvPastureCard = null;
    target.btPastureCardAdd = null;
  }
}
