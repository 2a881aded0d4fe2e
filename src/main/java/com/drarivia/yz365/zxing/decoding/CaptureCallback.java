/*
 * Interface made entirely of default methods, so a scan screen implements only what it needs. The
 * methods form forwarding chains: handleDecode ends at handleDecodeResult, and drawViewfinder runs
 * through refreshViewfinder and resetViewfinder to clearResult. The getters end at getViewfinder
 * and getCaptureHandler, which return null. Overriding any link replaces the rest of its chain
 * below it.
 */
package com.drarivia.yz365.zxing.decoding;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;

import com.drarivia.yz365.zxing.view.ViewfinderView;
import com.google.zxing.Result;

/**
 * A scan screen as CaptureActivityHandler sees it. The screens name the same methods in several
 * ways, so each name falls through to the next one and a screen overrides the one it uses.
 */
public interface CaptureCallback {

    default void handleDecode(Result result, Bitmap barcode) {
        handleDecodeResult(result, barcode);
    }

    default void handleDecodeResult(Result result, Bitmap barcode) {
    }

    default void drawViewfinder() {
        refreshViewfinder();
    }

    default void refreshViewfinder() {
        resetViewfinder();
    }

    default void resetViewfinder() {
        clearResult();
    }

    default void clearResult() {
    }

    default ViewfinderView getViewfinderView() {
        return getViewfinder();
    }

    default ViewfinderView getViewfinder() {
        return null;
    }

    default Handler getHandler() {
        return getCaptureHandler();
    }

    default Handler getCaptureHandler() {
        return null;
    }

    /**
     * The result and URL hooks have empty bodies and no chain, so each has an effect only when
     * overridden.
     */
    default void finishWithResult(int resultCode, Intent data) {
    }

    default void returnResult(int resultCode, Intent data) {
    }

    default void handleReturn(int resultCode, Intent data) {
    }

    default void onResultCallback(int resultCode, Intent data) {
    }

    default void setResultAndFinish(int resultCode, Intent data) {
    }

    default void onCaptureResult(int resultCode, Intent data) {
    }

    default void onCaptureError(String message) {
    }

    default void openUrl(String url) {
    }

    default void launchUrl(String url) {
    }
}
