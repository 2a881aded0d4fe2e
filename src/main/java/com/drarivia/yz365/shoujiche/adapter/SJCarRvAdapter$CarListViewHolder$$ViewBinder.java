/*
 * Copies the two views of a car list row into a CarListViewHolder: bind finds the_carid and
 * ll_carid under source and casts them to the fields' types, and unbind sets both fields back to
 * null.
 */
package com.drarivia.yz365.shoujiche.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class SJCarRvAdapter$CarListViewHolder$$ViewBinder<T extends SJCarRvAdapter.CarListViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.the_carid, "field 'carId'");
        target.carId = finder.castView(view, R.id.the_carid, "field 'carId'");
        view = finder.findRequiredView(source, R.id.ll_carid, "field 'll_carid'");
        target.ll_carid = finder.castView(view, R.id.ll_carid, "field 'll_carid'");
    }

    @Override
    public void unbind(T target) {
        target.carId = null;
        target.ll_carid = null;
    }
}
