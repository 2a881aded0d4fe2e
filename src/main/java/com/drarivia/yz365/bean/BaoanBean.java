/*
 * Models a response made of an error flag, a message and a list of DataBean records, each record a
 * flat set of fields for one entry. Both the outer class and DataBean implement Serializable, so a
 * whole response including its list can be written by Java object serialization. That holds only
 * if the list implementation and any values placed in the Object-typed fields are serializable
 * too.
 */
package com.drarivia.yz365.bean;

import java.io.Serializable;
import java.util.List;

public class BaoanBean implements Serializable {

    private boolean isError;
    /**
     * message is an Object, so it holds whatever was set and may be null.
     */
    private Object message;
    private List<DataBean> data;

    /**
     * isIsError with setIsError gives the JavaBeans boolean property isError.
     */
    public boolean isIsError() {
        return isError;
    }

    public void setIsError(boolean isError) {
        this.isError = isError;
    }

    public Object getMessage() {
        return message;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    /**
     * getData hands out the stored list itself, not a copy.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * DataBean must stay Serializable for the outer class to serialize, because the data list
     * holds DataBean instances. Without it, writing a populated BaoanBean throws
     * NotSerializableException.
     */
    public static class DataBean implements Serializable{

        private String ID;
        private String FARMID;
        /**
         * ANIMALTYPE, AMOUNT, SERVICETYPE, SERVICEFLAG, ISINS and INSURTYPE are ints that read 0
         * if never set.
         */
        private int ANIMALTYPE;
        private int AMOUNT;
        /**
         * REMARKS, SERVICERECORDID, SERVICEUSERID, SERVICEDATE, CANCELREASON, ServiceMan and Score
         * are Objects, so readers must check the runtime type before use.
         */
        private Object REMARKS;
        private int SERVICETYPE;
        private int SERVICEFLAG;
        /**
         * UPDATETIME, TIMESTAMPS and BILLDATE are Strings, with no date parsing done here.
         */
        private String UPDATETIME;
        private String TIMESTAMPS;
        private Object SERVICERECORDID;
        private int ISINS;
        private String INSCODE;
        private String FORMDATAID;
        private String BILLDATE;
        private Object SERVICEUSERID;
        private Object SERVICEDATE;
        /**
         * APPLYPHOTOS is a single String field, not a list.
         */
        private String APPLYPHOTOS;
        private Object CANCELREASON;
        /**
         * ServiceMan, Score and FarmName use mixed-case names while the other fields are
         * upper-case, and each accessor follows its own field's case, such as getServiceMan versus
         * getFARMID.
         */
        private Object ServiceMan;
        private Object Score;
        private String FarmName;
        /**
         * LINKMAN and PHONE are stored as given, with no format check on PHONE.
         */
        private String LINKMAN;
        private String PHONE;
        private int INSURTYPE;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getFARMID() {
            return FARMID;
        }

        public void setFARMID(String FARMID) {
            this.FARMID = FARMID;
        }

        public int getANIMALTYPE() {
            return ANIMALTYPE;
        }

        public void setANIMALTYPE(int ANIMALTYPE) {
            this.ANIMALTYPE = ANIMALTYPE;
        }

        public int getAMOUNT() {
            return AMOUNT;
        }

        public void setAMOUNT(int AMOUNT) {
            this.AMOUNT = AMOUNT;
        }

        public Object getREMARKS() {
            return REMARKS;
        }

        public void setREMARKS(Object REMARKS) {
            this.REMARKS = REMARKS;
        }

        public int getSERVICETYPE() {
            return SERVICETYPE;
        }

        public void setSERVICETYPE(int SERVICETYPE) {
            this.SERVICETYPE = SERVICETYPE;
        }

        public int getSERVICEFLAG() {
            return SERVICEFLAG;
        }

        public void setSERVICEFLAG(int SERVICEFLAG) {
            this.SERVICEFLAG = SERVICEFLAG;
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

        public Object getSERVICERECORDID() {
            return SERVICERECORDID;
        }

        public void setSERVICERECORDID(Object SERVICERECORDID) {
            this.SERVICERECORDID = SERVICERECORDID;
        }

        public int getISINS() {
            return ISINS;
        }

        public void setISINS(int ISINS) {
            this.ISINS = ISINS;
        }

        public String getINSCODE() {
            return INSCODE;
        }

        public void setINSCODE(String INSCODE) {
            this.INSCODE = INSCODE;
        }

        public String getFORMDATAID() {
            return FORMDATAID;
        }

        public void setFORMDATAID(String FORMDATAID) {
            this.FORMDATAID = FORMDATAID;
        }

        public String getBILLDATE() {
            return BILLDATE;
        }

        public void setBILLDATE(String BILLDATE) {
            this.BILLDATE = BILLDATE;
        }

        public Object getSERVICEUSERID() {
            return SERVICEUSERID;
        }

        public void setSERVICEUSERID(Object SERVICEUSERID) {
            this.SERVICEUSERID = SERVICEUSERID;
        }

        public Object getSERVICEDATE() {
            return SERVICEDATE;
        }

        public void setSERVICEDATE(Object SERVICEDATE) {
            this.SERVICEDATE = SERVICEDATE;
        }

        public String getAPPLYPHOTOS() {
            return APPLYPHOTOS;
        }

        public void setAPPLYPHOTOS(String APPLYPHOTOS) {
            this.APPLYPHOTOS = APPLYPHOTOS;
        }

        public Object getCANCELREASON() {
            return CANCELREASON;
        }

        public void setCANCELREASON(Object CANCELREASON) {
            this.CANCELREASON = CANCELREASON;
        }

        /**
         * setFarmName assigns without this because the parameter's case differs from the field's.
         */
        public String getFarmName() {
            return FarmName;
        }

        public void setFarmName(String farmName) {
            FarmName = farmName;
        }

        public String getLINKMAN() {
            return LINKMAN;
        }

        public void setLINKMAN(String LINKMAN) {
            this.LINKMAN = LINKMAN;
        }

        public String getPHONE() {
            return PHONE;
        }

        public void setPHONE(String PHONE) {
            this.PHONE = PHONE;
        }

        public int getINSURTYPE() {
            return INSURTYPE;
        }

        public void setINSURTYPE(int INSURTYPE) {
            this.INSURTYPE = INSURTYPE;
        }

        public Object getServiceMan() {
            return ServiceMan;
        }

        public void setServiceMan(Object serviceMan) {
            ServiceMan = serviceMan;
        }

        public Object getScore() {
            return Score;
        }

        public void setScore(Object score) {
            Score = score;
        }
    }
}
