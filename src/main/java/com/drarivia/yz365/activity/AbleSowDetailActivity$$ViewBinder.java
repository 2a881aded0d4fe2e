/*
 * Binds the seven view fields of the ear-tag detail activity to views in its layout, and clears
 * them again. bind looks each view up by resource id through the finder, then casts it to the
 * field's declared type. unbind sets the same fields back to null.
 */
package com.drarivia.yz365.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class AbleSowDetailActivity$$ViewBinder<T extends AbleSowDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each pair of calls first finds a view that must be present under source, then casts it to
     * the field's type. The quoted field name is passed along as the description used when a
     * lookup or cast fails.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.get_back_tv, "field 'getBackTv'");
        target.getBackTv = finder.castView(view, R.id.get_back_tv, "field 'getBackTv'");
        view = finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
        target.suchdeathsTv = finder.castView(view, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.tv_avlesow_num, "field 'tvAvlesowNum'");
        target.tvAvlesowNum = finder.castView(view, R.id.tv_avlesow_num, "field 'tvAvlesowNum'");
        view = finder.findRequiredView(source, R.id.lv_ablesoe, "field 'lvAblesoe'");
        target.lvAblesoe = finder.castView(view, R.id.lv_ablesoe, "field 'lvAblesoe'");
        view = finder.findRequiredView(source, R.id.iv_menu, "field 'ivMenu'");
        target.ivMenu = finder.castView(view, R.id.iv_menu, "field 'ivMenu'");
        view = finder.findRequiredView(source, R.id.tv_more, "field 'tvMore'");
        target.tvMore = finder.castView(view, R.id.tv_more, "field 'tvMore'");
    }

    /**
     * This clears exactly the seven fields that bind assigned, so after unbinding the target keeps
     * no reference to the old view hierarchy.
     */
    @Override
    public void unbind(T target) {
        target.getBackTv = null;
        target.suchdeathsTv = null;
        target.toolbar = null;
        target.tvAvlesowNum = null;
        target.lvAblesoe = null;
        target.ivMenu = null;
        target.tvMore = null;

    }
}
