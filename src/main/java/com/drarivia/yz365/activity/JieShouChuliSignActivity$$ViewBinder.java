/*
 * Assigns JieShouChuliSignActivity's eight @Bind fields (toolbar views, the two sign radio
 * buttons, their group and the fragment container) from the inflated layout when ButterKnife binds
 * it, and nulls them on unbind. Each lookup goes through findRequiredView, which throws naming the
 * field if its id is absent, then castView casts the view to the field's declared type.
 */
package com.drarivia.yz365.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class JieShouChuliSignActivity$$ViewBinder<T extends JieShouChuliSignActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.get_back_tv, "field 'getBackTv'");
    target.getBackTv = finder.castView(view, R.id.get_back_tv, "field 'getBackTv'");
    view = finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    target.suchdeathsTv = finder.castView(view, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    view = finder.findRequiredView(source, R.id.title_other, "field 'titleOther'");
    target.titleOther = finder.castView(view, R.id.title_other, "field 'titleOther'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rb_jieshou_sign, "field 'rbJieshouSign'");
    target.rbJieshouSign = finder.castView(view, R.id.rb_jieshou_sign, "field 'rbJieshouSign'");
    view = finder.findRequiredView(source, R.id.rb_chuli_sign, "field 'rbChuliSign'");
    target.rbChuliSign = finder.castView(view, R.id.rb_chuli_sign, "field 'rbChuliSign'");
    // The group must be bound for the activity's checked-change listener to switch between the two
    // sign fragments.
    view = finder.findRequiredView(source, R.id.rg_jieshou_sign, "field 'rgJieshouSign'");
    target.rgJieshouSign = finder.castView(view, R.id.rg_jieshou_sign, "field 'rgJieshouSign'");
    view = finder.findRequiredView(source, R.id.frame_jieshou_sign, "field 'frameJieshouSign'");
    target.frameJieshouSign = finder.castView(view, R.id.frame_jieshou_sign, "field 'frameJieshouSign'");
  }

  @Override
  public void unbind(T target) {
    target.getBackTv = null;
    target.suchdeathsTv = null;
    target.titleOther = null;
    target.toolbar = null;
    target.rbJieshouSign = null;
    target.rbChuliSign = null;
    target.rgJieshouSign = null;
    target.frameJieshouSign = null;
  }
}
