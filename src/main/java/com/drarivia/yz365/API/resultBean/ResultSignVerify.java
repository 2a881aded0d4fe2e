/*
 * Holds a reply envelope whose data is a list of pairs, each a signed content string and its
 * verify info.
 */
package com.drarivia.yz365.API.resultBean;

import java.util.List;

/** Reply of SignVerify: the verified signatures. */
public class ResultSignVerify {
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
        private String SignContent;
        /**
         * Both values are strings kept as received; nothing here parses them.
         */
        private String VerifyInfo;

        public String getSignContent() {
            return SignContent;
        }

        public String getVerifyInfo() {
            return VerifyInfo;
        }
    }
}
