/*
 * Compression callbacks: each on-method forwards to its onCompress twin, so either name can be
 * overridden, and every default does nothing.
 */
package com.drarivia.yz365.utils.luban;

import java.io.File;

public interface CompressListener {
    default void onStart() {
        onCompressStart();
    }

    default void onCompressStart() {
    }

    default void onSuccess(File file) {
        onCompressSuccess(file);
    }

    default void onCompressSuccess(File file) {
    }

    default void onError(Throwable e) {
        onCompressError(e);
    }

    default void onCompressError(Throwable e) {
    }
}
