/*
 * ButterKnife binder for DefaultSelectAdapter.ViewHolder. bind finds the row's text and image
 * views by id and assigns them to the holder's fields, and unbind clears both fields.
 */
package com.drarivia.yz365.function.siteSurvey.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class DefaultSelectAdapter$ViewHolder$$ViewBinder<T extends DefaultSelectAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails, naming the quoted field, if the id is missing from the row
        // layout.
        view = (View) finder.findRequiredView(source, R.id.tv_item_register_one, "field 'tvItemRegisterOne'");
        target.tvItemRegisterOne = (TextView) finder.castView(view, R.id.tv_item_register_one, "field 'tvItemRegisterOne'");
        view = (View) finder.findRequiredView(source, R.id.iv_item_register_one, "field 'ivItemRegisterOne'");
        target.ivItemRegisterOne = (ImageView) finder.castView(view, R.id.iv_item_register_one, "field 'ivItemRegisterOne'");
    }

    @Override
    public void unbind(T target) {
        target.tvItemRegisterOne = null;
        target.ivItemRegisterOne = null;
    }
}
