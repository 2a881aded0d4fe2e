/*
 * ButterKnife binder for a handover record row: bind finds four required TextViews by id (the
 * date, the entry count and two totals) and stores them in the holder. unbind nulls them all so
 * the holder stops referencing the row's views. A missing id makes findRequiredView throw, naming
 * the field given as its last argument.
 */
package com.drarivia.yz365.feiliandong.shoujiche.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class YijiaoJiLuAdapter$ViewHolder$$ViewBinder<T extends YijiaoJiLuAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.tvItemYijiaoDate = finder.castView((View) finder.findRequiredView(source, R.id.tv_item_yijiao_date, "field 'tvItemYijiaoDate'"), R.id.tv_item_yijiao_date, "field 'tvItemYijiaoDate'");
        target.tvItemYijiaoNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_item_yijiao_num, "field 'tvItemYijiaoNum'"), R.id.tv_item_yijiao_num, "field 'tvItemYijiaoNum'");
        target.tvItemYijiaoNumTotal = finder.castView((View) finder.findRequiredView(source, R.id.tv_item_yijiao_num_total, "field 'tvItemYijiaoNumTotal'"), R.id.tv_item_yijiao_num_total, "field 'tvItemYijiaoNumTotal'");
        target.tvItemYijiaoNumTotal2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_item_yijiao_num_total2, "field 'tvItemYijiaoNumTotal2'"), R.id.tv_item_yijiao_num_total2, "field 'tvItemYijiaoNumTotal2'");
    }

    /**
     * Called when the binding is released; after this the holder's fields must not be used.
     */
    @Override
    public void unbind(T target) {
        target.tvItemYijiaoDate = null;
        target.tvItemYijiaoNum = null;
        target.tvItemYijiaoNumTotal = null;
        target.tvItemYijiaoNumTotal2 = null;
    }
}
