/*
 * Posts a delayed finish of the activity on the main looper and removes it again when needed.
 * Every call to onActivity replaces the pending post, and the constructor arms the first one.
 */
package com.drarivia.yz365.zxing.decoding;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Closes a scan screen after five minutes without a scan. onActivity restarts the count; while
 * the screen is paused it does not run.
 */
public final class InactivityTimer {

    /**
     * 5 × 60 × 1000 = 300000 ms.
     */
    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finisher;

    public InactivityTimer(final Activity activity) {
        finisher = new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        };
        onActivity();
    }

    public void onActivity() {
        handler.removeCallbacks(finisher);
        handler.postDelayed(finisher, INACTIVITY_DELAY_MS);
    }

    /**
     * Pausing keeps the activity open; onResume then starts a full five minutes again rather than
     * the time that was left.
     */
    public void onPause() {
        handler.removeCallbacks(finisher);
    }

    public void onResume() {
        onActivity();
    }

    public void shutdown() {
        handler.removeCallbacks(finisher);
    }
}
