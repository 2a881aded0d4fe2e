/*
 * Callback that receives either a success result string or an error string.
 */
package com.drarivia.yz365.base;

public interface ResultCallback {
    void onSuccess(String result);
    void onFailure(String error);
}
