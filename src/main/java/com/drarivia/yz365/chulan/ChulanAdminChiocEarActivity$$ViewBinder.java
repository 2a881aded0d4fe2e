/*
 * Wires the views of ChulanAdminChiocEarActivity's layout into its fields and clears them again:
 * bind looks up each id in the source, casts it to the field's declared type and assigns it, and
 * unbind sets the same six fields back to null.
 */
package com.drarivia.yz365.chulan;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class ChulanAdminChiocEarActivity$$ViewBinder<T extends ChulanAdminChiocEarActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with an error naming the quoted field when the id is absent, so a
        // layout lacking any of these six ids cannot be bound.
        target.expandableListView = finder.castView((View) finder.findRequiredView(source, R.id.expandableList, "field 'expandableListView'"), R.id.expandableList, "field 'expandableListView'");
        target.mClose_btn = finder.castView((View) finder.findRequiredView(source, R.id.Close_btn, "field 'mClose_btn'"), R.id.Close_btn, "field 'mClose_btn'");
        target.mrg_btn = finder.castView((View) finder.findRequiredView(source, R.id.rg_btn, "field 'mrg_btn'"), R.id.rg_btn, "field 'mrg_btn'");
        target.mUpload_btn = finder.castView((View) finder.findRequiredView(source, R.id.uploading_btn, "field 'mUpload_btn'"), R.id.uploading_btn, "field 'mUpload_btn'");
        target.getBackTv = finder.castView((View) finder.findRequiredView(source, R.id.get_back_tv, "field 'getBackTv'"), R.id.get_back_tv, "field 'getBackTv'");
        target.suchdeathsTv = finder.castView((View) finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'suchdeathsTv'"), R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields means the target no longer references its views, so none of them may
        // be used after unbind.
        target.expandableListView = null;
        target.mClose_btn = null;
        target.mrg_btn = null;
        target.mUpload_btn = null;
        target.getBackTv = null;
        target.suchdeathsTv = null;
    }
}
