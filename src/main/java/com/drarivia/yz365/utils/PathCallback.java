package com.drarivia.yz365.utils;

// Receives the time text for a watermark (see LocationHelper.getLocation).
public interface PathCallback {
    default void onResult(String result) {
        onPath(result);
    }

    default void onPath(String path) {
    }
}
