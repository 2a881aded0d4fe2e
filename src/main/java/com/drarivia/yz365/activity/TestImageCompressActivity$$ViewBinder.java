/*
 * Copies eight views from the layout into the test activity's annotated fields through
 * findRequiredView and castView, each call passing a field description used in that lookup's error
 * messages. unbind nulls all eight again. A view id missing from the layout fails inside
 * findRequiredView rather than leaving a field null.
 */
package com.drarivia.yz365.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class TestImageCompressActivity$$ViewBinder<T extends TestImageCompressActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.getBackTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.get_back_tv, "field 'getBackTv'"), R.id.get_back_tv, "field 'getBackTv'");
        target.suchdeathsTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'suchdeathsTv'"), R.id.suchdeaths_tv, "field 'suchdeathsTv'");
        target.titleOther = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_other, "field 'titleOther'"), R.id.title_other, "field 'titleOther'");
        // toolbar is cast to LinearLayout, so the view with id toolbar must be a LinearLayout or
        // castView fails.
        target.toolbar = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.btPick = (Button) finder.castView((View) finder.findRequiredView(source, R.id.bt_pick, "field 'btPick'"), R.id.bt_pick, "field 'btPick'");
        target.tvCompress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_compress, "field 'tvCompress'"), R.id.tv_compress, "field 'tvCompress'");
        target.btCompress = (Button) finder.castView((View) finder.findRequiredView(source, R.id.bt_compress, "field 'btCompress'"), R.id.bt_compress, "field 'btCompress'");
        target.tvCompress2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_compress2, "field 'tvCompress2'"), R.id.tv_compress2, "field 'tvCompress2'");
    }

    @Override
    public void unbind(T target) {
        // After unbind the activity no longer holds these views, so any handler running later
        // would see nulls.
        target.getBackTv = null;
        target.suchdeathsTv = null;
        target.titleOther = null;
        target.toolbar = null;
        target.btPick = null;
        target.tvCompress = null;
        target.btCompress = null;
        target.tvCompress2 = null;
    }
}
