/*
 * A read-only reply with an error flag, a message and a list of rows that each carry one WhhID
 * string; the list is null when not filled, so use its size only after a null check.
 */
package com.drarivia.yz365.bean;

import java.util.List;

/** Reply of GetNoSign*: bills waiting for a signature. */
public class SignBean {
    private boolean isError;
    private String message;
    private List<DataBean> data;

    public boolean isIsError() {
        return isError;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String WhhID;

        public String getWhhID() {
            return WhhID;
        }
    }
}
