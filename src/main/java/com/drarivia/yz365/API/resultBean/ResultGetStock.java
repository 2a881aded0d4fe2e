/*
 * Holds a stock query result as plain mutable data: an error flag, a message, and a list of
 * DataBean rows, each describing one stock entry by package code, box code, ear-mark range and
 * quantities. Nothing here validates or computes anything; every getter returns exactly what the
 * matching setter last stored. Unset fields keep Java defaults, so isError reads false, the
 * numbers read 0.0, and the strings and the list read null. There is no toString override, so
 * printing an instance gives the default Object text.
 */
package com.drarivia.yz365.API.resultBean;

import java.util.List;

public class ResultGetStock {
    private boolean isError;
    private String message;
    private List<DataBean> data;

    /**
     * Named isIsError so that, under JavaBean naming, where a boolean getter is "is" plus the
     * property name, the property is still called isError.
     */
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

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes rows changes
     * this result; it is null until setData runs.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One stock row. The numeric columns, identifiers included, are double, which holds whole
     * numbers exactly only up to 2^53. The receive date stays a String with no parsing or format
     * check.
     */
    public static class DataBean {
        private double STOCKID;
        private String PACKAGECODE;
        private String BOXCODE;
        private double EARMARKQTY;
        private double REMAINEARMARKQTY;
        /**
         * The begin and end ear-mark bounds are doubles here, whereas the row in
         * ResultGetUseRecord keeps its bounds as Strings, so moving values between the two needs a
         * conversion.
         */
        private double BEGINEARMARK;
        private double ENDEARMARK;
        private String RECIEVEDATE;
        private double RECIEVER;
        private double OUID;
        private double CURRENTSTATUS;
        private double ANIMALTYPE;
        private String EARMARK;

        public double getSTOCKID() {
            return STOCKID;
        }

        public void setSTOCKID(double STOCKID) {
            this.STOCKID = STOCKID;
        }

        public String getPACKAGECODE() {
            return PACKAGECODE;
        }

        public void setPACKAGECODE(String PACKAGECODE) {
            this.PACKAGECODE = PACKAGECODE;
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

        public double getREMAINEARMARKQTY() {
            return REMAINEARMARKQTY;
        }

        public void setREMAINEARMARKQTY(double REMAINEARMARKQTY) {
            this.REMAINEARMARKQTY = REMAINEARMARKQTY;
        }

        public double getBEGINEARMARK() {
            return BEGINEARMARK;
        }

        public void setBEGINEARMARK(double BEGINEARMARK) {
            this.BEGINEARMARK = BEGINEARMARK;
        }

        public double getENDEARMARK() {
            return ENDEARMARK;
        }

        public void setENDEARMARK(double ENDEARMARK) {
            this.ENDEARMARK = ENDEARMARK;
        }

        public String getRECIEVEDATE() {
            return RECIEVEDATE;
        }

        public void setRECIEVEDATE(String RECIEVEDATE) {
            this.RECIEVEDATE = RECIEVEDATE;
        }

        public double getRECIEVER() {
            return RECIEVER;
        }

        public void setRECIEVER(double RECIEVER) {
            this.RECIEVER = RECIEVER;
        }

        public double getOUID() {
            return OUID;
        }

        public void setOUID(double OUID) {
            this.OUID = OUID;
        }

        public double getCURRENTSTATUS() {
            return CURRENTSTATUS;
        }

        public void setCURRENTSTATUS(double CURRENTSTATUS) {
            this.CURRENTSTATUS = CURRENTSTATUS;
        }

        public double getANIMALTYPE() {
            return ANIMALTYPE;
        }

        public void setANIMALTYPE(double ANIMALTYPE) {
            this.ANIMALTYPE = ANIMALTYPE;
        }

        public String getEARMARK() {
            return EARMARK;
        }

        public void setEARMARK(String EARMARK) {
            this.EARMARK = EARMARK;
        }
    }
}
