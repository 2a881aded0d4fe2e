package com.drarivia.yz365.utils;

public interface TimeCallback {
    void onTimeReceived(String time);
}
