/*
 * Binds GridAdapter2.ViewHolder's single imageView field to the cell's R.id.imageView view,
 * failing if that view is absent; unbind sets the field back to null.
 */
package com.drarivia.yz365.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class GridAdapter2$ViewHolder$$ViewBinder<T extends GridAdapter2.ViewHolder> implements ButterKnife.ViewBinder<T> {


    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
        target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    }

    @Override
    public void unbind(T target) {
        target.imageView = null;
    }
}
