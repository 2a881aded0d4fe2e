/*
 * A read-only reply of three values; data is a single string rather than an object, and it is null
 * if unset.
 */
package com.drarivia.yz365.bean;

/** Reply of GetQrCodeData: the handover id the QR code is built from. */
public class GetQrCodeData {
    private boolean isError;
    private String message;
    private String data;

    public boolean isIsError() {
        return isError;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
