/*
 * Wires the collection screen's thirteen view fields for ButterKnife. bind resolves each layout id
 * against the source through the finder and casts the result to the field's declared type. unbind
 * clears the same thirteen fields so the activity no longer holds those views. Each lookup pairs
 * findRequiredView with castView and a quoted field description, which ButterKnife uses in the
 * error it raises when a required view is absent or of the wrong type.
 */
package com.drarivia.yz365.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jkb.slidemenu.SlideMenuLayout;
import com.drarivia.yz365.R;

/**
 * The bound T extends CollectionActivity lets this binder assign the activity's package-private
 * view fields directly, since both classes share a package.
 */
public class CollectionActivity$$ViewBinder<T extends CollectionActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each field takes two steps: findRequiredView locates the view by id in source, then castView
     * narrows it to the field type. A layout that lacks an id or uses another widget class
     * therefore fails here rather than at first use.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.get_back_tv, "field 'getBackTv'");
        target.getBackTv = (TextView) finder.castView(view, R.id.get_back_tv, "field 'getBackTv'");
        view = (View) finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
        target.suchdeathsTv = (TextView) finder.castView(view, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
        // The slide menu is a library class, so this cast targets SlideMenuLayout rather than a
        // framework widget.
        view = (View) finder.findRequiredView(source, R.id.SlideMenu_coll, "field 'slideMenuLayout'");
        target.slideMenuLayout = (SlideMenuLayout) finder.castView(view, R.id.SlideMenu_coll, "field 'slideMenuLayout'");
        view = (View) finder.findRequiredView(source, R.id.rb_collection_receive, "field 'rb1'");
        target.rb1 = (RadioButton) finder.castView(view, R.id.rb_collection_receive, "field 'rb1'");
        view = (View) finder.findRequiredView(source, R.id.rb_collection_record, "field 'rb2'");
        target.rb2 = (RadioButton) finder.castView(view, R.id.rb_collection_record, "field 'rb2'");
        view = (View) finder.findRequiredView(source, R.id.rb_collection_move, "field 'rb3'");
        target.rb3 = (RadioButton) finder.castView(view, R.id.rb_collection_move, "field 'rb3'");
        view = (View) finder.findRequiredView(source, R.id.rg_tab_lemove, "field 'rgTabLemove'");
        target.rgTabLemove = (RadioGroup) finder.castView(view, R.id.rg_tab_lemove, "field 'rgTabLemove'");
        view = (View) finder.findRequiredView(source, R.id.frame_collection, "field 'frameCollection'");
        target.frameCollection = (FrameLayout) finder.castView(view, R.id.frame_collection, "field 'frameCollection'");
        // The field named ll1 comes from the layout_right id; CollectionActivity inflates its
        // filter panels into this container.
        view = (View) finder.findRequiredView(source, R.id.layout_right, "field 'll1'");
        target.ll1 = (LinearLayout) finder.castView(view, R.id.layout_right, "field 'll1'");
        view = (View) finder.findRequiredView(source, R.id.tv_search_collect, "field 'tvSearchCollect'");
        target.tvSearchCollect = (TextView) finder.castView(view, R.id.tv_search_collect, "field 'tvSearchCollect'");
        view = (View) finder.findRequiredView(source, R.id.tv_search_collect_icon, "field 'tvSearchCollectIcon'");
        target.tvSearchCollectIcon = (TextView) finder.castView(view, R.id.tv_search_collect_icon, "field 'tvSearchCollectIcon'");
        view = (View) finder.findRequiredView(source, R.id.fm_slide_content, "field 'fmSlideContent'");
        target.fmSlideContent = (LinearLayout) finder.castView(view, R.id.fm_slide_content, "field 'fmSlideContent'");
        view = (View) finder.findRequiredView(source, R.id.ll_coll_2, "field 'll2'");
        target.ll2 = (LinearLayout) finder.castView(view, R.id.ll_coll_2, "field 'll2'");
    }

    /**
     * Nulls exactly the fields that bind set, in the same order. Views read after this must be
     * found again, as CollectionActivity's bindViews does through findView.
     */
    @Override public void unbind(T target) {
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
