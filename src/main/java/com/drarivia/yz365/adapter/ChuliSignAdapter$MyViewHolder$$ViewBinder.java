/*
 * Looks up the five views of a ChuliSignAdapter row by resource id and stores them in the holder's
 * fields, then clears those fields on unbind. bind must run before the holder's fields are read,
 * and every lookup is required, so a row layout that lacks one of these ids fails at bind time
 * with the quoted field name in the message.
 */
package com.drarivia.yz365.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class ChuliSignAdapter$MyViewHolder$$ViewBinder<T extends ChuliSignAdapter.MyViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.check_item_wu_detail, "field 'checkItemWuDetail'");
        // castView also checks the view's type, so the element with this id must be a CheckBox or
        // binding fails.
        target.checkItemWuDetail = finder.<CheckBox>castView(view, R.id.check_item_wu_detail, "field 'checkItemWuDetail'");
        view = finder.findRequiredView(source, R.id.check_item_wu_detail_1, "field 'checkItemWuDetail1'");
        // The row container is typed as a RelativeLayout, so the layout element with this id must
        // be one.
        target.checkItemWuDetail1 = finder.<RelativeLayout>castView(view, R.id.check_item_wu_detail_1, "field 'checkItemWuDetail1'");
        view = finder.findRequiredView(source, R.id.tv_item_wu_detail_date, "field 'tvItemWuDetailDate'");
        target.tvItemWuDetailDate = finder.<TextView>castView(view, R.id.tv_item_wu_detail_date, "field 'tvItemWuDetailDate'");
        view = finder.findRequiredView(source, R.id.tv_item_wu_detail_danju, "field 'tvItemWuDetailDanju'");
        target.tvItemWuDetailDanju = finder.<TextView>castView(view, R.id.tv_item_wu_detail_danju, "field 'tvItemWuDetailDanju'");
        view = finder.findRequiredView(source, R.id.tv_item_wu_detail_siwang, "field 'tvItemWuDetailSiwang'");
        target.tvItemWuDetailSiwang = finder.<TextView>castView(view, R.id.tv_item_wu_detail_siwang, "field 'tvItemWuDetailSiwang'");
    }

    /**
     * After unbind every field is null, so any holder code that runs later must not touch these
     * views.
     */
    @Override public void unbind(T target) {
        target.checkItemWuDetail = null;
        target.checkItemWuDetail1 = null;
        target.tvItemWuDetailDate = null;
        target.tvItemWuDetailDanju = null;
        target.tvItemWuDetailSiwang = null;
    }
}
