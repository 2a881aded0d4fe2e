/*
 * A two-level tree: each top row has an integer Id, a DicName and a Subitem list whose rows hold
 * the same Id and DicName pair. Only getters exist, and the outer data list or any Subitem list
 * may be null.
 */
package com.drarivia.yz365.bean;

import java.util.List;

/** Reply of GetDrugTypeBean: drug types and their drugs. */
public class ShuoTengDrugTypeBean {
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
        private int Id;
        private String DicName;
        /**
         * This is null or empty when a type has no entries, so check it before iterating.
         */
        private List<SubitemBean> Subitem;

        public int getId() {
            return Id;
        }

        public String getDicName() {
            return DicName;
        }

        public List<SubitemBean> getSubitem() {
            return Subitem;
        }

        public static class SubitemBean {
            private int Id;
            private String DicName;

            public int getId() {
                return Id;
            }

            public String getDicName() {
                return DicName;
            }
        }
    }
}
