/*
 * Connects an OtherLoginActivity to its layout. bind looks up seven views by resource id in the
 * given source and stores each one in the matching activity field, and unbind clears those same
 * fields. The fields must not be private, because this class assigns them directly from the same
 * package.
 */
package com.drarivia.yz365.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class OtherLoginActivity$$ViewBinder<T extends OtherLoginActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws when the id is missing from the source, and castView throws when the
     * found view is not the field's type. The quoted field name only appears in those error
     * messages, so a layout without any one of these seven ids stops binding.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.tvOtherBaoxian = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_other_baoxian, "field 'tvOtherBaoxian'"), R.id.tv_other_baoxian, "field 'tvOtherBaoxian'"));
        target.tvOtherShouyi = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_other_shouyi, "field 'tvOtherShouyi'"), R.id.tv_other_shouyi, "field 'tvOtherShouyi'"));
        target.tvOtherShoujidian = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_other_shoujidian, "field 'tvOtherShoujidian'"), R.id.tv_other_shoujidian, "field 'tvOtherShoujidian'"));
        target.tvOtherWuhaihua = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_other_wuhaihua, "field 'tvOtherWuhaihua'"), R.id.tv_other_wuhaihua, "field 'tvOtherWuhaihua'"));
        target.getBackTv = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.get_back_tv, "field 'getBackTv'"), R.id.get_back_tv, "field 'getBackTv'"));
        target.suchdeathsTv = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'suchdeathsTv'"), R.id.suchdeaths_tv, "field 'suchdeathsTv'"));
        target.toolbar = ((LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'"));
    }

    /**
     * Sets every field that bind assigned back to null so the activity drops its view references;
     * bind must run again before the fields are read.
     */
    @Override
    public void unbind(T target) {
        target.tvOtherBaoxian = null;
        target.tvOtherShouyi = null;
        target.tvOtherShoujidian = null;
        target.tvOtherWuhaihua = null;
        target.getBackTv = null;
        target.suchdeathsTv = null;
        target.toolbar = null;
    }
}
