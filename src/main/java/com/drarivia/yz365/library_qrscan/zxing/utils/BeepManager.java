/*
 * Routes the hardware volume keys to the music stream from construction until close, which hands
 * them back to the system's default choice; both calls act on the given activity.
 */
package com.drarivia.yz365.library_qrscan.zxing.utils;

import android.app.Activity;
import android.media.AudioManager;

/** While a scan screen is open its volume keys set the music stream, which the scan beep uses. */
public class BeepManager {

    private final Activity activity;

    public BeepManager(Activity activity) {
        this.activity = activity;
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    public void close() {
        activity.setVolumeControlStream(AudioManager.USE_DEFAULT_STREAM_TYPE);
    }
}
