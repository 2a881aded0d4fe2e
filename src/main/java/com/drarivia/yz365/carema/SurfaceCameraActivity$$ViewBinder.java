/*
 * Connects SurfaceCameraActivity's eleven annotated view fields to the views with matching
 * resource ids, and releases them again. bind looks up each required view in the source and casts
 * it to the field's type. If the layout lacks an id, the lookup fails with an error naming the
 * field. unbind sets the same fields back to null.
 */
package com.drarivia.yz365.carema;

import android.view.View;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;

public class SurfaceCameraActivity$$ViewBinder<T extends com.drarivia.yz365.carema.SurfaceCameraActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id is looked up as required, so none of these fields is left null after a successful
   * bind.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.get_back_tv, "field 'getBackTv'");
    target.getBackTv = finder.castView(view, R.id.get_back_tv, "field 'getBackTv'");
    view = finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    target.suchdeathsTv = finder.castView(view, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
    view = finder.findRequiredView(source, R.id.camera_view, "field 'mCameraView'");
    target.mCameraView = finder.castView(view, R.id.camera_view, "field 'mCameraView'");
    view = finder.findRequiredView(source, R.id.rel_bo, "field 'relBo'");
    target.relBo = finder.castView(view, R.id.rel_bo, "field 'relBo'");
    view = finder.findRequiredView(source, R.id.take_picture, "field 'takePicture'");
    target.takePicture = finder.castView(view, R.id.take_picture, "field 'takePicture'");
    view = finder.findRequiredView(source, R.id.flash_auto, "field 'flashAuto'");
    target.flashAuto = finder.castView(view, R.id.flash_auto, "field 'flashAuto'");
    view = finder.findRequiredView(source, R.id.turn, "field 'turn'");
    target.turn = finder.castView(view, R.id.turn, "field 'turn'");
    view = finder.findRequiredView(source, R.id.rel_auto_camera, "field 'relAutoCamera'");
    target.relAutoCamera = finder.castView(view, R.id.rel_auto_camera, "field 'relAutoCamera'");
    view = finder.findRequiredView(source, R.id.iv_auto_camera_delete, "field 'ivAutoCameraDelete'");
    target.ivAutoCameraDelete = finder.castView(view, R.id.iv_auto_camera_delete, "field 'ivAutoCameraDelete'");
    view = finder.findRequiredView(source, R.id.iv_auto_camera_right, "field 'ivAutoCameraRight'");
    target.ivAutoCameraRight = finder.castView(view, R.id.iv_auto_camera_right, "field 'ivAutoCameraRight'");
    view = finder.findRequiredView(source, R.id.iv_auto_camera, "field 'ivAutoCamera'");
    target.ivAutoCamera = finder.castView(view, R.id.iv_auto_camera, "field 'ivAutoCamera'");
  }

  /**
   * Clears exactly the fields bind assigned, so the activity no longer holds references to its
   * views.
   */
  @Override
  public void unbind(T target) {
    target.getBackTv = null;
    target.suchdeathsTv = null;
    target.mCameraView = null;
    target.relBo = null;
    target.takePicture = null;
    target.flashAuto = null;
    target.turn = null;
    target.relAutoCamera = null;
    target.ivAutoCameraDelete = null;
    target.ivAutoCameraRight = null;
    target.ivAutoCamera = null;
  }
}
