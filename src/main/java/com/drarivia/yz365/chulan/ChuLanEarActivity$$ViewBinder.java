/*
 * Fills the view fields of a ChuLanEarActivity from its content view and clears them again. bind
 * requires each id to be present under source and casts the view to the field's type, and unbind
 * nulls the same fields. The activity's onCreate calls ButterKnife.bind, which resolves to this
 * class by name.
 */
package com.drarivia.yz365.chulan;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

/**
 * Generic over the activity type, so subclasses reuse it; it assigns the activity's
 * package-visible fields directly.
 */
public class ChuLanEarActivity$$ViewBinder<T extends ChuLanEarActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails with the quoted field name in its message if the layout lacks the id,
        // and castView then converts the view to the field's declared type, such as ListView for
        // lv_chulan_ear.
        view = finder.findRequiredView(source, R.id.get_back_tv, "field 'getBackTv'");
        target.getBackTv = finder.castView(view, R.id.get_back_tv, "field 'getBackTv'");
        view = finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
        target.suchdeathsTv = finder.castView(view, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
        view = finder.findRequiredView(source, R.id.title_other, "field 'titleOther'");
        target.titleOther = finder.castView(view, R.id.title_other, "field 'titleOther'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.tv_chulan_ear, "field 'tvChulanEar'");
        target.tvChulanEar = finder.castView(view, R.id.tv_chulan_ear, "field 'tvChulanEar'");
        view = finder.findRequiredView(source, R.id.lv_chulan_ear, "field 'lvChulanEar'");
        target.lvChulanEar = finder.castView(view, R.id.lv_chulan_ear, "field 'lvChulanEar'");
        view = finder.findRequiredView(source, R.id.bt_chulan_ear_all, "field 'btChulanEarAll'");
        target.btChulanEarAll = finder.castView(view, R.id.bt_chulan_ear_all, "field 'btChulanEarAll'");
        view = finder.findRequiredView(source, R.id.bt_chulan_ear_single, "field 'btChulanEarSingle'");
        target.btChulanEarSingle = finder.castView(view, R.id.bt_chulan_ear_single, "field 'btChulanEarSingle'");
        view = finder.findRequiredView(source, R.id.ll_chulan_ear, "field 'llChulanEar'");
        target.llChulanEar = finder.castView(view, R.id.ll_chulan_ear, "field 'llChulanEar'");
        view = finder.findRequiredView(source, R.id.ll_all2_erw, "field 'llAll2Erw'");
        target.llAll2Erw = finder.castView(view, R.id.ll_all2_erw, "field 'llAll2Erw'");
    }

    @Override
    public void unbind(T target) {
        // Clears the ten fields that bind set, so the activity stops referencing its views after
        // unbinding.
        target.getBackTv = null;
        target.suchdeathsTv = null;
        target.titleOther = null;
        target.toolbar = null;
        target.tvChulanEar = null;
        target.lvChulanEar = null;
        target.btChulanEarAll = null;
        target.btChulanEarSingle = null;
        target.llChulanEar = null;
        target.llAll2Erw = null;
    }
}
