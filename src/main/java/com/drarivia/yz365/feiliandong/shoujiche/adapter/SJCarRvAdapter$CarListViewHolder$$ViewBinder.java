/*
 * ButterKnife binder for a car row: bind looks up the plate-number TextView and its LinearLayout
 * container by id and stores them in the holder, and unbind clears both fields.
 */
package com.drarivia.yz365.feiliandong.shoujiche.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class SJCarRvAdapter$CarListViewHolder$$ViewBinder<T extends SJCarRvAdapter.CarListViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws if the id is absent from the inflated row; the quoted field name
        // goes into that message.
        target.carId = finder.castView((View) finder.findRequiredView(source, R.id.the_carid, "field 'carId'"), R.id.the_carid, "field 'carId'");
        target.ll_carid = finder.castView((View) finder.findRequiredView(source, R.id.ll_carid, "field 'll_carid'"), R.id.ll_carid, "field 'll_carid'");
    }

    @Override
    public void unbind(T target) {
        target.carId = null;
        target.ll_carid = null;
    }
}
