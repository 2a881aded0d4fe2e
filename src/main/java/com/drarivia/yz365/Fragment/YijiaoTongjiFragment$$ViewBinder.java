/*
 * Binds YijiaoTongjiFragment's single pull-to-refresh list field lvYijiao to R.id.lv_yijiao found
 * in source, casting it to the field's type, and sets that field back to null in unbind.
 */
package com.drarivia.yz365.Fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class YijiaoTongjiFragment$$ViewBinder<T extends com.drarivia.yz365.Fragment.YijiaoTongjiFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_yijiao, "field 'lvYijiao'");
        target.lvYijiao = finder.castView(view, R.id.lv_yijiao, "field 'lvYijiao'");
    }

    @Override
    public void unbind(T target) {
        target.lvYijiao = null;
    }
}
