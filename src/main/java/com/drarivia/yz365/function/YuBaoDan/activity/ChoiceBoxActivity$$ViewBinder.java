/*
 * ButterKnife view binder for ChoiceBoxActivity. bind looks up each required view by id in the
 * source and casts it into the activity's matching field, and unbind nulls the same seven fields
 * afterwards. Because this class assigns the fields directly, they cannot be private in the
 * activity, and the layout must already contain every bound id when bind runs.
 */
package com.drarivia.yz365.function.YuBaoDan.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

/**
 * 为 ChoiceBoxActivity 绑定视图
 */
public class ChoiceBoxActivity$$ViewBinder<T extends ChoiceBoxActivity> implements ButterKnife.ViewBinder<T> {

    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // 根据R.id.get_back_tv找到对应的View
        View view = finder.findRequiredView(source, R.id.get_back_tv, "field 'mReturn'");
        //强转为目标类型
        target.mReturn = finder.castView(view, R.id.get_back_tv, "field 'mReturn'");

        view = finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.suchdeaths_tv, "field 'mTitle'");

        view = finder.findRequiredView(source, R.id.tv_info_choice_box, "field 'mInfo'");
        target.mInfo = finder.castView(view, R.id.tv_info_choice_box, "field 'mInfo'");

        view = finder.findRequiredView(source, R.id.btn_ok_choice_box, "field 'mOK'");
        target.mOK = finder.castView(view, R.id.btn_ok_choice_box, "field 'mOK'");

        view = finder.findRequiredView(source, R.id.cb_all_choice_box, "field 'mCheckedAll'");
        target.mCheckedAll = finder.castView(view, R.id.cb_all_choice_box, "field 'mCheckedAll'");

        view = finder.findRequiredView(source, R.id.lv_choice_box, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.lv_choice_box, "field 'mListView'");

        view = finder.findRequiredView(source, R.id.rg_fy, "field 'rgFy'");
        target.rgFy = finder.castView(view, R.id.rg_fy, "field 'rgFy'");
    }

    /**
     * Clearing each field stops the activity from holding references to its views after unbinding.
     */
    @Override public void unbind(T target) {
        target.mReturn = null;
        target.mTitle = null;
        target.mInfo = null;
        target.mOK = null;
        target.mCheckedAll = null;
        target.mListView = null;
        target.rgFy = null;
    }
}
