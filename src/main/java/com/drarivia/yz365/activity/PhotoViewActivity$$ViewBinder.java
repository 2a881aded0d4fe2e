/*
 * Binds the photo view and the back button of a PhotoViewActivity to its fields, and clears them
 * again on unbind. For each id, bind looks the view up in the source through the finder, which
 * treats the view as required, then casts it to the field's type.
 */
package com.drarivia.yz365.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;
import com.drarivia.yz365.view.ZoomImageView;

public class PhotoViewActivity$$ViewBinder<T extends PhotoViewActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_photoview, "field 'ivPhotoview'");
        target.ivPhotoview = finder.castView(view, R.id.iv_photoview, "field 'ivPhotoview'");
        view = finder.findRequiredView(source, R.id.iv_photoview_back, "field 'ivPhotoviewBack'");
        target.ivPhotoviewBack = finder.castView(view, R.id.iv_photoview_back, "field 'ivPhotoviewBack'");
    }

    /**
     * Nulls both fields so the target no longer holds the views; bind must run again before either
     * field is used.
     */
    @Override public void unbind(T target) {
        target.ivPhotoview = null;
        target.ivPhotoviewBack = null;
    }
}
