/*
 * Fills the four TextView fields of a YijiaoJiLuAdapter.ViewHolder from one row view: bind finds
 * each id under source and casts it to the field's type, and unbind nulls all four so the holder
 * no longer refers to the views.
 */
package com.drarivia.yz365.shoujiche.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class YijiaoJiLuAdapter$ViewHolder$$ViewBinder<T extends YijiaoJiLuAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, naming the quoted field, when the row has no view with that id,
        // so all four ids must exist in every layout passed to this binder.
        view = finder.findRequiredView(source, R.id.tv_item_yijiao_date, "field 'tvItemYijiaoDate'");
        target.tvItemYijiaoDate = finder.castView(view, R.id.tv_item_yijiao_date, "field 'tvItemYijiaoDate'");
        view = finder.findRequiredView(source, R.id.tv_item_yijiao_num, "field 'tvItemYijiaoNum'");
        target.tvItemYijiaoNum = finder.castView(view, R.id.tv_item_yijiao_num, "field 'tvItemYijiaoNum'");
        view = finder.findRequiredView(source, R.id.tv_item_yijiao_num_total, "field 'tvItemYijiaoNumTotal'");
        target.tvItemYijiaoNumTotal = finder.castView(view, R.id.tv_item_yijiao_num_total, "field 'tvItemYijiaoNumTotal'");
        view = finder.findRequiredView(source, R.id.tv_item_yijiao_num_total2, "field 'tvItemYijiaoNumTotal2'");
        target.tvItemYijiaoNumTotal2 = finder.castView(view, R.id.tv_item_yijiao_num_total2, "field 'tvItemYijiaoNumTotal2'");
    }

    @Override
    public void unbind(T target) {
        target.tvItemYijiaoDate = null;
        target.tvItemYijiaoNum = null;
        target.tvItemYijiaoNumTotal = null;
        target.tvItemYijiaoNumTotal2 = null;
    }
}
