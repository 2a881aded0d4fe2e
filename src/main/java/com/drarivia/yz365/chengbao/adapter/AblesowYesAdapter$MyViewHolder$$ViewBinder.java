/*
 * Fills the view fields of an AblesowYesAdapter.MyViewHolder from one inflated row and clears them
 * again. bind looks up each id under source through the ButterKnife finder, which requires the
 * view to exist and casts it to the field's type. unbind nulls the same fields. The holder's
 * constructor calls ButterKnife.bind, which ButterKnife resolves to this class by name, and only
 * afterwards reads llLayout's background, so bind must finish before that read.
 */
package com.drarivia.yz365.chengbao.adapter;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;
import com.drarivia.yz365.widget.LetterSpacingTextView;

/**
 * Generic over the holder type, so subclasses of MyViewHolder reuse this binder; it writes the
 * holder's package-visible fields directly.
 */
public class AblesowYesAdapter$MyViewHolder$$ViewBinder<T extends AblesowYesAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair first requires the view with that id under source, failing with the quoted
        // field name in its message if it is absent, then casts it to the field's declared type;
        // for example tv_item_ablecow_mark must inflate as a LetterSpacingTextView.
        view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
        target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
        view = finder.findRequiredView(source, R.id.tv_item_ablecow_mark, "field 'tvItemAblecowMark'");
        target.tvItemAblecowMark = finder.castView(view, R.id.tv_item_ablecow_mark, "field 'tvItemAblecowMark'");
        view = finder.findRequiredView(source, R.id.tv_item_ablecow_mark2, "field 'tvItemAblecowMark2'");
        target.tvItemAblecowMark2 = finder.castView(view, R.id.tv_item_ablecow_mark2, "field 'tvItemAblecowMark2'");
        view = finder.findRequiredView(source, R.id.iv_item_ablecow_commit, "field 'commit'");
        target.commit = finder.castView(view, R.id.iv_item_ablecow_commit, "field 'commit'");
        view = finder.findRequiredView(source, R.id.iv_item_ablecow_saomiao, "field 'ivItemAblecowSaomiao'");
        target.ivItemAblecowSaomiao = finder.castView(view, R.id.iv_item_ablecow_saomiao, "field 'ivItemAblecowSaomiao'");
        view = finder.findRequiredView(source, R.id.gridview_ablecow, "field 'gridviewAblecow'");
        target.gridviewAblecow = finder.castView(view, R.id.gridview_ablecow, "field 'gridviewAblecow'");
        view = finder.findRequiredView(source, R.id.img_photo_ablecow, "field 'imgPhotoAblecow'");
        target.imgPhotoAblecow = finder.castView(view, R.id.img_photo_ablecow, "field 'imgPhotoAblecow'");
        view = finder.findRequiredView(source, R.id.ll_layout, "field 'llLayout'");
        target.llLayout = finder.castView(view, R.id.ll_layout, "field 'llLayout'");
        view = finder.findRequiredView(source, R.id.line_item_age, "field 'lineItemAge'");
        target.lineItemAge = finder.castView(view, R.id.line_item_age, "field 'lineItemAge'");
        view = finder.findRequiredView(source, R.id.tv_item_age, "field 'tvItemAge'");
        target.tvItemAge = finder.castView(view, R.id.tv_item_age, "field 'tvItemAge'");
        view = finder.findRequiredView(source, R.id.tv_item_age_change, "field 'tvItemAgeChange'");
        target.tvItemAgeChange = finder.castView(view, R.id.tv_item_age_change, "field 'tvItemAgeChange'");
        view = finder.findRequiredView(source, R.id.ll_item_age, "field 'llItemAge'");
        target.llItemAge = finder.castView(view, R.id.ll_item_age, "field 'llItemAge'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the twelve fields that bind set, so a holder kept after unbinding no
        // longer references the row's views.
        target.tvNum = null;
        target.tvItemAblecowMark = null;
        target.tvItemAblecowMark2 = null;
        target.commit = null;
        target.ivItemAblecowSaomiao = null;
        target.gridviewAblecow = null;
        target.imgPhotoAblecow = null;
        target.llLayout = null;
        target.lineItemAge = null;
        target.tvItemAge = null;
        target.tvItemAgeChange = null;
        target.llItemAge = null;
    }
}
