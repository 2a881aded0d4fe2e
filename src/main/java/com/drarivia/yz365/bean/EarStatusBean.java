/*
 * A read-only holder for an error flag, a message and rows that each carry a single earmark
 * string.
 */
package com.drarivia.yz365.bean;

import java.util.List;

/** Earmark status rows. */
public class EarStatusBean {
    private boolean isError;
    private String message;
    private List<DataBean> data;

    public boolean isIsError() {
        return isError;
    }

    public String getMessage() {
        return message;
    }

    /**
     * This is null when nothing filled the list, so callers must check it before iterating.
     */
    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String Ear;

        public String getEar() {
            return Ear;
        }
    }
}
