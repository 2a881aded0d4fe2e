/*
 * Carries an error flag, a message and the earmark numbers as boxed Long values; the list itself,
 * or any entry in it, may be null.
 */
package com.drarivia.yz365.bean;

import java.util.List;

/** Reply of query: earmark numbers in a range. */
public class EarmarkQuareBean {
    private boolean isError;
    private String message;
    private List<Long> data;

    public boolean isIsError() {
        return isError;
    }

    public String getMessage() {
        return message;
    }

    public List<Long> getData() {
        return data;
    }
}
