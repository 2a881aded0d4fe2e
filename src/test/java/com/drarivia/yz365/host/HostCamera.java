package com.drarivia.yz365.host;

import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** The phone's camera: Robolectric's, remembering which cameras the app opened so the host can show them a code. */
@Implements(Camera.class)
public class HostCamera extends ShadowCamera {
    private static final List<Camera> opened = new ArrayList<>();

    @Implementation
    protected static Camera open() {
        return remember(ShadowCamera.open());
    }

    @Implementation
    protected static Camera open(int cameraId) {
        return remember(ShadowCamera.open(cameraId));
    }

    private static synchronized Camera remember(Camera c) {
        opened.add(c);
        return c;
    }

    /** The camera opened last and not released yet, or null. */
    static synchronized HostCamera current() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            HostCamera s = Shadow.extract(opened.get(i));
            if (!s.isReleased()) return s;
        }
        return null;
    }

    /** The lens finds its focus: the app's autofocus callback hears success. */
    void focus() {
        invokeAutoFocusCallback(true, (Camera) ReflectionHelpers.getField(this, "realCamera"));
    }

    boolean wantsFrame() {
        return ReflectionHelpers.getField(this, "previewCallback") != null;
    }

    Camera.Size previewSize() {
        return ((Camera) ReflectionHelpers.getField(this, "realCamera")).getParameters().getPreviewSize();
    }
}
