/*
 * Finds the three text views, the picture grid and its horizontal scroller of a CollNoItemAdapter
 * row by id and stores them in the holder, clearing them on unbind. Every lookup is required and
 * type-checked, so the row layout must hold each id with the matching widget type, or binding
 * fails and names the field.
 */
package com.drarivia.yz365.adapter;

import android.view.View;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class CollNoItemAdapter$ViewHolder$$ViewBinder<T extends CollNoItemAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_coll_item_mark, "field 'tvCollItemMark'");
        target.tvCollItemMark = finder.<TextView>castView(view, R.id.tv_coll_item_mark, "field 'tvCollItemMark'");
        view = finder.findRequiredView(source, R.id.tv_coll_item_long, "field 'tvCollItemLong'");
        target.tvCollItemLong = finder.<TextView>castView(view, R.id.tv_coll_item_long, "field 'tvCollItemLong'");
        view = finder.findRequiredView(source, R.id.tv_coll_item_weight, "field 'tvCollItemWeight'");
        target.tvCollItemWeight = finder.<TextView>castView(view, R.id.tv_coll_item_weight, "field 'tvCollItemWeight'");
        view = finder.findRequiredView(source, R.id.gridview_coll_item, "field 'gridviewCollItem'");
        target.gridviewCollItem = finder.<GridView>castView(view, R.id.gridview_coll_item, "field 'gridviewCollItem'");
        view = finder.findRequiredView(source, R.id.hor_coll_no_item, "field 'horCollNoItem'");
        // The scroller is kept so the adapter can hide the whole picture strip for entries with no
        // pictures.
        target.horCollNoItem = finder.<HorizontalScrollView>castView(view, R.id.hor_coll_no_item, "field 'horCollNoItem'");
    }

    /**
     * Once unbound, the holder's fields are null and must not be used.
     */
    @Override public void unbind(T target) {
        target.tvCollItemMark = null;
        target.tvCollItemLong = null;
        target.tvCollItemWeight = null;
        target.gridviewCollItem = null;
        target.horCollNoItem = null;
    }
}
