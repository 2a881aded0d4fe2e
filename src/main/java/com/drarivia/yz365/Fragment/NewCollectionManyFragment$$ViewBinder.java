/*
 * Connects each view field of NewCollectionManyFragment to its view in the layout, and later
 * detaches those fields again. bind looks up sixteen ids in the given source and assigns each view
 * to the matching field. unbind sets the same sixteen fields back to null. Because it only holds
 * the field names and ids, it must stay in step with the @Bind annotations on the fragment.
 */
package com.drarivia.yz365.Fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;
import com.drarivia.yz365.view.ClearEditText;

public class NewCollectionManyFragment$$ViewBinder<T extends NewCollectionManyFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_new_collection, "field 'tvNewCollection'");
        target.tvNewCollection = finder.castView(view, R.id.tv_new_collection, "field 'tvNewCollection'");
        view = finder.findRequiredView(source, R.id.et_search_survey_list, "field 'mClearEditText'");
        target.mClearEditText = finder.castView(view, R.id.et_search_survey_list, "field 'mClearEditText'");
        view = finder.findRequiredView(source, R.id.tv_search_survey_list, "field 'mQuery'");
        target.mQuery = finder.castView(view, R.id.tv_search_survey_list, "field 'mQuery'");
        view = finder.findRequiredView(source, R.id.tv_screening_survey_list, "field 'mScreening'");
        target.mScreening = finder.castView(view, R.id.tv_screening_survey_list, "field 'mScreening'");
        view = finder.findRequiredView(source, R.id.tv_hint_survey_list, "field 'mNothing'");
        target.mNothing = finder.castView(view, R.id.tv_hint_survey_list, "field 'mNothing'");
        // The id's name suggests a list view, but it is bound to a RecyclerView field; castView
        // checks only the runtime type of the view.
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
        view = finder.findRequiredView(source, R.id.rl1_bbbb, "field 'rl_QM1'");
        target.rl_QM1 = finder.castView(view, R.id.rl1_bbbb, "field 'rl_QM1'");
        view = finder.findRequiredView(source, R.id.bt_foot, "field 'btFoot'");
        target.btFoot = finder.castView(view, R.id.bt_foot, "field 'btFoot'");
        view = finder.findRequiredView(source, R.id.gridview_wu, "field 'gridviewWu'");
        target.gridviewWu = finder.castView(view, R.id.gridview_wu, "field 'gridviewWu'");
        view = finder.findRequiredView(source, R.id.img_add_photo_wu, "field 'imgAddPhotoWu'");
        target.imgAddPhotoWu = finder.castView(view, R.id.img_add_photo_wu, "field 'imgAddPhotoWu'");
    }

    @Override
    public void unbind(T target) {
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
        target.gridviewWu = null;
        target.imgAddPhotoWu = null;
    }
}
