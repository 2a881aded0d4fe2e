/*
 * Connects the views of the collection-receive screen's layout to the activity's fields and routes
 * taps on the back text to the activity's onClick. bind looks up each required view by id in the
 * source, casts it to its field's type and stores it on the target. unbind sets every one of those
 * fields back to null so the activity no longer holds its views. Each description string passed in
 * is the text ButterKnife shows in its error when a required view is missing or has the wrong
 * type.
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

public class ChulichangJieShouActivity$$ViewBinder<T extends com.drarivia.yz365.activity.ChulichangJieShouActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.get_back_tv, "field 'getBackTv' and method 'onClick'");
    target.getBackTv = finder.castView(view, R.id.get_back_tv, "field 'getBackTv'");
    // The debouncing listener drops a second tap that lands before the first has been handled, so
    // onClick runs once per burst of taps.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // Each of the following lines does the same two steps: findRequiredView fails fast if the id
    // is absent, and castView converts the view to the field's declared type. The strings only
    // label the error, so the names in them do not have to match the field names.
    target.suchdeathsTv = finder.castView(finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'suchdeathsTv'"), R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    target.slideMenuLayout = finder.castView(finder.findRequiredView(source, R.id.SlideMenu_coll, "field 'slideMenuLayout'"), R.id.SlideMenu_coll, "field 'slideMenuLayout'");
    target.receiveRadio = finder.castView(finder.findRequiredView(source, R.id.rb_collection_receive, "field 'rb1'"), R.id.rb_collection_receive, "field 'rb1'");
    target.recordRadio = finder.castView(finder.findRequiredView(source, R.id.rb_collection_record, "field 'rb2'"), R.id.rb_collection_record, "field 'rb2'");
    target.moveRadio = finder.castView(finder.findRequiredView(source, R.id.rb_collection_move, "field 'rb3'"), R.id.rb_collection_move, "field 'rb3'");
    target.rgTabLemove = finder.castView(finder.findRequiredView(source, R.id.rg_tab_lemove, "field 'rgTabLemove'"), R.id.rg_tab_lemove, "field 'rgTabLemove'");
    target.frameCollection = finder.castView(finder.findRequiredView(source, R.id.frame_collection, "field 'frameCollection'"), R.id.frame_collection, "field 'frameCollection'");
    target.rightLayout = finder.castView(finder.findRequiredView(source, R.id.layout_right, "field 'll1'"), R.id.layout_right, "field 'll1'");
    target.tvSearchCollect = finder.castView(finder.findRequiredView(source, R.id.tv_search_collect, "field 'tvSearchCollect'"), R.id.tv_search_collect, "field 'tvSearchCollect'");
    target.tvSearchCollectIcon = finder.castView(finder.findRequiredView(source, R.id.tv_search_collect_icon, "field 'tvSearchCollectIcon'"), R.id.tv_search_collect_icon, "field 'tvSearchCollectIcon'");
    target.fmSlideContent = finder.castView(finder.findRequiredView(source, R.id.fm_slide_content, "field 'fmSlideContent'"), R.id.fm_slide_content, "field 'fmSlideContent'");
    target.collTwoLayout = finder.castView(finder.findRequiredView(source, R.id.ll_coll_2, "field 'll2'"), R.id.ll_coll_2, "field 'll2'");
  }

  /**
   * Clears exactly the thirteen fields assigned in bind and no others, so both methods must change
   * together when a binding is added.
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
    target.collTwoLayout = null;
  }
}
