/*
 * Carries an error flag, a text message, an int total and a list of flat DataBean records, each
 * with 31 fields of Strings, ints, doubles and Object-typed slots. Every accessor reads or writes
 * one field as given, so nothing here derives, validates or converts a value. Unset primitive
 * fields read as 0 or 0.0 and unset references as null, so for the int and double fields a missing
 * value and a real zero look alike.
 */
package com.drarivia.yz365.bean;

import java.util.List;

public class NewCollectionBean {

    private boolean isError;
    private String message;
    /**
     * Kept apart from data: nothing here ties it to data.size(), so a total of 40 can sit beside a
     * list of 20 records.
     */
    private int total;
    /**
     * Null until setData runs; getData returns that same list reference rather than a copy.
     */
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

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Declares no Serializable interface, so as it stands a record passed through Java object
     * streams fails with NotSerializableException.
     */
    public static class DataBean {

        /**
         * Identifiers here are Strings, while TOWNID and OperatorID further down are ints, so the
         * two kinds cannot be compared without a conversion.
         */
        private String ID;
        private String FARMID;
        private String FARMNAME;
        private String FarmName2;
        private String LINKMAN;
        private String LINKTELEPHONE;
        /**
         * Int code with no mapping in this class; it reads 0 when never set.
         */
        private int ANIMALTYPE;
        /**
         * The quantity fields use three different types: DISPOSEQTY is a double, APPLYQTY and
         * PayforQty are Object, and the QTY_GROUP fields are ints.
         */
        private double DISPOSEQTY;
        private Object APPLYQTY;
        private int ISINS;
        private String FORMDATAID;
        /**
         * Both dates are stored as raw Strings, so their format is whatever the setter received;
         * no parsing happens here.
         */
        private String BILLDATE;
        private String SURVEYDATE;
        /**
         * BILLFLAG, like CheckSign below, is an int whose values are not interpreted anywhere in
         * this class.
         */
        private int BILLFLAG;
        private int TOWNID;
        private String TOWNNAME;
        /**
         * A String name with no matching id field, unlike TOWNNAME, which sits beside TOWNID.
         */
        private String Village;
        private String BILLCODE;
        private int INSURTYPE;
        /**
         * LON precedes LAT here; both are doubles with no range check, and an unset record reports
         * 0.0, 0.0.
         */
        private double LON;
        private double LAT;
        /**
         * Two separate int fields; setting one never changes the other.
         */
        private int EARMARKTYPE;
        private int EARMARKTYPE2;
        /**
         * Object-typed, so callers must test the runtime type before casting; a wrong cast throws
         * ClassCastException.
         */
        private Object OwnerSystemID;
        private String CheckDate;
        private Object PayforQty;
        /**
         * Three independent counts; no total of them is computed in this class.
         */
        private int QTY_GROUP1;
        private int QTY_GROUP2;
        private int QTY_GROUP3;
        private int OperatorID;
        private int CheckSign;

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

        public String getFARMNAME() {
            return FARMNAME;
        }

        public void setFARMNAME(String FARMNAME) {
            this.FARMNAME = FARMNAME;
        }

        public String getFarmName2() {
            return FarmName2;
        }

        public void setFarmName2(String FarmName2) {
            this.FarmName2 = FarmName2;
        }

        public String getLINKMAN() {
            return LINKMAN;
        }

        public void setLINKMAN(String LINKMAN) {
            this.LINKMAN = LINKMAN;
        }

        public String getLINKTELEPHONE() {
            return LINKTELEPHONE;
        }

        public void setLINKTELEPHONE(String LINKTELEPHONE) {
            this.LINKTELEPHONE = LINKTELEPHONE;
        }

        public int getANIMALTYPE() {
            return ANIMALTYPE;
        }

        public void setANIMALTYPE(int ANIMALTYPE) {
            this.ANIMALTYPE = ANIMALTYPE;
        }

        public double getDISPOSEQTY() {
            return DISPOSEQTY;
        }

        public void setDISPOSEQTY(double DISPOSEQTY) {
            this.DISPOSEQTY = DISPOSEQTY;
        }

