/*
 * Reply envelope with an error flag and message around a list of a farm's cards. Everything is
 * read-only, and missing fields keep Java defaults (null, false, 0).
 */
package com.drarivia.yz365.bean;

import java.util.List;

/** A farm's bank cards. */
public class CardBean {
    private boolean isError;
    private String message;
    private List<DataBean> data;

    /**
     * false when the flag was never set.
     */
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
        private String Id;
        private String BankName;
        private String BankNo;
        private String UserName;
        /**
         * Photos is one string; nothing here splits it into paths.
         */
        private String Photos;
        private int IsCheck;

        public String getId() {
            return Id;
        }

        public String getBankName() {
            return BankName;
        }

        public String getBankNo() {
            return BankNo;
        }

        public String getUserName() {
            return UserName;
        }

        public String getPhotos() {
            return Photos;
        }

        /**
         * An int flag rather than a boolean, so callers compare it with a number.
         */
        public int getIsCheck() {
            return IsCheck;
        }
    }
}
