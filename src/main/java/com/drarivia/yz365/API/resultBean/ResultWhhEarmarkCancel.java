/*
 * Carries a reply envelope whose data is a list of earmark and message pairs.
 */
package com.drarivia.yz365.API.resultBean;

import java.util.List;

/** Reply of WhhEarmarkCancel: the earmarks that could not be cancelled. */
public class ResultWhhEarmarkCancel {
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
        private String Earmark;
        /**
         * This per-row Message is separate from the envelope's own message field, which sits one
         * level up.
         */
        private String Message;

        public String getEarmark() {
            return Earmark;
        }

        public String getMessage() {
            return Message;
        }
    }
}
