/*
 * Connects PastureDetailActivity's nine view fields to the views with matching ids in its layout,
 * and later releases them. For each field, bind finds the view in source with findRequiredView,
 * which fails with the quoted field description if the id is missing. It then casts the view to
 * the field's type and assigns it on target. unbind nulls the same nine fields so the activity no
 * longer holds the view hierarchy. The fields must keep package or wider visibility, because they
 * are written directly from this class.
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

public class PastureDetailActivity$$ViewBinder<T extends PastureDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.get_back_tv, "field 'getBackTv'");
    target.getBackTv = finder.<TextView>castView(view, R.id.get_back_tv, "field 'getBackTv'");
    view = finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    target.suchdeathsTv = finder.<TextView>castView(view, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    view = finder.findRequiredView(source, R.id.title_other, "field 'titleOther'");
    target.titleOther = finder.<TextView>castView(view, R.id.title_other, "field 'titleOther'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.<LinearLayout>castView(view, R.id.toolbar, "field 'toolbar'");
    // The three radio buttons are bound individually as well as the RadioGroup; the activity
    // switches tabs through the group's checked id.
    view = finder.findRequiredView(source, R.id.rb_pasture_detail_base, "field 'rbPastureDetailBase'");
    target.rbPastureDetailBase = finder.<RadioButton>castView(view, R.id.rb_pasture_detail_base, "field 'rbPastureDetailBase'");
    view = finder.findRequiredView(source, R.id.rb_pasture_detail_toubao, "field 'rbPastureDetailToubao'");
    target.rbPastureDetailToubao = finder.<RadioButton>castView(view, R.id.rb_pasture_detail_toubao, "field 'rbPastureDetailToubao'");
    view = finder.findRequiredView(source, R.id.rb_pasture_detail_wu, "field 'rbPastureDetailWu'");
    target.rbPastureDetailWu = finder.<RadioButton>castView(view, R.id.rb_pasture_detail_wu, "field 'rbPastureDetailWu'");
    // The view with id rg_pasture_detail is stored in the field rgTypeInfoRegister. The
    // description string names the field, not the id, so an error message points at
    // rgTypeInfoRegister.
    view = finder.findRequiredView(source, R.id.rg_pasture_detail, "field 'rgTypeInfoRegister'");
    target.rgTypeInfoRegister = finder.<RadioGroup>castView(view, R.id.rg_pasture_detail, "field 'rgTypeInfoRegister'");
    view = finder.findRequiredView(source, R.id.frame_pasture_detail, "field 'framePastureDetail'");
    target.framePastureDetail = finder.<FrameLayout>castView(view, R.id.frame_pasture_detail, "field 'framePastureDetail'");
  }

  /**
   * Clears exactly the fields assigned in bind, in the same order.
   */
  @Override public void unbind(T target) {
    target.getBackTv = null;
    target.suchdeathsTv = null;
    target.titleOther = null;
    target.toolbar = null;
    target.rbPastureDetailBase = null;
    target.rbPastureDetailToubao = null;
    target.rbPastureDetailWu = null;
    target.rgTypeInfoRegister = null;
    target.framePastureDetail = null;
  }
}
