/*
 * Connects the views of an inflated ShouJiCarActivity layout to that activity's fields and
 * detaches them again. bind looks up each id through the ButterKnife Finder as a required view,
 * casts it to the field's type and assigns it. It also routes clicks on the back text view into
 * the activity's onClick. unbind sets the same thirteen fields back to null. The activity calls
 * ButterKnife.bind(this) in onCreate after setContentView, so the lookups run against that layout.
 */
package com.drarivia.yz365.shoujiche.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jkb.slidemenu.SlideMenuLayout;
import com.drarivia.yz365.R;

public class ShouJiCarActivity$$ViewBinder<T extends ShouJiCarActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names both the field and the click method, and ButterKnife puts it in
    // the error it raises when the id is missing from the layout.
    view = (View) finder.findRequiredView(source, R.id.get_back_tv, "field 'getBackTv' and method 'onClick'");
    target.getBackTv = (TextView) finder.castView(view, R.id.get_back_tv, "field 'getBackTv'");
    // DebouncingOnClickListener collapses rapid repeated taps, so a quick double tap on back does
    // not run onClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The remaining fields have no listener, so each is looked up and cast in one expression.
    // castView raises an error naming the field if the view is not of the declared type.
    target.suchdeathsTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'suchdeathsTv'"), R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    target.slideMenuLayout = (SlideMenuLayout) finder.castView((View) finder.findRequiredView(source, R.id.SlideMenu_coll, "field 'slideMenuLayout'"), R.id.SlideMenu_coll, "field 'slideMenuLayout'");
    target.rb1 = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_collection_receive, "field 'rb1'"), R.id.rb_collection_receive, "field 'rb1'");
    target.rb2 = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_collection_record, "field 'rb2'"), R.id.rb_collection_record, "field 'rb2'");
    target.rb3 = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_collection_move, "field 'rb3'"), R.id.rb_collection_move, "field 'rb3'");
    target.rgTabLemove = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.rg_tab_lemove, "field 'rgTabLemove'"), R.id.rg_tab_lemove, "field 'rgTabLemove'");
    target.frameCollection = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.frame_collection, "field 'frameCollection'"), R.id.frame_collection, "field 'frameCollection'");
    target.ll1 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_right, "field 'll1'"), R.id.layout_right, "field 'll1'");
    target.tvSearchCollect = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_search_collect, "field 'tvSearchCollect'"), R.id.tv_search_collect, "field 'tvSearchCollect'");
    target.tvSearchCollectIcon = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_search_collect_icon, "field 'tvSearchCollectIcon'"), R.id.tv_search_collect_icon, "field 'tvSearchCollectIcon'");
    target.fmSlideContent = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.fm_slide_content, "field 'fmSlideContent'"), R.id.fm_slide_content, "field 'fmSlideContent'");
    target.ll2 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_coll_2, "field 'll2'"), R.id.ll_coll_2, "field 'll2'");
  }

  /**
   * Nulls every field that bind assigned, so the activity keeps no view references after
   * unbinding. The click listener stays attached to the back view itself.
   */
  @Override
  public void unbind(T target) {
    target.getBackTv = null;
    target.suchdeathsTv = null;
    target.slideMenuLayout = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.rgTabLemove = null;
    target.frameCollection = null;
    target.ll1 = null;
    target.tvSearchCollect = null;
    target.tvSearchCollectIcon = null;
    target.fmSlideContent = null;
    target.ll2 = null;
  }
}
