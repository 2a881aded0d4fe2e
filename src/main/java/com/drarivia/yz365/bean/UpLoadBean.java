/*
 * Unlike the other replies, data has a setter, so a caller can replace the returned value after
 * reading it; the flag and message stay read-only.
 */
package com.drarivia.yz365.bean;

/** Reply of a file upload: data is the stored file's id or URL. */
public class UpLoadBean {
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

    public void setData(String data) {
        this.data = data;
    }
}
