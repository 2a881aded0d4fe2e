/*
 * The contract that the scan handler and decoder call back into: where decoded results go, which
 * camera and handler to use, and which crop of the frame to decode.
 */
package com.drarivia.yz365.library_qrscan.listener;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;

import com.drarivia.yz365.library_qrscan.zxing.camera.CameraManager;
import com.google.zxing.Result;

/** A scan screen as the library_qrscan handler and decoder see it. */
public interface IZXingActivity {

    void handleDecode(Result result, Bitmap barcode);

    Activity getActivity();

    CameraManager getCameraManager();

    Handler getHandler();

    /** The part of the portrait preview frame to decode, or null for all of it. */
    Rect getCropRect();
}
