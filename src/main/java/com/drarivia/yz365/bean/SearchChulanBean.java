/*
 * Holds a search result made of an error flag, a message and a List of DataBean rows. Each row has
 * an insurance code and type, an insured name, ids, an animal name and number, a contact, a
 * quantity, a farm id, a region id, a phone and a timestamp. The outer list is stored and returned
 * as the same reference and stays null until setData runs.
 */
package com.drarivia.yz365.bean;

import java.util.List;

public class SearchChulanBean {

    private boolean isError;
    private String message;
    private List<DataBean> data;

    /**
     * Named isIsError so the bean property stays isError; it reads false until set.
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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String INSCODE;
        private String INSTYPE;
        private String INSUREDNAME;
        private String ID;
        /**
         * INSANIMALNAME is text while INSANIMAL is a double; the two are set separately, and
         * neither is derived from the other.
         */
        private String INSANIMALNAME;
        /**
         * Being a double, INSANIMAL reads a whole number n back as n.0, for example 2 as 2.0, so
         * compare it numerically rather than as text.
         */
        private double INSANIMAL;
        private String LINKMAN;
        private String NOID;
        /**
         * INSQTY is an int and reads 0 until set.
         */
        private int INSQTY;
        private String FARMID;
        /**
         * REGIONID is also a double, so an id above 2^53 loses exactness when held this way.
         */
        private double REGIONID;
        private String TEL;
        /**
         * TIMESTAMPS is a string stored and returned unchanged, with no parsing.
         */
        private String TIMESTAMPS;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public double getREGIONID() {
            return REGIONID;
        }

        public void setREGIONID(double REGIONID) {
            this.REGIONID = REGIONID;
        }

        public String getINSCODE() {
            return INSCODE;
        }

        public void setINSCODE(String INSCODE) {
            this.INSCODE = INSCODE;
        }

        public String getINSTYPE() {
            return INSTYPE;
        }

        public void setINSTYPE(String INSTYPE) {
            this.INSTYPE = INSTYPE;
        }

        public String getINSUREDNAME() {
            return INSUREDNAME;
        }

        public void setINSUREDNAME(String INSUREDNAME) {
            this.INSUREDNAME = INSUREDNAME;
        }

        public double getINSANIMAL() {
            return INSANIMAL;
        }

        public void setINSANIMAL(double INSANIMAL) {
            this.INSANIMAL = INSANIMAL;
        }

        public String getINSANIMALNAME() {
            return INSANIMALNAME;
        }

        public void setINSANIMALNAME(String INSANIMALNAME) {
            this.INSANIMALNAME = INSANIMALNAME;
        }

        public String getLINKMAN() {
            return LINKMAN;
        }

        public void setLINKMAN(String LINKMAN) {
            this.LINKMAN = LINKMAN;
        }

        public String getNOID() {
            return NOID;
        }

        public void setNOID(String NOID) {
            this.NOID = NOID;
        }

        public String getTEL() {
            return TEL;
        }

        public void setTEL(String TEL) {
            this.TEL = TEL;
        }

        public int getINSQTY() {
            return INSQTY;
        }

        public void setINSQTY(int INSQTY) {
            this.INSQTY = INSQTY;
        }

        public String getFARMID() {
            return FARMID;
        }

        public void setFARMID(String FARMID) {
            this.FARMID = FARMID;
        }

        public String getTIMESTAMPS() {
            return TIMESTAMPS;
        }

        public void setTIMESTAMPS(String TIMESTAMPS) {
            this.TIMESTAMPS = TIMESTAMPS;
        }
    }
}
