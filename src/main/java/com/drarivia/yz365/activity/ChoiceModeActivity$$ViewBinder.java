/*
 * Wires each view field of ChoiceModeActivity to its view in the layout, and later lets go of
 * them. bind looks up every id in source through the Finder, whose findRequiredView throws if the
 * id is absent, then casts the view to the field's declared type. unbind sets the same eight
 * fields back to null, so the activity must not use them after unbinding.
 */
package com.drarivia.yz365.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class ChoiceModeActivity$$ViewBinder<T extends com.drarivia.yz365.activity.ChoiceModeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field and is used only in the error raised when the view is
    // missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.get_back_tv, "field 'getBackTv'");
    target.getBackTv = finder.castView(view, R.id.get_back_tv, "field 'getBackTv'");
    view = finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    target.suchdeathsTv = finder.castView(view, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    view = finder.findRequiredView(source, R.id.title_other, "field 'titleOther'");
    target.titleOther = finder.castView(view, R.id.title_other, "field 'titleOther'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rb_choice_1, "field 'rbChoice1'");
    target.rbChoice1 = finder.castView(view, R.id.rb_choice_1, "field 'rbChoice1'");
    view = finder.findRequiredView(source, R.id.rb_choice_2, "field 'rbChoice2'");
    target.rbChoice2 = finder.castView(view, R.id.rb_choice_2, "field 'rbChoice2'");
    view = finder.findRequiredView(source, R.id.bt_choice_1, "field 'btChoice1'");
    target.btChoice1 = finder.castView(view, R.id.bt_choice_1, "field 'btChoice1'");
    view = finder.findRequiredView(source, R.id.bt_choice_2, "field 'btChoice2'");
    target.btChoice2 = finder.castView(view, R.id.bt_choice_2, "field 'btChoice2'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the references lets the views go with the layout; any later access through these
    // fields sees null.
    target.getBackTv = null;
    target.suchdeathsTv = null;
    target.titleOther = null;
    target.toolbar = null;
    target.rbChoice1 = null;
    target.rbChoice2 = null;
    target.btChoice1 = null;
    target.btChoice2 = null;
  }
}