        /**
         * Returns the stored Object as is; for example, a Number must go through intValue() or
         * doubleValue() before arithmetic.
         */
        public Object getAPPLYQTY() {
            return APPLYQTY;
        }

        public void setAPPLYQTY(Object APPLYQTY) {
            this.APPLYQTY = APPLYQTY;
        }

        public int getISINS() {
            return ISINS;
        }

        public void setISINS(int ISINS) {
            this.ISINS = ISINS;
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

        public String getSURVEYDATE() {
            return SURVEYDATE;
        }

        public void setSURVEYDATE(String SURVEYDATE) {
            this.SURVEYDATE = SURVEYDATE;
        }

        public int getBILLFLAG() {
            return BILLFLAG;
        }

        public void setBILLFLAG(int BILLFLAG) {
            this.BILLFLAG = BILLFLAG;
        }

        public int getTOWNID() {
            return TOWNID;
        }

        public void setTOWNID(int TOWNID) {
            this.TOWNID = TOWNID;
        }

        public String getTOWNNAME() {
            return TOWNNAME;
        }

        public void setTOWNNAME(String TOWNNAME) {
            this.TOWNNAME = TOWNNAME;
        }

        public String getVillage() {
            return Village;
        }

        public void setVillage(String Village) {
            this.Village = Village;
        }

        public String getBILLCODE() {
            return BILLCODE;
        }

        public void setBILLCODE(String BILLCODE) {
            this.BILLCODE = BILLCODE;
        }

        public int getINSURTYPE() {
            return INSURTYPE;
        }

        public void setINSURTYPE(int INSURTYPE) {
            this.INSURTYPE = INSURTYPE;
        }

        public double getLON() {
            return LON;
        }

        public void setLON(double LON) {
            this.LON = LON;
        }

        public double getLAT() {
            return LAT;
        }

        public void setLAT(double LAT) {
            this.LAT = LAT;
        }

        public int getEARMARKTYPE() {
            return EARMARKTYPE;
        }

        public void setEARMARKTYPE(int EARMARKTYPE) {
            this.EARMARKTYPE = EARMARKTYPE;
        }

        public int getEARMARKTYPE2() {
            return EARMARKTYPE2;
        }

        public void setEARMARKTYPE2(int EARMARKTYPE2) {
            this.EARMARKTYPE2 = EARMARKTYPE2;
        }

        public Object getOwnerSystemID() {
            return OwnerSystemID;
        }

        public void setOwnerSystemID(Object OwnerSystemID) {
            this.OwnerSystemID = OwnerSystemID;
        }

        public String getCheckDate() {
            return CheckDate;
        }

        public void setCheckDate(String CheckDate) {
            this.CheckDate = CheckDate;
        }

        /**
         * Like getAPPLYQTY, returns an Object that may be null, so casting it to Integer and
         * unboxing throws NullPointerException when nothing was stored.
         */
        public Object getPayforQty() {
            return PayforQty;
        }

        public void setPayforQty(Object PayforQty) {
            this.PayforQty = PayforQty;
        }

        public int getQTY_GROUP1() {
            return QTY_GROUP1;
        }

        public void setQTY_GROUP1(int QTY_GROUP1) {
            this.QTY_GROUP1 = QTY_GROUP1;
        }

        public int getQTY_GROUP2() {
            return QTY_GROUP2;
        }

        public void setQTY_GROUP2(int QTY_GROUP2) {
            this.QTY_GROUP2 = QTY_GROUP2;
        }

        public int getQTY_GROUP3() {
            return QTY_GROUP3;
        }

        public void setQTY_GROUP3(int QTY_GROUP3) {
            this.QTY_GROUP3 = QTY_GROUP3;
        }

        public int getOperatorID() {
            return OperatorID;
        }

        public void setOperatorID(int OperatorID) {
            this.OperatorID = OperatorID;
        }

        public int getCheckSign() {
            return CheckSign;
        }

        public void setCheckSign(int CheckSign) {
            this.CheckSign = CheckSign;
        }
    }
}
