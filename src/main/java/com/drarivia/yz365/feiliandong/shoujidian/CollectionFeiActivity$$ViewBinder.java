/*
 * Looks up each required view by its resource id in the given source, casts it and stores it in
 * the matching field of the target activity, and clears all thirteen of those fields again on
 * unbind. bind has to run before the activity touches these fields, and unbind sets each one back
 * to null. If any lookup fails, the quoted description text is what identifies the field.
 */
package com.drarivia.yz365.feiliandong.shoujidian;

import android.view.View;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class CollectionFeiActivity$$ViewBinder<T extends CollectionFeiActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text only labels the field in the failure message and plays no part in
        // choosing the field. That is why the radio buttons and two layouts are labelled 'rb1',
        // 'rb2', 'rb3', 'll1' and 'll2' while being stored in differently named fields.
        view = finder.findRequiredView(source, R.id.get_back_tv, "field 'getBackTv'");
        // castView returns the view already typed for the field it is assigned to, so no explicit
        // cast is written here.
        target.getBackTv = finder.castView(view, R.id.get_back_tv, "field 'getBackTv'");
        view = finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
        target.suchdeathsTv = finder.castView(view, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
        view = finder.findRequiredView(source, R.id.SlideMenu_coll, "field 'slideMenuLayout'");
        target.slideMenuLayout = finder.castView(view, R.id.SlideMenu_coll, "field 'slideMenuLayout'");
        view = finder.findRequiredView(source, R.id.rb_collection_receive, "field 'rb1'");
        target.receiveRadio = finder.castView(view, R.id.rb_collection_receive, "field 'rb1'");
        view = finder.findRequiredView(source, R.id.rb_collection_record, "field 'rb2'");
        target.recordRadio = finder.castView(view, R.id.rb_collection_record, "field 'rb2'");
        view = finder.findRequiredView(source, R.id.rb_collection_move, "field 'rb3'");
        target.moveRadio = finder.castView(view, R.id.rb_collection_move, "field 'rb3'");
        view = finder.findRequiredView(source, R.id.rg_tab_lemove, "field 'rgTabLemove'");
        target.rgTabLemove = finder.castView(view, R.id.rg_tab_lemove, "field 'rgTabLemove'");
        view = finder.findRequiredView(source, R.id.frame_collection, "field 'frameCollection'");
        target.frameCollection = finder.castView(view, R.id.frame_collection, "field 'frameCollection'");
        view = finder.findRequiredView(source, R.id.layout_right, "field 'll1'");
        target.rightLayout = finder.castView(view, R.id.layout_right, "field 'll1'");
        view = finder.findRequiredView(source, R.id.tv_search_collect, "field 'tvSearchCollect'");
        target.tvSearchCollect = finder.castView(view, R.id.tv_search_collect, "field 'tvSearchCollect'");
        view = finder.findRequiredView(source, R.id.tv_search_collect_icon, "field 'tvSearchCollectIcon'");
        target.tvSearchCollectIcon = finder.castView(view, R.id.tv_search_collect_icon, "field 'tvSearchCollectIcon'");
        view = finder.findRequiredView(source, R.id.fm_slide_content, "field 'fmSlideContent'");
        target.fmSlideContent = finder.castView(view, R.id.fm_slide_content, "field 'fmSlideContent'");
        view = finder.findRequiredView(source, R.id.ll_coll_2, "field 'll2'");
        target.collectionLayout = finder.castView(view, R.id.ll_coll_2, "field 'll2'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every field that bind set means the activity holds no view references after
        // unbind. Using any of these fields before the next bind would then throw a
        // NullPointerException.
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
        target.collectionLayout = null;
    }
}
