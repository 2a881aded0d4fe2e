/*
 * onResult forwards to onSuccess and onFailure forwards to onError, so overriding onSuccess and
 * onError catches all four names.
 */
package com.drarivia.yz365.utils;

public interface StatusCallback {
    default void onResult(String status) {
        onSuccess(status);
    }

    default void onSuccess(String status) {
    }

    default void onFailure(String error) {
        onError(error);
    }

    default void onError(String error) {
    }
}
