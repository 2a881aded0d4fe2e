/*
 * Holds one record with sender, receiver, message, timing, signing, bill and position fields, each
 * exposed through a plain getter and setter with no checks or conversion. The seven fields typed
 * Object (RECEIVERFARMID, DETAILURL, REPLYTIME, SIGNPHOTO, LONGITUDE, LATITUDE, INSSignStatus)
 * keep whatever value is assigned, so callers must test the runtime type before use. The int
 * fields read as 0 until set, so a 0 there cannot be told apart from a value never set.
 */
package com.drarivia.yz365.bean;

public class QuickLipeiBean {

    private String SENDERID;
    private int RECEIVERTYPE;
    /**
     * RECEIVERFARMID is an Object while RECEIVERVETID is an int. A farm id may therefore hold any
     * type or null, but a vet id only a whole number, which defaults to 0.
     */
    private Object RECEIVERFARMID;
    private int RECEIVERVETID;
    private String RECEIVERCODE;
    private String RECEIVERNAME;
    private String MESSAGE;
    private Object DETAILURL;
    /**
     * SENDTIME and TIMESTAMPS are text, so sorting by them compares characters, not instants.
     * REPLYTIME is an Object and may hold any type or null.
     */
    private String SENDTIME;
    private Object REPLYTIME;
    private Object SIGNPHOTO;
    private int SIGNSTATUS;
    private String TIMESTAMPS;
    private int SENDTYPE;
    private String BILLID;
    /**
     * Longitude and latitude are Object here, unlike the double pair in PostFarmLngLatBean.
     * Converting them needs a check first, such as instanceof Number, or parsing if a String is
     * held.
     */
    private Object LONGITUDE;
    private Object LATITUDE;
    private int OPERATORID;
    /**
     * INSSignStatus is an Object kept beside the int SIGNSTATUS; the two are separate fields, and
     * setting one leaves the other unchanged.
     */
    private Object INSSignStatus;

    public String getSENDERID() {
        return SENDERID;
    }

    public void setSENDERID(String SENDERID) {
        this.SENDERID = SENDERID;
    }

    public int getRECEIVERTYPE() {
        return RECEIVERTYPE;
    }

    public void setRECEIVERTYPE(int RECEIVERTYPE) {
        this.RECEIVERTYPE = RECEIVERTYPE;
    }

    public Object getRECEIVERFARMID() {
        return RECEIVERFARMID;
    }

    public void setRECEIVERFARMID(Object RECEIVERFARMID) {
        this.RECEIVERFARMID = RECEIVERFARMID;
    }

    public int getRECEIVERVETID() {
        return RECEIVERVETID;
    }

    public void setRECEIVERVETID(int RECEIVERVETID) {
        this.RECEIVERVETID = RECEIVERVETID;
    }

    public String getRECEIVERCODE() {
        return RECEIVERCODE;
    }

    public void setRECEIVERCODE(String RECEIVERCODE) {
        this.RECEIVERCODE = RECEIVERCODE;
    }

    public String getRECEIVERNAME() {
        return RECEIVERNAME;
    }

    public void setRECEIVERNAME(String RECEIVERNAME) {
        this.RECEIVERNAME = RECEIVERNAME;
    }

    public String getMESSAGE() {
        return MESSAGE;
    }

    public void setMESSAGE(String MESSAGE) {
        this.MESSAGE = MESSAGE;
    }

    public Object getDETAILURL() {
        return DETAILURL;
    }

    public void setDETAILURL(Object DETAILURL) {
        this.DETAILURL = DETAILURL;
    }

    public String getSENDTIME() {
        return SENDTIME;
    }

    public void setSENDTIME(String SENDTIME) {
        this.SENDTIME = SENDTIME;
    }

    public Object getREPLYTIME() {
        return REPLYTIME;
    }

    public void setREPLYTIME(Object REPLYTIME) {
        this.REPLYTIME = REPLYTIME;
    }

    public Object getSIGNPHOTO() {
        return SIGNPHOTO;
    }

    public void setSIGNPHOTO(Object SIGNPHOTO) {
        this.SIGNPHOTO = SIGNPHOTO;
    }

    public int getSIGNSTATUS() {
        return SIGNSTATUS;
    }

    public void setSIGNSTATUS(int SIGNSTATUS) {
        this.SIGNSTATUS = SIGNSTATUS;
    }

    public String getTIMESTAMPS() {
        return TIMESTAMPS;
    }

    public void setTIMESTAMPS(String TIMESTAMPS) {
        this.TIMESTAMPS = TIMESTAMPS;
    }

    public int getSENDTYPE() {
        return SENDTYPE;
    }

    public void setSENDTYPE(int SENDTYPE) {
        this.SENDTYPE = SENDTYPE;
    }

    public String getBILLID() {
        return BILLID;
    }

    public void setBILLID(String BILLID) {
        this.BILLID = BILLID;
    }

    public Object getLONGITUDE() {
        return LONGITUDE;
    }

    public void setLONGITUDE(Object LONGITUDE) {
        this.LONGITUDE = LONGITUDE;
    }

    public Object getLATITUDE() {
        return LATITUDE;
    }

    public void setLATITUDE(Object LATITUDE) {
        this.LATITUDE = LATITUDE;
    }

    public int getOPERATORID() {
        return OPERATORID;
    }

    public void setOPERATORID(int OPERATORID) {
        this.OPERATORID = OPERATORID;
    }

    public Object getINSSignStatus() {
        return INSSignStatus;
    }

    public void setINSSignStatus(Object INSSignStatus) {
        this.INSSignStatus = INSSignStatus;
    }
}
