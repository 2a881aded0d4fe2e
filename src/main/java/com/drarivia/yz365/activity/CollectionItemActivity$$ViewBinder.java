/*
 * Binds the four view fields of the receive-detail screen for ButterKnife: the ear-tag ListView,
 * the back and title labels, and the toolbar. bind finds each id as a required view and casts it
 * to the field type, and unbind sets the same four fields back to null.
 */
package com.drarivia.yz365.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class CollectionItemActivity$$ViewBinder<T extends CollectionItemActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * A missing id or wrong widget type fails here, with the quoted field description in
     * ButterKnife's error.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.lv_receivemark, "field 'lvReceivemark'");
        target.lvReceivemark = (ListView) finder.castView(view, R.id.lv_receivemark, "field 'lvReceivemark'");
        view = (View) finder.findRequiredView(source, R.id.get_back_tv, "field 'getBackTv'");
        target.getBackTv = (TextView) finder.castView(view, R.id.get_back_tv, "field 'getBackTv'");
        view = (View) finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
        target.suchdeathsTv = (TextView) finder.castView(view, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
        view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = (LinearLayout) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    }

    @Override public void unbind(T target) {
        target.lvReceivemark = null;
        target.getBackTv = null;
        target.suchdeathsTv = null;
        target.toolbar = null;
    }
}
