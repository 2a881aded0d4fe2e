/*
 * Binds the back view so that a click calls target.onClick through ButterKnife's
 * DebouncingOnClickListener, which drops rapid repeated clicks.
 */
package com.drarivia.yz365.function.YuBaoDan.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarivia.yz365.R;

public class LBHShouXinBanActivity$$ViewBinder<T extends LBHShouXinBanActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the layout lacks get_back_tv.
        view = (View) finder.findRequiredView(source, R.id.get_back_tv, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
    }

    @Override
    public void unbind(T target) {
    }
}
