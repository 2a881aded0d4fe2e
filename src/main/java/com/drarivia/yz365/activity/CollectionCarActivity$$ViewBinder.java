/*
 * Connects the collection screen's layout to its fields. bind looks up thirteen views by resource
 * id in the given source, casts each one to its field's type and stores it on the target. It also
 * sends the back text view's clicks to the target's onClick. unbind sets the same thirteen fields
 * back to null. bind must run after the layout is set, since every lookup is required.
 */
package com.drarivia.yz365.activity;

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

public class CollectionCarActivity$$ViewBinder<T extends com.drarivia.yz365.activity.CollectionCarActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call raises an error naming the quoted description when the id is
   * absent, and castView does the same when the view has another type. The descriptions such as
   * 'rb1' or 'll1' only feed those messages, so they need not match the field they fill.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.get_back_tv, "field 'getBackTv' and method 'onClick'");
    target.getBackTv = (TextView) finder.castView(view, R.id.get_back_tv, "field 'getBackTv'");
    // The debouncing listener ignores clicks that follow too closely on an accepted one, so a
    // double tap on the back view reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    target.suchdeathsTv = (TextView) finder.castView(view, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    view = (View) finder.findRequiredView(source, R.id.SlideMenu_coll, "field 'slideMenuLayout'");
    target.slideMenuLayout = (SlideMenuLayout) finder.castView(view, R.id.SlideMenu_coll, "field 'slideMenuLayout'");
    view = (View) finder.findRequiredView(source, R.id.rb_collection_receive, "field 'rb1'");
    target.receiveRadio = (RadioButton) finder.castView(view, R.id.rb_collection_receive, "field 'rb1'");
    view = (View) finder.findRequiredView(source, R.id.rb_collection_record, "field 'rb2'");
    target.recordRadio = (RadioButton) finder.castView(view, R.id.rb_collection_record, "field 'rb2'");
    view = (View) finder.findRequiredView(source, R.id.rb_collection_move, "field 'rb3'");
    target.moveRadio = (RadioButton) finder.castView(view, R.id.rb_collection_move, "field 'rb3'");
    view = (View) finder.findRequiredView(source, R.id.rg_tab_lemove, "field 'rgTabLemove'");
    target.rgTabLemove = (RadioGroup) finder.castView(view, R.id.rg_tab_lemove, "field 'rgTabLemove'");
    view = (View) finder.findRequiredView(source, R.id.frame_collection, "field 'frameCollection'");
    target.frameCollection = (FrameLayout) finder.castView(view, R.id.frame_collection, "field 'frameCollection'");
    view = (View) finder.findRequiredView(source, R.id.layout_right, "field 'll1'");
    target.rightLayout = (LinearLayout) finder.castView(view, R.id.layout_right, "field 'll1'");
    view = (View) finder.findRequiredView(source, R.id.tv_search_collect, "field 'tvSearchCollect'");
    target.tvSearchCollect = (TextView) finder.castView(view, R.id.tv_search_collect, "field 'tvSearchCollect'");
    view = (View) finder.findRequiredView(source, R.id.tv_search_collect_icon, "field 'tvSearchCollectIcon'");
    target.tvSearchCollectIcon = (TextView) finder.castView(view, R.id.tv_search_collect_icon, "field 'tvSearchCollectIcon'");
    view = (View) finder.findRequiredView(source, R.id.fm_slide_content, "field 'fmSlideContent'");
    target.fmSlideContent = (LinearLayout) finder.castView(view, R.id.fm_slide_content, "field 'fmSlideContent'");
    view = (View) finder.findRequiredView(source, R.id.ll_coll_2, "field 'll2'");
    target.menuToggleLayout = (LinearLayout) finder.castView(view, R.id.ll_coll_2, "field 'll2'");
  }

  /**
   * Dropping these references means the target no longer holds views of its layout once unbinding
   * is done.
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
    target.rightLayout = null;
    target.tvSearchCollect = null;
    target.tvSearchCollectIcon = null;
    target.fmSlideContent = null;
    target.menuToggleLayout = null;
  }
}
