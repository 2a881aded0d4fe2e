/*
 * Connects the fragment's view fields to the views of its inflated layout, and clears them again.
 * bind looks up each view by resource id through the ButterKnife Finder, casts it to the type of
 * the matching field and assigns it straight onto the target. unbind sets the same 24 fields back
 * to null. bind must run after the layout has been inflated, and the target's fields must not be
 * private, because this class writes them directly from the same package.
 */
package com.drarivia.yz365.shoujiche.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

/**
 * The type parameter lets bind and unbind write fields of DaiShouJIFragment or any subclass of it
 * without casting.
 */
public class DaiShouJIFragment$$ViewBinder<T extends DaiShouJIFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the root view handed over by ButterKnife.bind, so every id below must exist inside
     * that layout. The string passed with each id names the field in the error raised when the
     * view is missing or has the wrong type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails instead of returning null. A layout without tv_new_collection
        // therefore stops binding here, before any later field is set.
        view = finder.findRequiredView(source, R.id.tv_new_collection, "field 'tvNewCollection'");
        // castView takes its target type from the field on the left. If the layout's view class
        // does not match the declared field type, the cast fails at this point.
        target.tvNewCollection = finder.castView(view, R.id.tv_new_collection, "field 'tvNewCollection'");
        view = finder.findRequiredView(source, R.id.et_search_survey_list, "field 'mClearEditText'");
        target.mClearEditText = finder.castView(view, R.id.et_search_survey_list, "field 'mClearEditText'");
        view = finder.findRequiredView(source, R.id.tv_search_survey_list, "field 'mQuery'");
        target.mQuery = finder.castView(view, R.id.tv_search_survey_list, "field 'mQuery'");
        view = finder.findRequiredView(source, R.id.tv_screening_survey_list, "field 'mScreening'");
        target.mScreening = finder.castView(view, R.id.tv_screening_survey_list, "field 'mScreening'");
        view = finder.findRequiredView(source, R.id.tv_hint_survey_list, "field 'mNothing'");
        target.mNothing = finder.castView(view, R.id.tv_hint_survey_list, "field 'mNothing'");
        // The field is named mRecyclerView but is bound to lv_search_survey_list; the id, not the
        // name, decides which view is used.
        view = finder.findRequiredView(source, R.id.lv_search_survey_list, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.lv_search_survey_list, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.tv_head_mark_car, "field 'tvHeadMarkCar'");
        target.tvHeadMarkCar = finder.castView(view, R.id.tv_head_mark_car, "field 'tvHeadMarkCar'");
        view = finder.findRequiredView(source, R.id.ll_head_receive, "field 'llHeadReceive'");
        target.llHeadReceive = finder.castView(view, R.id.ll_head_receive, "field 'llHeadReceive'");
        view = finder.findRequiredView(source, R.id.tv_chongxinbianji1_base_info, "field 'mToEdit1'");
        target.mToEdit1 = finder.castView(view, R.id.tv_chongxinbianji1_base_info, "field 'mToEdit1'");
        view = finder.findRequiredView(source, R.id.tv_clear1_base_info, "field 'mClear1'");
        target.mClear1 = finder.castView(view, R.id.tv_clear1_base_info, "field 'mClear1'");
        view = finder.findRequiredView(source, R.id.img_qianming1_base_info, "field 'img_QM1'");
        target.img_QM1 = finder.castView(view, R.id.img_qianming1_base_info, "field 'img_QM1'");
        view = finder.findRequiredView(source, R.id.tv_info1_base_info, "field 'mInfo1'");
        target.mInfo1 = finder.castView(view, R.id.tv_info1_base_info, "field 'mInfo1'");
        // rl1_bbbb is the signature area that the fragment makes clickable and uses to open the
        // signing screen.
        view = finder.findRequiredView(source, R.id.rl1_bbbb, "field 'rl_QM1'");
        target.rl_QM1 = finder.castView(view, R.id.rl1_bbbb, "field 'rl_QM1'");
        view = finder.findRequiredView(source, R.id.bt_foot, "field 'btFoot'");
        target.btFoot = finder.castView(view, R.id.bt_foot, "field 'btFoot'");
        view = finder.findRequiredView(source, R.id.img_photo_wu, "field 'imgPhotoWu'");
        target.imgPhotoWu = finder.castView(view, R.id.img_photo_wu, "field 'imgPhotoWu'");
        view = finder.findRequiredView(source, R.id.ll_wait_collection, "field 'llWaitCollection'");
        target.llWaitCollection = finder.castView(view, R.id.ll_wait_collection, "field 'llWaitCollection'");
        view = finder.findRequiredView(source, R.id.ll_wuhaihua, "field 'llWuhaihua'");
        target.llWuhaihua = finder.castView(view, R.id.ll_wuhaihua, "field 'llWuhaihua'");
        view = finder.findRequiredView(source, R.id.horizon, "field 'horizon'");
        target.horizon = finder.castView(view, R.id.horizon, "field 'horizon'");
        view = finder.findRequiredView(source, R.id.tv_load_more, "field 'tvLoadMore'");
        target.tvLoadMore = finder.castView(view, R.id.tv_load_more, "field 'tvLoadMore'");
        view = finder.findRequiredView(source, R.id.rel_dj, "field 'relDj'");
        target.relDj = finder.castView(view, R.id.rel_dj, "field 'relDj'");
        view = finder.findRequiredView(source, R.id.rv_publish, "field 'rvPublish'");
        target.rvPublish = finder.castView(view, R.id.rv_publish, "field 'rvPublish'");
        view = finder.findRequiredView(source, R.id.img_add_photo_wu, "field 'imgAddPhotoWu'");
        target.imgAddPhotoWu = finder.castView(view, R.id.img_add_photo_wu, "field 'imgAddPhotoWu'");
        // The refresh layout and, on the next line, the scroll view are bound last. Nothing in
        // bind depends on the order, so new pairs can be appended.
        view = finder.findRequiredView(source, R.id.smart_car, "field 'smartCar'");
        target.smartCar = finder.castView(view, R.id.smart_car, "field 'smartCar'");
        view = finder.findRequiredView(source, R.id.scroll_car, "field 'scrollCar'");
        target.scrollCar = finder.castView(view, R.id.scroll_car, "field 'scrollCar'");
    }

    /**
     * Drops every reference that bind set, so the fragment no longer holds views of a destroyed
     * layout. A field added to bind needs a matching null assignment here.
     */
    @Override public void unbind(T target) {
        target.tvNewCollection = null;
        target.mClearEditText = null;
        target.mQuery = null;
        target.mScreening = null;
        target.mNothing = null;
        target.mRecyclerView = null;
        target.tvHeadMarkCar = null;
        target.llHeadReceive = null;
        target.mToEdit1 = null;
        target.mClear1 = null;
        target.img_QM1 = null;
        target.mInfo1 = null;
        target.rl_QM1 = null;
        target.btFoot = null;
        target.imgPhotoWu = null;
        target.llWaitCollection = null;
        target.llWuhaihua = null;
        target.horizon = null;
        target.tvLoadMore = null;
        target.relDj = null;
        target.rvPublish = null;
        target.imgAddPhotoWu = null;
        target.smartCar = null;
        target.scrollCar = null;
    }
}
