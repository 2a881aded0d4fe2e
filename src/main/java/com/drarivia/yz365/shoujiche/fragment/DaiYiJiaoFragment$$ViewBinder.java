/*
 * Fills the refresh layout and list fields of a DaiYiJiaoFragment from its root view and nulls
 * them on unbind. Both views are required, so fragment_collection must contain smart_dyjjl and
 * lv_collection.
 */
package com.drarivia.yz365.shoujiche.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class DaiYiJiaoFragment$$ViewBinder<T extends DaiYiJiaoFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.smart_dyjjl, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.smart_dyjjl, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.lv_collection, "field 'lvCollection'");
        target.lvCollection = finder.castView(view, R.id.lv_collection, "field 'lvCollection'");
    }

    @Override
    public void unbind(T target) {
        // Reached through ButterKnife.unbind in onDestroyView.
        target.refreshLayout = null;
        target.lvCollection = null;
    }
}
