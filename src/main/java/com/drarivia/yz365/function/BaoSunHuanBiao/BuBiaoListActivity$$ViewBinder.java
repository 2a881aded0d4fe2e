/*
 * Generated ButterKnife binder for BuBiaoListActivity. It looks up nine views by ID in the given
 * source, casts each to its field type, and assigns it to the activity's package-visible field.
 * unbind nulls the same nine fields.
 */
package com.drarivia.yz365.function.BaoSunHuanBiao;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

/**
 * The generic bound allows subclasses of BuBiaoListActivity, because only fields declared in that
 * class are written.
 */
public class BuBiaoListActivity$$ViewBinder<T extends BuBiaoListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mReturn = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.get_back_tv, "field \'mReturn\'"), R.id.get_back_tv, "field \'mReturn\'");
        target.mTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.suchdeaths_tv, "field \'mTitle\'"), R.id.suchdeaths_tv, "field \'mTitle\'");
        // The field is named nCommit, unlike the m-prefixed others. The quoted description uses
        // that name in any binding error.
        target.mAgain = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_again_bubiaolist, "field \'mAgain\'"), R.id.btn_again_bubiaolist, "field \'mAgain\'");
        target.nCommit = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_commit_bubiaolist, "field \'nCommit\'"), R.id.btn_commit_bubiaolist, "field \'nCommit\'");
        target.mName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name_bubiaolist, "field \'mName\'"), R.id.tv_name_bubiaolist, "field \'mName\'");
        target.mNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_number_bubiaolist, "field \'mNumber\'"), R.id.tv_number_bubiaolist, "field \'mNumber\'");
        target.mInfo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_info_bubiaolist, "field \'mInfo\'"), R.id.tv_info_bubiaolist, "field \'mInfo\'");
        // The two list views are bound separately: mList1 and mList2 come from distinct IDs in
        // activity_bubiaolist.
        target.mList1 = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_list1_bubiaolist, "field \'mList1\'"), R.id.lv_list1_bubiaolist, "field \'mList1\'");
        target.mList2 = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_list2_bubiaolist, "field \'mList2\'"), R.id.lv_list2_bubiaolist, "field \'mList2\'");
    }

    @Override
    public void unbind(T target) {
        // Each reference set in bind is cleared, so the activity no longer holds views from its
        // old layout.
        target.mReturn = null;
        target.mTitle = null;
        target.mAgain = null;
        target.nCommit = null;
        target.mName = null;
        target.mNumber = null;
        target.mInfo = null;
        target.mList1 = null;
        target.mList2 = null;
    }
}
