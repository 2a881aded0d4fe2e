/*
 * Binds the image, the delete icon and the number label of a PhotoListAdapter.MyViewHolder by
 * resource ID from the item view, casting each to its field type; unbind nulls the same three
 * fields. Each lookup is required, so the item layout must contain all three IDs.
 */
package com.drarivia.yz365.carema;

import android.view.View;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class PhotoListAdapter$MyViewHolder$$ViewBinder<T extends com.drarivia.yz365.carema.PhotoListAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_item_photo_admin, "field 'imgItemPhotoAdmin'");
    target.imgItemPhotoAdmin = finder.castView(view, R.id.img_item_photo_admin, "field 'imgItemPhotoAdmin'");
    view = finder.findRequiredView(source, R.id.delete_item_photo_admin, "field 'deleteItemPhotoAdmin'");
    target.deleteItemPhotoAdmin = finder.castView(view, R.id.delete_item_photo_admin, "field 'deleteItemPhotoAdmin'");
    view = finder.findRequiredView(source, R.id.tv_item_photo_admin, "field 'tvItemPhotoAdmin'");
    target.tvItemPhotoAdmin = finder.castView(view, R.id.tv_item_photo_admin, "field 'tvItemPhotoAdmin'");
  }

  @Override public void unbind(T target) {
    target.imgItemPhotoAdmin = null;
    target.deleteItemPhotoAdmin = null;
    target.tvItemPhotoAdmin = null;
  }
}
