/*
 * Links the fragment's view fields to the views of its inflated layout. bind finds each required
 * view by resource id in the given source, casts it to the field's type and assigns it to the
 * target. unbind sets the same eight fields back to null. bind has to run after the layout is
 * inflated and before any of these fields is read.
 */
package com.drarivia.yz365.chengbao.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.drarivia.yz365.R;

public class AbleSowYesManyFragment$$ViewBinder<T extends AbleSowYesManyFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws an exception naming the field when the id is missing from the
        // source, and castView does the same when the view has a different type. A layout edit
        // that removes or retypes one of these ids therefore fails at bind time, not later.
        target.tvAblesowNoTip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_ablesow_no_tip, "field 'tvAblesowNoTip'"), R.id.tv_ablesow_no_tip, "field 'tvAblesowNoTip'");
        target.tvAblesowNoTip2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_ablesow_no_tip2, "field 'tvAblesowNoTip2'"), R.id.tv_ablesow_no_tip2, "field 'tvAblesowNoTip2'");
        target.lvAblesoe = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.lv_ablesoe, "field 'lvAblesoe'"), R.id.lv_ablesoe, "field 'lvAblesoe'");
        target.tvMore = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_more, "field 'tvMore'"), R.id.tv_more, "field 'tvMore'");
        target.ivFenge2 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_fenge2, "field 'ivFenge2'"), R.id.iv_fenge2, "field 'ivFenge2'");
        target.tvAblesowNoCommit = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_ablesow_no_commit, "field 'tvAblesowNoCommit'"), R.id.tv_ablesow_no_commit, "field 'tvAblesowNoCommit'");
        target.relSbleNo = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rel_sble_no, "field 'relSbleNo'"), R.id.rel_sble_no, "field 'relSbleNo'");
        target.pullAbsoNo = (PullToRefreshScrollView) finder.castView((View) finder.findRequiredView(source, R.id.pull_abso_no, "field 'pullAbsoNo'"), R.id.pull_abso_no, "field 'pullAbsoNo'");
    }

    @Override
    public void unbind(T target) {
        // Dropping every reference lets the old view tree be collected; any use of these fields
        // after this point sees null.
        target.tvAblesowNoTip = null;
        target.tvAblesowNoTip2 = null;
        target.lvAblesoe = null;
        target.tvMore = null;
        target.ivFenge2 = null;
        target.tvAblesowNoCommit = null;
        target.relSbleNo = null;
        target.pullAbsoNo = null;
    }
}
