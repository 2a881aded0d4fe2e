/*
 * Copies views from the activity's layout into its package-private fields, and clears those fields
 * again, using ButterKnife's finder. ButterKnife finds this class from the activity's class name
 * plus $$ViewBinder when the activity calls ButterKnife.bind. bind must run before any code reads
 * these fields, and unbind nulls the same eleven fields it set.
 */
package com.drarivia.yz365.carema;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.cameraview.CameraView;
import com.drarivia.yz365.R;

/**
 * The T extends AutoCameraActivity bound lets a subclass of the activity reuse the same field
 * assignments.
 */
public class AutoCameraActivity$$ViewBinder<T extends AutoCameraActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One View temporary is reused: each field's view is first looked up by id and then cast
        // to the field's declared type.
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is absent from
        // source, so every one of these views is mandatory; the description string only feeds that
        // message.
        view = finder.findRequiredView(source, R.id.get_back_tv, "field 'getBackTv'");
        target.getBackTv = finder.castView(view, R.id.get_back_tv, "field 'getBackTv'");
        view = finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
        target.suchdeathsTv = finder.castView(view, R.id.suchdeaths_tv, "field 'suchdeathsTv'");
        view = finder.findRequiredView(source, R.id.title_other, "field 'titleOther'");
        target.titleOther = finder.castView(view, R.id.title_other, "field 'titleOther'");
        view = finder.findRequiredView(source, R.id.camera, "field 'mCameraView'");
        // castView fails if the view found under R.id.camera is not a CameraView, so a layout with
        // a different widget type under that id is caught at bind time.
        target.mCameraView = finder.castView(view, R.id.camera, "field 'mCameraView'");
        view = finder.findRequiredView(source, R.id.take_picture, "field 'takePicture'");
        target.takePicture = finder.castView(view, R.id.take_picture, "field 'takePicture'");
        view = finder.findRequiredView(source, R.id.pictures, "field 'pictures'");
        target.pictures = finder.castView(view, R.id.pictures, "field 'pictures'");
        view = finder.findRequiredView(source, R.id.iv_auto_camera_delete, "field 'ivAutoCameraDelete'");
        target.ivAutoCameraDelete = finder.castView(view, R.id.iv_auto_camera_delete, "field 'ivAutoCameraDelete'");
        view = finder.findRequiredView(source, R.id.iv_auto_camera_right, "field 'ivAutoCameraRight'");
        target.ivAutoCameraRight = finder.castView(view, R.id.iv_auto_camera_right, "field 'ivAutoCameraRight'");
        view = finder.findRequiredView(source, R.id.iv_auto_camera, "field 'ivAutoCamera'");
        target.ivAutoCamera = finder.castView(view, R.id.iv_auto_camera, "field 'ivAutoCamera'");
        view = finder.findRequiredView(source, R.id.rel_auto_camera, "field 'relAutoCamera'");
        target.relAutoCamera = finder.castView(view, R.id.rel_auto_camera, "field 'relAutoCamera'");
        view = finder.findRequiredView(source, R.id.turn, "field 'turn'");
        target.turn = finder.castView(view, R.id.turn, "field 'turn'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every bound field drops the references to the view tree, so the activity must
        // not touch these fields after unbind.
        target.getBackTv = null;
        target.suchdeathsTv = null;
        target.titleOther = null;
        target.mCameraView = null;
        target.takePicture = null;
        target.pictures = null;
        target.ivAutoCameraDelete = null;
        target.ivAutoCameraRight = null;
        target.ivAutoCamera = null;
        target.relAutoCamera = null;
        target.turn = null;
    }
}
