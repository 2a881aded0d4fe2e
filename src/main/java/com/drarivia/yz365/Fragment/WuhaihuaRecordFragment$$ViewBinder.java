/*
 * Connects WuhaihuaRecordFragment's four view fields to their layout views: bind finds each
 * required view by resource id in source and casts it to the field's type, and unbind sets the
 * same four fields back to null.
 */
package com.drarivia.yz365.Fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class WuhaihuaRecordFragment$$ViewBinder<T extends com.drarivia.yz365.Fragment.WuhaihuaRecordFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_fragment_no, "field 'tvFragmentNo'");
        target.tvFragmentNo = finder.castView(view, R.id.tv_fragment_no, "field 'tvFragmentNo'");
        view = finder.findRequiredView(source, R.id.lv_fragment_toubao, "field 'lvFragmentToubao'");
        target.lvFragmentToubao = finder.castView(view, R.id.lv_fragment_toubao, "field 'lvFragmentToubao'");
        view = finder.findRequiredView(source, R.id.tv_wuhaihua, "field 'tvWuhaihua'");
        target.tvWuhaihua = finder.castView(view, R.id.tv_wuhaihua, "field 'tvWuhaihua'");
        view = finder.findRequiredView(source, R.id.bt_wuhaihua, "field 'btWuhaihua'");
        target.btWuhaihua = finder.castView(view, R.id.bt_wuhaihua, "field 'btWuhaihua'");
    }

    @Override
    public void unbind(T target) {
        target.tvFragmentNo = null;
        target.lvFragmentToubao = null;
        target.tvWuhaihua = null;
        target.btWuhaihua = null;
    }
}
