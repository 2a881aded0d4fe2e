/*
 * Connects the list screen's fields to views in its inflated layout and sends the back view's
 * clicks to the screen's back method. bind fills every field. unbind later sets the same eight
 * fields to null, so the screen holds no views once it is unbound.
 */
package com.drarivia.yz365.function.immunity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drarivia.yz365.R;
import com.drarivia.yz365.view.ClearEditText;

public class ImmunityArchivesListActivity$$ViewBinder<T extends ImmunityArchivesListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView throws when the id is not in the layout, and castView throws when the
        // view has another type. Both name the field through the description string. A layout that
        // drops or retypes one of these ids therefore fails at bind time instead of leaving a null
        // field.
        view = (View) finder.findRequiredView(source, R.id.get_back_tv, "field 'getBackTv' and method 'back'");
        target.getBackTv = (TextView) finder.castView(view, R.id.get_back_tv, "field 'getBackTv'");
        // DebouncingOnClickListener ignores a repeat click that arrives right after one it has
        // just handled, so a quick double tap calls back only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back(p0);
            }
        });
        target.toolbarTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'toolbarTitle'"), R.id.suchdeaths_tv, "field 'toolbarTitle'");
        target.toolbarRight = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_other, "field 'toolbarRight'"), R.id.title_other, "field 'toolbarRight'");
        target.spSearchTyp = (Spinner) finder.castView((View) finder.findRequiredView(source, R.id.sp_search_typ, "field 'spSearchTyp'"), R.id.sp_search_typ, "field 'spSearchTyp'");
        target.etSearchCode = (ClearEditText) finder.castView((View) finder.findRequiredView(source, R.id.et_search_code, "field 'etSearchCode'"), R.id.et_search_code, "field 'etSearchCode'");
        target.tvSearchCode = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_search_code, "field 'tvSearchCode'"), R.id.tv_search_code, "field 'tvSearchCode'");
        target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_record, "field 'mRecyclerView'"), R.id.rv_record, "field 'mRecyclerView'");
        target.smartReceiveRecord = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'smartReceiveRecord'"), R.id.refreshLayout, "field 'smartReceiveRecord'");
    }

    @Override
    public void unbind(T target) {
        target.getBackTv = null;
        target.toolbarTitle = null;
        target.toolbarRight = null;
        target.spSearchTyp = null;
        target.etSearchCode = null;
        target.tvSearchCode = null;
        target.mRecyclerView = null;
        target.smartReceiveRecord = null;
    }
}
