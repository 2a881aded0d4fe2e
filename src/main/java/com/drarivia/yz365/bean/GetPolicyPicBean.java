/*
 * Carries one insurance record from a response: an error flag and message on the outer object, and
 * a nested DataBean whose fields hold codes, region ids, quantities, amounts and timestamps. Every
 * accessor just stores or returns a field; nothing computes amounts or validates codes.
 */
package com.drarivia.yz365.bean;

/**
 * 获取承保实体类
 *
 */


public class GetPolicyPicBean {

    /**
     * Primitive, so it reads false both when the value says no error and when no value was ever
     * set.
     */
    private boolean isError;
    private String message;
    /**
     * Null until setData runs, so check it before reading any field of the record.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String ID;
        private String INSURANCECODE;
        private String FROMDATAID;
        /**
         * The region codes and ids are int and read 0 when unset; GetFarmInfoBean holds region
         * values under different names, so copying between the two must map each field by hand.
         */
        private int PROVINCECODE;
        private int CITYCODE;
        private int COUNTYCODE;
        private int REGIONID;
        private int TOWNID;
        /**
         * An int here, while GetFarmInfoBean keeps its insured counts as String, so moving a value
         * across needs Integer.parseInt or String.valueOf.
         */
        private int INSUREDQTY;
        private String INSUREDNAME;
        /**
         * These are values held in this record only; nothing links them to a GetFarmInfoBean
         * instance.
         */
        private String FARMID;
        private String FARMNAME;
        /**
         * The three amounts are double and independent; no method derives one from another, so any
         * arithmetic with them and INSUREDQTY is done by callers, with usual double rounding, for
         * example 0.1 + 0.2 giving 0.30000000000000004.
         */
        private double DEDUCTIBLEAMOUNT;
        private double UNITDEDUCTIBLEAMOUNT;
        private double UNITMAXCLAIMAMOUNT;
        private int CREATERID;
        /**
         * UPDATETIME and TIMESTAMPS are kept as text without a format check, so they compare as
         * strings unless parsed.
         */
        private String UPDATETIME;
        private String TIMESTAMPS;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getINSURANCECODE() {
            return INSURANCECODE;
        }

        public void setINSURANCECODE(String INSURANCECODE) {
            this.INSURANCECODE = INSURANCECODE;
        }

        public String getFROMDATAID() {
            return FROMDATAID;
        }

        public void setFROMDATAID(String FROMDATAID) {
            this.FROMDATAID = FROMDATAID;
        }

        public int getPROVINCECODE() {
            return PROVINCECODE;
        }

        public void setPROVINCECODE(int PROVINCECODE) {
            this.PROVINCECODE = PROVINCECODE;
        }

        public int getCITYCODE() {
            return CITYCODE;
        }

        public void setCITYCODE(int CITYCODE) {
            this.CITYCODE = CITYCODE;
        }

        public int getCOUNTYCODE() {
            return COUNTYCODE;
        }

        public void setCOUNTYCODE(int COUNTYCODE) {
            this.COUNTYCODE = COUNTYCODE;
        }

        public int getREGIONID() {
            return REGIONID;
        }

        public void setREGIONID(int REGIONID) {
            this.REGIONID = REGIONID;
        }

        public int getTOWNID() {
            return TOWNID;
        }

        public void setTOWNID(int TOWNID) {
            this.TOWNID = TOWNID;
        }

        public int getINSUREDQTY() {
            return INSUREDQTY;
        }

        public void setINSUREDQTY(int INSUREDQTY) {
            this.INSUREDQTY = INSUREDQTY;
        }

        public String getINSUREDNAME() {
            return INSUREDNAME;
        }

        public void setINSUREDNAME(String INSUREDNAME) {
            this.INSUREDNAME = INSUREDNAME;
        }

        public String getFARMID() {
            return FARMID;
        }

        public void setFARMID(String FARMID) {
            this.FARMID = FARMID;
        }

        public String getFARMNAME() {
            return FARMNAME;
        }

        public void setFARMNAME(String FARMNAME) {
            this.FARMNAME = FARMNAME;
        }

        public double getDEDUCTIBLEAMOUNT() {
            return DEDUCTIBLEAMOUNT;
        }

        public void setDEDUCTIBLEAMOUNT(double DEDUCTIBLEAMOUNT) {
            this.DEDUCTIBLEAMOUNT = DEDUCTIBLEAMOUNT;
        }

        public double getUNITDEDUCTIBLEAMOUNT() {
            return UNITDEDUCTIBLEAMOUNT;
        }

        public void setUNITDEDUCTIBLEAMOUNT(double UNITDEDUCTIBLEAMOUNT) {
            this.UNITDEDUCTIBLEAMOUNT = UNITDEDUCTIBLEAMOUNT;
        }

        public double getUNITMAXCLAIMAMOUNT() {
            return UNITMAXCLAIMAMOUNT;
        }

        public void setUNITMAXCLAIMAMOUNT(double UNITMAXCLAIMAMOUNT) {
            this.UNITMAXCLAIMAMOUNT = UNITMAXCLAIMAMOUNT;
        }

        public int getCREATERID() {
            return CREATERID;
        }

        public void setCREATERID(int CREATERID) {
            this.CREATERID = CREATERID;
        }

        public String getUPDATETIME() {
            return UPDATETIME;
        }

        public void setUPDATETIME(String UPDATETIME) {
            this.UPDATETIME = UPDATETIME;
        }

        public String getTIMESTAMPS() {
            return TIMESTAMPS;
        }

        public void setTIMESTAMPS(String TIMESTAMPS) {
            this.TIMESTAMPS = TIMESTAMPS;
        }
    }
}
