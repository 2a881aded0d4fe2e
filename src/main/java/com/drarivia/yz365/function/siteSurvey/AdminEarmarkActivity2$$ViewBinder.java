/*
 * Copies four views from the inflated layout into the activity's package-visible fields, and
 * clears them again. bind looks up each id with findRequiredView, which fails if the view is
 * missing, and castView then checks the view's type. unbind nulls the same four fields so the
 * views can be released together with the layout.
 */
package com.drarivia.yz365.function.siteSurvey;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class AdminEarmarkActivity2$$ViewBinder<T extends com.drarivia.yz365.function.siteSurvey.AdminEarmarkActivity2> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The trailing description names the field, so a missing or wrongly typed view reports
        // which binding failed.
        target.getBackTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.get_back_tv, "field 'getBackTv'"), R.id.get_back_tv, "field 'getBackTv'");
        target.suchdeathsTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'suchdeathsTv'"), R.id.suchdeaths_tv, "field 'suchdeathsTv'");
        target.mShare = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_other, "field 'mShare'"), R.id.title_other, "field 'mShare'");
        target.mViewPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.vp_admin_earmark, "field 'mViewPager'"), R.id.vp_admin_earmark, "field 'mViewPager'");
    }

    @Override
    public void unbind(T target) {
        target.getBackTv = null;
        target.suchdeathsTv = null;
        target.mShare = null;
        target.mViewPager = null;
    }
}
