/*
 * Shadows android.hardware.Camera for Robolectric. Both open overloads go through ShadowCamera and
 * record the camera in one static list, which current scans backwards for the newest camera not
 * yet released. The list is shared by every instance and guarded by the class lock. forget, as
 * Robolectric's resetter, empties it between tests. takePicture draws a synthetic JPEG at the
 * parameters' picture size and hands it to the callbacks. focus, wantsFrame and previewSize read
 * ShadowCamera's private realCamera and previewCallback fields, so Phone can drive autofocus and
 * preview frames.
 */
package com.drarivia.yz365.host;

import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** The phone's camera: Robolectric's, remembering which cameras the app opened so the host can show them a code. */
@Implements(Camera.class)
public class HostCamera extends ShadowCamera {
    /**
     * Every camera opened since the last reset, oldest first; released cameras stay in the list
     * and current skips them.
     */
    private static final List<Camera> opened = new ArrayList<>();

    @Implementation
    protected static Camera open() {
        return remember(ShadowCamera.open());
    }

    @Implementation
    protected static Camera open(int cameraId) {
        return remember(ShadowCamera.open(cameraId));
    }

    /**
     * Robolectric calls this between tests, so one test's cameras are not returned by current in
     * the next.
     */
    @Resetter
    public static synchronized void forget() {
        opened.clear();
    }

    private static synchronized Camera remember(Camera c) {
        opened.add(c);
        return c;
    }

    /** The camera opened last and not released yet, or null. */
    static synchronized HostCamera current() {
        // Walks from the newest: if cameras 0 and 1 were opened and 1 was released, camera 0's
        // shadow is returned.
        for (int i = opened.size() - 1; i >= 0; i--) {
            HostCamera s = Shadow.extract(opened.get(i));
            if (!s.isReleased()) return s;
        }
        return null;
    }

    /**
     * Counts shots across all cameras and is not cleared by forget, so the animal's offset keeps
     * advancing from one test to the next.
     */
    private static int shots;

    /** A shot: a JPEG of the picture size, a dark animal (half the width) standing in a light pen, a little further along each shot. */
    @Implementation
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        Camera real = ReflectionHelpers.getField(this, "realCamera");
        Camera.Size size = real.getParameters().getPictureSize();
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(size.width, size.height, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(new java.awt.Color(225, 220, 205));
        g.fillRect(0, 0, size.width, size.height);
        g.setColor(new java.awt.Color(50, 40, 35));
        // The left edge starts at width/8 and moves 7 px per shot, wrapping within width/4. At 640
        // wide the first shot lands at 80+7=87, and the 23rd wraps back to 81 because 161 % 160 =
        // 1.
        g.fillRect(size.width / 8 + (++shots * 7) % (size.width / 4), size.height / 3, size.width / 2, size.height / 3);
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(img, "jpg", out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        // The raw callback is never invoked; shutter fires before jpeg, and either may be null.
        if (shutter != null) shutter.onShutter();
        if (jpeg != null) jpeg.onPictureTaken(out.toByteArray(), real);
    }

    /** The lens finds its focus: the app's autofocus callback hears success. */
    void focus() {
        invokeAutoFocusCallback(true, (Camera) ReflectionHelpers.getField(this, "realCamera"));
    }

    /**
     * True while the app has a preview callback set, which means Phone can feed it a frame.
     */
    boolean wantsFrame() {
        return ReflectionHelpers.getField(this, "previewCallback") != null;
    }

    Camera.Size previewSize() {
        return ((Camera) ReflectionHelpers.getField(this, "realCamera")).getParameters().getPreviewSize();
    }
}
