/*
 * Finds the five text views and the delete button of a CollNoAdapter row by id and stores them in
 * the holder, clearing them again on unbind. Each lookup is required and type-checked, so a row
 * layout that lacks one of these ids, or holds the wrong widget type under one, fails when the
 * holder is built, naming the field in the message.
 */
package com.drarivia.yz365.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class CollNoAdapter$MyViewHolder$$ViewBinder<T extends CollNoAdapter.MyViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_head_mark_name, "field 'tvHeadMarkName'");
        target.tvHeadMarkName = finder.<TextView>castView(view, R.id.tv_head_mark_name, "field 'tvHeadMarkName'");
        view = finder.findRequiredView(source, R.id.tv_head_mark_people, "field 'tvHeadMarkPeople'");
        target.tvHeadMarkPeople = finder.<TextView>castView(view, R.id.tv_head_mark_people, "field 'tvHeadMarkPeople'");
        view = finder.findRequiredView(source, R.id.tv_head_mark_phone, "field 'tvHeadMarkPhone'");
        target.tvHeadMarkPhone = finder.<TextView>castView(view, R.id.tv_head_mark_phone, "field 'tvHeadMarkPhone'");
        view = finder.findRequiredView(source, R.id.tv_head_mark_time, "field 'tvHeadMarkTime'");
        target.tvHeadMarkTime = finder.<TextView>castView(view, R.id.tv_head_mark_time, "field 'tvHeadMarkTime'");
        view = finder.findRequiredView(source, R.id.tv_head_mark_num, "field 'tvHeadMarkNum'");
        target.tvHeadMarkNum = finder.<TextView>castView(view, R.id.tv_head_mark_num, "field 'tvHeadMarkNum'");
        view = finder.findRequiredView(source, R.id.bt_coll_delete, "field 'btCollDelete'");
        // The delete button gets its click listener in the adapter's bind, so it must be found
        // here first.
        target.btCollDelete = finder.<Button>castView(view, R.id.bt_coll_delete, "field 'btCollDelete'");
    }

    /**
     * Fields are set to null so the row views can be released; holder code must not use them
     * afterwards.
     */
    @Override public void unbind(T target) {
        target.tvHeadMarkName = null;
        target.tvHeadMarkPeople = null;
        target.tvHeadMarkPhone = null;
        target.tvHeadMarkTime = null;
        target.tvHeadMarkNum = null;
        target.btCollDelete = null;
    }
}
