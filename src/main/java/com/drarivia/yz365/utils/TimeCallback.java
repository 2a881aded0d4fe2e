/*
 * Each default forwards to the next along onTimeReceived, onTime, onTimeLoaded and onResult, so
 * overriding one method catches calls to it and to those before it.
 */
package com.drarivia.yz365.utils;

public interface TimeCallback {
    default void onTimeReceived(String time) {
        onTime(time);
    }

    default void onTime(String time) {
        onTimeLoaded(time);
    }

    default void onTimeLoaded(String time) {
        onResult(time);
    }

    default void onResult(String time) {
    }
}
