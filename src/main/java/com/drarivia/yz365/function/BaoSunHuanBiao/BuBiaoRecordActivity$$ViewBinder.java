/*
 * Connects BuBiaoRecordActivity's @Bind fields to their views. bind looks up each required id in
 * source and casts the view to the field's type, and unbind clears the same six fields. It runs
 * when the activity calls ButterKnife.bind(this) in onCreate.
 */
package com.drarivia.yz365.function.BaoSunHuanBiao;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;
import com.drarivia.yz365.view.ClearEditText;

public class BuBiaoRecordActivity$$ViewBinder<T extends com.drarivia.yz365.function.BaoSunHuanBiao.BuBiaoRecordActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails, naming the quoted field, if the id is not found in source, so
        // every id bound here must exist in the activity's layout.
        target.mReturn = finder.castView((View) finder.findRequiredView(source, R.id.get_back_tv, "field 'mReturn'"), R.id.get_back_tv, "field 'mReturn'");
        target.mTitle = finder.castView((View) finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'mTitle'"), R.id.suchdeaths_tv, "field 'mTitle'");
        target.mEditText = finder.castView((View) finder.findRequiredView(source, R.id.cet_bubiao_record, "field 'mEditText'"), R.id.cet_bubiao_record, "field 'mEditText'");
        target.mQuery = finder.castView((View) finder.findRequiredView(source, R.id.tv_query_bubiao_record, "field 'mQuery'"), R.id.tv_query_bubiao_record, "field 'mQuery'");
        target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView_bubiao_record, "field 'mRecyclerView'"), R.id.recyclerView_bubiao_record, "field 'mRecyclerView'");
        target.mNothing = finder.castView((View) finder.findRequiredView(source, R.id.tv_hint_bubiao_record, "field 'mNothing'"), R.id.tv_hint_bubiao_record, "field 'mNothing'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields stops the target from keeping references to views after unbinding.
        target.mReturn = null;
        target.mTitle = null;
        target.mEditText = null;
        target.mQuery = null;
        target.mRecyclerView = null;
        target.mNothing = null;
    }
}
