/*
 * Looks up each of the activity's thirteen widgets in the given source by resource id and stores
 * it in the matching field of the target. It nulls those same fields on unbind. bind has to run
 * before any of these fields is read, and after unbind every one of them holds null again.
 */
package com.drarivia.yz365.piccpolicynew;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

/**
 *
 *集体投保
 *
 */
public class PiccCollectivelyActivity$$ViewBinder<T extends PiccCollectivelyActivity> implements ButterKnife.ViewBinder<T> {


    /**
     * findRequiredView throws, naming the field, when the id is absent from the source, so every
     * listed view must exist in the layout. castView then casts to the field's declared type, so
     * the widget type in the layout has to match, for example EditText for mAmount and
     * mPolicyName.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        //标题
        target.mReturn = finder.castView((View) finder.findRequiredView(source, R.id.get_back_tv, "field 'mReturn'"), R.id.get_back_tv, "field 'mReturn'");
        target.mTitle = finder.castView((View) finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'mTitle'"), R.id.suchdeaths_tv, "field 'mTitle'");
        //分站
        target.LilaDj = finder.castView((View) finder.findRequiredView(source, R.id.lilaDj, "field 'LilaDj'"), R.id.lilaDj, "field 'LilaDj'");
        target.mDjName = finder.castView((View) finder.findRequiredView(source, R.id.tv_name_dj, "field 'mDjName'"), R.id.tv_name_dj, "field 'mDjName'");
        //所属乡镇
        target.mTownName = finder.castView((View) finder.findRequiredView(source, R.id.tv_name_towns, "field 'mTownName'"), R.id.tv_name_towns, "field 'mTownName'");
        //条款
        target.tvTermsBaseInfo = finder.castView((View) finder.findRequiredView(source, R.id.tv_terms_base_info, "field 'tvTermsBaseInfo'"), R.id.tv_terms_base_info, "field 'tvTermsBaseInfo'");
        //数量
        target.LilaAmount = finder.castView((View) finder.findRequiredView(source, R.id.lila_amount, "field 'LilaAmount'"), R.id.lila_amount, "field 'LilaAmount'");
        target.mAmount = finder.castView((View) finder.findRequiredView(source, R.id.et_amount, "field 'mAmount'"), R.id.et_amount, "field 'mAmount'");
        //保单名
        target.mPolicyName = finder.castView((View) finder.findRequiredView(source, R.id.et_name_policy, "field 'mPolicyName'"), R.id.et_name_policy, "field 'mPolicyName'");
        //保单开始到期时间
        target.startTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_start_time_base_info, "field 'startTime'"), R.id.tv_start_time_base_info, "field 'startTime'");
        target.endTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_end_time_base_info, "field 'endTime'"), R.id.tv_end_time_base_info, "field 'endTime'");
        //操作
        target.tvSave = finder.castView((View) finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'"), R.id.tv_save, "field 'tvSave'");
        target.tvDelel = finder.castView((View) finder.findRequiredView(source, R.id.tv_delel, "field 'tvDelel'"), R.id.tv_delel, "field 'tvDelel'");

    }


    /**
     * Clears exactly the fields that bind set, so the target stops holding the views. Any field
     * added to bind needs a matching line here or it keeps its view after unbind.
     */
    @Override
    public void unbind(T target) {
        target.mReturn = null;
        target.mTitle = null;
        target.LilaDj = null;
        target.mDjName = null;
        target.mTownName = null;
        target.tvTermsBaseInfo = null;
        target.LilaAmount = null;
        target.mAmount = null;
        target.mPolicyName = null;
        target.startTime = null;
        target.endTime = null;
        target.tvSave = null;
        target.tvDelel = null;
    }
}
