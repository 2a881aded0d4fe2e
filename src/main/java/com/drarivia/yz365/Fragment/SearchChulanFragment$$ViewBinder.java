/*
 * Fills the fragment's eleven annotated view fields from an inflated source, and clears them
 * again. bind looks up each id with the Finder's required lookup, which fails with the quoted
 * field description when the id is absent, then casts the view to the field's declared type.
 * unbind sets the same eleven fields back to null. The fields are package-private in a class of
 * the same package, so they can be assigned directly. bind must run after inflation and before any
 * use of those fields.
 */
package com.drarivia.yz365.Fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.drarivia.yz365.R;
import com.drarivia.yz365.view.ClearEditText;
import com.drarivia.yz365.view.FlowLayout;

public class SearchChulanFragment$$ViewBinder<T extends com.drarivia.yz365.Fragment.SearchChulanFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each pair of lines finds the view by id, then
        // stores it after the cast, so a view of the wrong class fails at the cast rather than
        // later in the fragment.
        View view;
        view = finder.findRequiredView(source, R.id.sp_search_pasture, "field 'spinner'");
        target.spinner = (Spinner) finder.castView(view, R.id.sp_search_pasture, "field 'spinner'");
        view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
        target.etSearch = (ClearEditText) finder.castView(view, R.id.et_search, "field 'etSearch'");
        view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch'");
        // The tv_search id is stored as an ImageView, so the layout must hold an image view under
        // that id.
        target.tvSearch = (ImageView) finder.castView(view, R.id.tv_search, "field 'tvSearch'");
        view = finder.findRequiredView(source, R.id.tv_history, "field 'tvHistory'");
        target.tvHistory = (TextView) finder.castView(view, R.id.tv_history, "field 'tvHistory'");
        view = finder.findRequiredView(source, R.id.tv_clear_search, "field 'tvClearSearch'");
        target.tvClearSearch = (TextView) finder.castView(view, R.id.tv_clear_search, "field 'tvClearSearch'");
        view = finder.findRequiredView(source, R.id.flow_search, "field 'flowSearch'");
        target.flowSearch = (FlowLayout) finder.castView(view, R.id.flow_search, "field 'flowSearch'");
        view = finder.findRequiredView(source, R.id.rel_search, "field 'relSearch'");
        target.relSearch = (RelativeLayout) finder.castView(view, R.id.rel_search, "field 'relSearch'");
        view = finder.findRequiredView(source, R.id.tv_search_hint, "field 'tvSearchHint'");
        target.tvSearchHint = (TextView) finder.castView(view, R.id.tv_search_hint, "field 'tvSearchHint'");
        view = finder.findRequiredView(source, R.id.lv_search, "field 'lvSearch'");
        target.lvSearch = (RecyclerView) finder.castView(view, R.id.lv_search, "field 'lvSearch'");
        view = finder.findRequiredView(source, R.id.pull_search_chulan, "field 'pullSearchChulan'");
        target.pullSearchChulan = (PullToRefreshScrollView) finder.castView(view, R.id.pull_search_chulan, "field 'pullSearchChulan'");
        view = finder.findRequiredView(source, R.id.iv_search_delete, "field 'ivSearchDelete'");
        target.ivSearchDelete = (ImageView) finder.castView(view, R.id.iv_search_delete, "field 'ivSearchDelete'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every bound field lets the fragment detect an unbound view, as its handler does
        // with pullSearchChulan.
        target.spinner = null;
        target.etSearch = null;
        target.tvSearch = null;
        target.tvHistory = null;
        target.tvClearSearch = null;
        target.flowSearch = null;
        target.relSearch = null;
        target.tvSearchHint = null;
        target.lvSearch = null;
        target.pullSearchChulan = null;
        target.ivSearchDelete = null;
    }
}
