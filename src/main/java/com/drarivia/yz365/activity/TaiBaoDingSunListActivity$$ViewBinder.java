/*
 * Copies six views from the inflated layout into the activity's annotated fields and clears them
 * again on unbind. Each bind line looks the id up with findRequiredView, casts the view with
 * castView to the field's type, and passes a field description that those lookups use in their
 * error messages. unbind nulls the same six fields so the views are no longer held once the
 * activity is torn down.
 */
package com.drarivia.yz365.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drarivia.yz365.R;

public class TaiBaoDingSunListActivity$$ViewBinder<T extends TaiBaoDingSunListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.getBackTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.get_back_tv, "field 'getBackTv'"), R.id.get_back_tv, "field 'getBackTv'");
        target.suchdeathsTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'suchdeathsTv'"), R.id.suchdeaths_tv, "field 'suchdeathsTv'");
        target.raGroup = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.raGroup, "field 'raGroup'"), R.id.raGroup, "field 'raGroup'");
        target.tvTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
        target.rvRecord = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_record, "field 'rvRecord'"), R.id.rv_record, "field 'rvRecord'");
        // The view's id is refreshLayout while the field is refreshRecord; the id, not the field
        // name, decides which view is found.
        target.refreshRecord = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshRecord'"), R.id.refreshLayout, "field 'refreshRecord'");
    }

    @Override
    public void unbind(T target) {
        target.getBackTv = null;
        target.suchdeathsTv = null;
        target.raGroup = null;
        target.tvTime = null;
        target.rvRecord = null;
        target.refreshRecord = null;
    }
}
