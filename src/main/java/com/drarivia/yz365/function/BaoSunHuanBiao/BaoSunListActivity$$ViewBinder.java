/*
 * Generated ButterKnife binder for BaoSunListActivity. bind looks up each view by its layout ID,
 * casts it to the field's type, and stores it in the activity's package-visible field. unbind sets
 * all eight fields back to null.
 */
package com.drarivia.yz365.function.BaoSunHuanBiao;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

/**
 * The type parameter lets the same binder fill a subclass of BaoSunListActivity, because it only
 * touches fields declared there.
 */
public class BaoSunListActivity$$ViewBinder<T extends BaoSunListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with a message built from the quoted field description when the
        // ID is missing from the layout, and castView fails when the view has a different type, so
        // a layout change shows up at bind time.
        target.mReturn = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.get_back_tv, "field \'mReturn\'"), R.id.get_back_tv, "field \'mReturn\'");
        target.mTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.suchdeaths_tv, "field \'mTitle\'"), R.id.suchdeaths_tv, "field \'mTitle\'");
        target.mAgain = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_again_baosunlist, "field \'mAgain\'"), R.id.btn_again_baosunlist, "field \'mAgain\'");
        target.mCommit = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_commit_baosunlist, "field \'mCommit\'"), R.id.btn_commit_baosunlist, "field \'mCommit\'");
        target.mName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name_baosunlist, "field \'mName\'"), R.id.tv_name_baosunlist, "field \'mName\'");
        target.mNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_number_baosunlist, "field \'mNumber\'"), R.id.tv_number_baosunlist, "field \'mNumber\'");
        target.mInfo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_info_baosunlist, "field \'mInfo\'"), R.id.tv_info_baosunlist, "field \'mInfo\'");
        target.mListView = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_list_baosunlist, "field \'mListView\'"), R.id.lv_list_baosunlist, "field \'mListView\'");
    }

    /**
     * Clears every reference that bind set, so the activity no longer holds its views after
     * unbinding.
     */
    @Override
    public void unbind(T target) {
        target.mReturn = null;
        target.mTitle = null;
        target.mAgain = null;
        target.mCommit = null;
        target.mName = null;
        target.mNumber = null;
        target.mInfo = null;
        target.mListView = null;
    }
}
