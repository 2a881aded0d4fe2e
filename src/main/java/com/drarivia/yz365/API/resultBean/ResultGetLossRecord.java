/*
 * Holds a reply envelope whose data is a list of rows, each with a policy code, a user name, a
 * date string and an int quantity.
 */
package com.drarivia.yz365.API.resultBean;

import java.util.List;

/** Reply of GetLossRecord: loss and replacement records. */
public class ResultGetLossRecord {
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
        private String INSURANCECODE;
        private String DISPOSEUSERNAME;
        private String LOSSDATE;
        /**
         * SUPPLEMENTQTY is an int, so a missing value reads as 0. LOSSDATE stays an unparsed
         * string.
         */
        private int SUPPLEMENTQTY;

        public String getINSURANCECODE() {
            return INSURANCECODE;
        }

        public String getDISPOSEUSERNAME() {
            return DISPOSEUSERNAME;
        }

        public String getLOSSDATE() {
            return LOSSDATE;
        }

        public int getSUPPLEMENTQTY() {
            return SUPPLEMENTQTY;
        }
    }
}
