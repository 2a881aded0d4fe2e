/*
 * Wires the photo picker screen's widgets into its activity. bind looks up each of eight layout
 * ids in the source, casts the view to the field's declared type and stores it on the target.
 * unbind clears the same fields again. The quoted field descriptions only feed the error text the
 * finder produces when a lookup or cast fails. bind must run before any code reads these fields,
 * and after unbind they are all null.
 */
package com.drarivia.yz365.view.album;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class PhotoViewActivity$$ViewBinder<T extends PhotoViewActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails instead of returning null when the id is absent, so every field
		// is non-null once bind returns.
		view = finder.findRequiredView(source, R.id.get_back_tv, "field 'getBackTv'");
		target.getBackTv = (TextView) finder.castView(view, R.id.get_back_tv, "field 'getBackTv'");
		view = finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
		target.suchdeathsTv = (TextView) finder.castView(view, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
		view = finder.findRequiredView(source, R.id.title_other, "field 'titleOther'");
		target.titleOther = (TextView) finder.castView(view, R.id.title_other, "field 'titleOther'");
		view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
		target.toolbar = (LinearLayout) finder.castView(view, R.id.toolbar, "field 'toolbar'");
		view = finder.findRequiredView(source, R.id.tv_photo_date, "field 'tvDate'");
		target.tvDate = (TextView) finder.castView(view, R.id.tv_photo_date, "field 'tvDate'");
		view = finder.findRequiredView(source, R.id.rv_photo, "field 'mRecyclerView'");
		target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.rv_photo, "field 'mRecyclerView'");
		view = finder.findRequiredView(source, R.id.tv_photo_time, "field 'tvPhotoTime'");
		target.tvPhotoTime = (TextView) finder.castView(view, R.id.tv_photo_time, "field 'tvPhotoTime'");
		view = finder.findRequiredView(source, R.id.tv_photo_folder, "field 'tvPhotoFolder'");
		target.tvPhotoFolder = (TextView) finder.castView(view, R.id.tv_photo_folder, "field 'tvPhotoFolder'");
	}

	@Override
	public void unbind(T target) {
		// Each field set in bind is reset here, in the same order.
		target.getBackTv = null;
		target.suchdeathsTv = null;
		target.titleOther = null;
		target.toolbar = null;
		target.tvDate = null;
		target.mRecyclerView = null;
		target.tvPhotoTime = null;
		target.tvPhotoFolder = null;
	}
}
