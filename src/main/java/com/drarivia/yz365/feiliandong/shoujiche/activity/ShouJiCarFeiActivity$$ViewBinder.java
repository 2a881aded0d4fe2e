/*
 * Connects the views of ShouJiCarFeiActivity's layout to its fields for ButterKnife. bind looks up
 * each required view by resource ID, casts it to the field's type, stores it, and attaches the one
 * click handler. unbind clears the same thirteen fields.
 */
package com.drarivia.yz365.feiliandong.shoujiche.activity;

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

public class ShouJiCarFeiActivity$$ViewBinder<T extends ShouJiCarFeiActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description when an ID is missing from source, so every
   * view listed here must exist in the inflated layout. castView then checks that the view has the
   * field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.get_back_tv, "field 'getBackTv' and method 'onClick'");
    target.getBackTv = (TextView) finder.castView(view, R.id.get_back_tv, "field 'getBackTv'");
    // DebouncingOnClickListener drops rapid repeat clicks. It then forwards to the activity's
    // onClick, which dispatches on the clicked view's ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.suchdeathsTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'suchdeathsTv'"), R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    target.slideMenuLayout = (SlideMenuLayout) finder.castView((View) finder.findRequiredView(source, R.id.SlideMenu_coll, "field 'slideMenuLayout'"), R.id.SlideMenu_coll, "field 'slideMenuLayout'");
    // Quoted names such as 'rb1' only label error messages, and they need not match the field
    // being assigned.
    target.receiveRadio = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_collection_receive, "field 'rb1'"), R.id.rb_collection_receive, "field 'rb1'");
    target.recordRadio = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_collection_record, "field 'rb2'"), R.id.rb_collection_record, "field 'rb2'");
    target.moveRadio = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_collection_move, "field 'rb3'"), R.id.rb_collection_move, "field 'rb3'");
    target.rgTabLemove = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.rg_tab_lemove, "field 'rgTabLemove'"), R.id.rg_tab_lemove, "field 'rgTabLemove'");
    target.frameCollection = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.frame_collection, "field 'frameCollection'"), R.id.frame_collection, "field 'frameCollection'");
    target.layoutRight = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_right, "field 'll1'"), R.id.layout_right, "field 'll1'");
    target.tvSearchCollect = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_search_collect, "field 'tvSearchCollect'"), R.id.tv_search_collect, "field 'tvSearchCollect'");
    target.tvSearchCollectIcon = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_search_collect_icon, "field 'tvSearchCollectIcon'"), R.id.tv_search_collect_icon, "field 'tvSearchCollectIcon'");
    target.fmSlideContent = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.fm_slide_content, "field 'fmSlideContent'"), R.id.fm_slide_content, "field 'fmSlideContent'");
    target.collectionLayout2 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_coll_2, "field 'll2'"), R.id.ll_coll_2, "field 'll2'");
  }

  /**
   * Clears exactly the fields that bind assigned. The activity's findViews can look up nine of
   * these thirteen again afterwards.
   */
  @Override public void unbind(T target) {
    target.getBackTv = null;
    target.suchdeathsTv = null;
    target.slideMenuLayout = null;
    target.receiveRadio = null;
    target.recordRadio = null;
    target.moveRadio = null;
    target.rgTabLemove = null;
    target.frameCollection = null;
    target.layoutRight = null;
    target.tvSearchCollect = null;
    target.tvSearchCollectIcon = null;
    target.fmSlideContent = null;
    target.collectionLayout2 = null;
  }
}
