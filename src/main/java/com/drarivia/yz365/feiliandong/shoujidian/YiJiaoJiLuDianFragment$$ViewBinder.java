/*
 * Copies the fragment's two view references out of an inflated layout and clears them again. bind
 * looks up each view by id and casts it into the matching field. unbind sets both fields back to
 * null, which is what the fragment's network callbacks test to tell that the view is gone.
 */
package com.drarivia.yz365.feiliandong.shoujidian;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drarivia.yz365.R;

public class YiJiaoJiLuDianFragment$$ViewBinder<T extends YiJiaoJiLuDianFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_yijiao_fei, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.rv_yijiao_fei, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.smart_yijiao_fei, "field 'smartYijiaoFei'");
        target.smartYijiaoFei = finder.castView(view, R.id.smart_yijiao_fei, "field 'smartYijiaoFei'");
    }

    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
        target.smartYijiaoFei = null;
    }
}
