/*
 * Connects the eight view fields of an AblesowNoFragment to the views of its inflated layout, and
 * disconnects them again. bind looks up each id, casts the view to the field's declared type and
 * stores it on the target. unbind nulls the same fields so the fragment no longer holds the views.
 */
package com.drarivia.yz365.chengbao.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class AblesowNoFragment$$ViewBinder<T extends com.drarivia.yz365.chengbao.fragment.AblesowNoFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each field takes two steps, a required lookup and then a cast. The quoted field name is
        // only the label used in the error raised when the id is absent or the view has the wrong
        // type.
        view = finder.findRequiredView(source, R.id.lv_ablesoe, "field 'lvAblesoe'");
        target.lvAblesoe = finder.castView(view, R.id.lv_ablesoe, "field 'lvAblesoe'");
        view = finder.findRequiredView(source, R.id.tv_more, "field 'tvMore'");
        target.tvMore = finder.castView(view, R.id.tv_more, "field 'tvMore'");
        view = finder.findRequiredView(source, R.id.tv_ablesow_no_tip, "field 'tvAblesowNoTip'");
        target.tvAblesowNoTip = finder.castView(view, R.id.tv_ablesow_no_tip, "field 'tvAblesowNoTip'");
        view = finder.findRequiredView(source, R.id.tv_ablesow_no_commit, "field 'tvAblesowNoCommit'");
        target.tvAblesowNoCommit = finder.castView(view, R.id.tv_ablesow_no_commit, "field 'tvAblesowNoCommit'");
        view = finder.findRequiredView(source, R.id.rel_sble_no, "field 'relSbleNo'");
        target.relSbleNo = finder.castView(view, R.id.rel_sble_no, "field 'relSbleNo'");
        view = finder.findRequiredView(source, R.id.tv_ablesow_no_tip2, "field 'tvAblesowNoTip2'");
        target.tvAblesowNoTip2 = finder.castView(view, R.id.tv_ablesow_no_tip2, "field 'tvAblesowNoTip2'");
        view = finder.findRequiredView(source, R.id.iv_fenge2, "field 'ivFenge2'");
        target.ivFenge2 = finder.castView(view, R.id.iv_fenge2, "field 'ivFenge2'");
        view = finder.findRequiredView(source, R.id.pull_abso_no, "field 'pullAbsoNo'");
        target.pullAbsoNo = finder.castView(view, R.id.pull_abso_no, "field 'pullAbsoNo'");
    }

    @Override
    public void unbind(T target) {
        // Every field set in bind is cleared here, so the views can be collected while the
        // fragment object itself lives on.
        target.lvAblesoe = null;
        target.tvMore = null;
        target.tvAblesowNoTip = null;
        target.tvAblesowNoCommit = null;
        target.relSbleNo = null;
        target.tvAblesowNoTip2 = null;
        target.ivFenge2 = null;
        target.pullAbsoNo = null;
    }
}
