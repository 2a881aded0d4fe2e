package com.drarivia.yz365.utils;

public interface StatusCallback {
    void onResult(String status);
    void onFailure(String error);
}
