/*
 * Connects CollectionNoPCFragment's annotated view fields to the views of its inflated layout, and
 * routes clicks from eight views into the fragment's onClick. bind finds each view by resource id
 * through the Finder, casts it to the field's declared type and stores it on the target. Views
 * that also carry a click binding get a debouncing listener that forwards the click. unbind undoes
 * only the field assignments, setting each bound field back to null.
 */
package com.drarivia.yz365.Fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarivia.yz365.R;

/**
 * Typed on T so the same binder serves the fragment and any subclass of it. The fragment's
 * ButterKnife.bind(this, v) call reaches bind with the inflated root view as source.
 */
public class CollectionNoPCFragment$$ViewBinder<T extends CollectionNoPCFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * The string passed with each id names the field or method being bound, so a missing view or a
     * wrong view type raises an error that says which binding failed. Every lookup uses
     * findRequiredView, so the layout must contain all of these ids or binding stops at the first
     * one that is absent.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Field-only binding: the view is found, then castView casts it to the field's type and
        // reports the id and field name if the cast fails.
        target.tvCollNoAll = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_coll_no_all, "field 'tvCollNoAll'"), R.id.tv_coll_no_all, "field 'tvCollNoAll'");

        // A view that is both a field and a click target is looked up once into a local, so the
        // same instance is cast into the field and given the listener. The field here is a
        // CheckBox, so the layout view must be one.
        View view = (View) finder.findRequiredView(source, R.id.tv_wu_detail_all, "field 'tvWuDetailAll' and method 'onClick'");
        target.tvWuDetailAll = (CheckBox) finder.castView(view, R.id.tv_wu_detail_all, "field 'tvWuDetailAll'");
        // Every listener in this method forwards to the fragment's single onClick, which chooses
        // its action from the view's id. ButterKnife's debouncing base class calls doClick rather
        // than onClick directly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        target.relWuDetailAll = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rel_wu_detail_all, "field 'relWuDetailAll'"), R.id.rel_wu_detail_all, "field 'relWuDetailAll'");
        target.tvItemYijiaoDate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_item_yijiao_date, "field 'tvItemYijiaoDate'"), R.id.tv_item_yijiao_date, "field 'tvItemYijiaoDate'");
        target.tvItemYijiaoNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_item_yijiao_num, "field 'tvItemYijiaoNum'"), R.id.tv_item_yijiao_num, "field 'tvItemYijiaoNum'");
        target.llCollNoLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_coll_no_ll, "field 'llCollNoLl'"), R.id.ll_coll_no_ll, "field 'llCollNoLl'");
        target.ivCollNoDiv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_coll_no_div, "field 'ivCollNoDiv'"), R.id.iv_coll_no_div, "field 'ivCollNoDiv'");
        target.rvTreatment = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_treatment, "field 'rvTreatment'"), R.id.rv_treatment, "field 'rvTreatment'");
        target.tvMoreNo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_more_no, "field 'tvMoreNo'"), R.id.tv_more_no, "field 'tvMoreNo'");

        target.div1 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.div_1, "field 'div1'"), R.id.div_1, "field 'div1'");
        target.tvWuJieshou = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_wu_jieshou, "field 'tvWuJieshou'"), R.id.tv_wu_jieshou, "field 'tvWuJieshou'");
        target.tvWuChuliMingxi = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_wu_chuli_mingxi, "field 'tvWuChuliMingxi'"), R.id.tv_wu_chuli_mingxi, "field 'tvWuChuliMingxi'");
        target.btFootNext = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.bt_foot_next, "field 'btFootNext'"), R.id.bt_foot_next, "field 'btFootNext'");
        target.btFootClearAll = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.bt_foot_clear_all, "field 'btFootClearAll'"), R.id.bt_foot_clear_all, "field 'btFootClearAll'");

        View view1 = (View) finder.findRequiredView(source, R.id.tv_chongxinbianji1_base_info, "field 'tvChongxinbianji1BaseInfo' and method 'onClick'");
        target.tvChongxinbianji1BaseInfo = (TextView) finder.castView(view1, R.id.tv_chongxinbianji1_base_info, "field 'tvChongxinbianji1BaseInfo'");
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        View view2 = (View) finder.findRequiredView(source, R.id.tv_clear1_base_info, "field 'tvClear1BaseInfo' and method 'onClick'");
        target.tvClear1BaseInfo = (TextView) finder.castView(view2, R.id.tv_clear1_base_info, "field 'tvClear1BaseInfo'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        target.imgQianming1BaseInfo = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_qianming1_base_info, "field 'imgQianming1BaseInfo'"), R.id.img_qianming1_base_info, "field 'imgQianming1BaseInfo'");
        target.tvInfo1BaseInfo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_info1_base_info, "field 'tvInfo1BaseInfo'"), R.id.tv_info1_base_info, "field 'tvInfo1BaseInfo'");

        View view3 = (View) finder.findRequiredView(source, R.id.rl1_aaaa, "field 'rl1Aaaa' and method 'onClick'");
        target.rl1Aaaa = (RelativeLayout) finder.castView(view3, R.id.rl1_aaaa, "field 'rl1Aaaa'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        View view4 = (View) finder.findRequiredView(source, R.id.rl1_bbbb, "field 'rl1Bbbb' and method 'onClick'");
        target.rl1Bbbb = (RelativeLayout) finder.castView(view4, R.id.rl1_bbbb, "field 'rl1Bbbb'");
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        target.etFootTreat = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_foot_treat, "field 'etFootTreat'"), R.id.et_foot_treat, "field 'etFootTreat'");

        View view5 = (View) finder.findRequiredView(source, R.id.bt_foot, "field 'btFoot' and method 'onClick'");
        target.btFoot = (TextView) finder.castView(view5, R.id.bt_foot, "field 'btFoot'");
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        // The last two click targets have no field on the fragment. They are found only to attach
        // the listener, and unbind has nothing to clear for them.
        View view6 = (View) finder.findRequiredView(source, R.id.tv_clear2_base_js, "method 'onClick'");
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        View view7 = (View) finder.findRequiredView(source, R.id.tv_chongxinbianji2_js, "method 'onClick'");
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    /**
     * Nulls each field set in bind, so the fragment stops referencing the views; the click
     * listeners stay attached to the views themselves. The fragment reaches this method through
     * ButterKnife.unbind in onDestroyView.
     */
    @Override
    public void unbind(T target) {
        target.tvCollNoAll = null;
        target.tvWuDetailAll = null;
        target.relWuDetailAll = null;
        target.tvItemYijiaoDate = null;
        target.tvItemYijiaoNum = null;
        target.llCollNoLl = null;
        target.ivCollNoDiv = null;
        target.rvTreatment = null;
        target.tvMoreNo = null;
        target.div1 = null;
        target.tvWuJieshou = null;
        target.tvWuChuliMingxi = null;
        target.btFootNext = null;
        target.btFootClearAll = null;

        target.tvChongxinbianji1BaseInfo = null;
        target.tvClear1BaseInfo = null;
        target.imgQianming1BaseInfo = null;
        target.tvInfo1BaseInfo = null;
        target.rl1Aaaa = null;
        target.rl1Bbbb = null;
        target.etFootTreat = null;
        target.btFoot = null;
    }
}
