/*
 * Holds a use-record result as plain mutable data: an error flag, a message, an int total kept
 * apart from the list, and DataBean rows. Each row gives package and box codes, an ear-mark
 * quantity, and begin and end ear-mark bounds. Nothing links total to the size of the list; each
 * is set on its own and read back unchanged.
 */
package com.drarivia.yz365.API.resultBean;

import java.util.List;

public class ResultGetUseRecord {
    private boolean isError;
    private String message;
    /**
     * total is independent of data: with 50 rows in data, total still reads 0 if setTotal was
     * never called, since int fields default to 0.
     */
    private int total;
    private List<DataBean> data;

    public boolean isIsError() {
        return isError;
    }

    public void setIsError(boolean isError) {
        this.isError = isError;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * The text covers isError, message and data only. total is not printed, so two results that
     * differ only in total print the same.
     */
    @Override
    public String toString() {
        return "ResultGetUseRecord{" +
                "isError=" + isError +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Unlike the stock row, this row keeps BEGINEARMARK and ENDEARMARK as Strings, so no numeric
     * order between them is checked. EARMARKQTY stays a double and prints as, for example,
     * EARMARKQTY=100.0.
     */
    public static class DataBean {
        private String USEID;
        private String PACKCODE;
        private String BOXCODE;
        private double EARMARKQTY;
        private String BEGINEARMARK;
        private String ENDEARMARK;

        public String getUSEID() {
            return USEID;
        }

        public void setUSEID(String USEID) {
            this.USEID = USEID;
        }

        public String getPACKCODE() {
            return PACKCODE;
        }

        public void setPACKCODE(String PACKCODE) {
            this.PACKCODE = PACKCODE;
        }

        public String getBOXCODE() {
            return BOXCODE;
        }

        public void setBOXCODE(String BOXCODE) {
            this.BOXCODE = BOXCODE;
        }

        public double getEARMARKQTY() {
            return EARMARKQTY;
        }

        public void setEARMARKQTY(double EARMARKQTY) {
            this.EARMARKQTY = EARMARKQTY;
        }

        public String getBEGINEARMARK() {
            return BEGINEARMARK;
        }

        public void setBEGINEARMARK(String BEGINEARMARK) {
            this.BEGINEARMARK = BEGINEARMARK;
        }

        public String getENDEARMARK() {
            return ENDEARMARK;
        }

        public void setENDEARMARK(String ENDEARMARK) {
            this.ENDEARMARK = ENDEARMARK;
        }

        /**
         * Prints all six row fields in declaration order, quoting the String ones; a null String
         * appears as 'null'.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "USEID='" + USEID + '\'' +
                    ", PACKCODE='" + PACKCODE + '\'' +
                    ", BOXCODE='" + BOXCODE + '\'' +
                    ", EARMARKQTY=" + EARMARKQTY +
                    ", BEGINEARMARK='" + BEGINEARMARK + '\'' +
                    ", ENDEARMARK='" + ENDEARMARK + '\'' +
                    '}';
        }
    }
}
