/*
 * Read-only reply holding only the isError flag and the accompanying message text.
 */
package com.drarivia.yz365.bean.resultBean;

/** Reply of UpdatePwd. */
public class UploadPasswordBean {
    private boolean isError;
    private String message;

    public boolean isIsError() {
        return isError;
    }

    public String getMessage() {
        return message;
    }
}
