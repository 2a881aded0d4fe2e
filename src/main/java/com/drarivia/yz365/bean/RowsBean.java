/*
 * Holds one row of farm, bill, animal, location and date data, each private field reached through
 * a getter and setter pair that does no checks. Several accessor names differ from their fields:
 * the three length-level quantity accessors map to QTY_GROUP1 to QTY_GROUP3, and
 * getVILLAGE/setVILLAGE map to Village. Coordinates and dates are plain strings, and the
 * quantities are ints except DISPOSEQTY, which is a double.
 */
package com.drarivia.yz365.bean;

public class RowsBean {

    private String ID;
    private String FarmID;
    private String FARMNAME;
    private int ISINS;
    private String EARMARKTYPE;
    private String LINKMAN;
    private String LINKTELEPHONE;
    private String CheckDate;
    private String BILLCODE;
    private int PayforQty;
    private int ANIMALTYPE;
    /**
     * DISPOSEQTY is a double, so a count of 5 reads back as 5.0; the other quantities in this row
     * are ints.
     */
    private double DISPOSEQTY;
    private String Village;
    /**
     * LAT and LON are strings, so they must be parsed, for example with Double.parseDouble, before
     * any arithmetic. parseDouble throws on null or non-numeric text.
     */
    private String LAT;
    private String LON;
    private int BillFlag;
    private String pointMoveOutDate;
    private String vehicleMoveOutDate;
    private String SURVEYDATE;
    /**
     * The three QTY_GROUP fields are package-private, not private, so code in the same package can
     * change them without going through the setters.
     */
    int QTY_GROUP1;
    int QTY_GROUP2;
    int QTY_GROUP3;
    private String EARMARKTYPE2;


    /**
     * getLengthLevel1Qty returns QTY_GROUP1, and the Level2 and Level3 pairs below map the same
     * way to QTY_GROUP2 and QTY_GROUP3. Bean naming therefore sees properties lengthLevel1Qty and
     * so on, not the field names.
     */
    public int getLengthLevel1Qty() {
        return QTY_GROUP1;
    }

    public void setLengthLevel1Qty(int lengthLevel1Qty) {
        QTY_GROUP1 = lengthLevel1Qty;
    }

    public int getLengthLevel2Qty() {
        return QTY_GROUP2;
    }

    public void setLengthLevel2Qty(int lengthLevel2Qty) {
        this.QTY_GROUP2 = lengthLevel2Qty;
    }

    public int getLengthLevel3Qty() {
        return QTY_GROUP3;
    }

    public void setLengthLevel3Qty(int lengthLevel3Qty) {
        this.QTY_GROUP3 = lengthLevel3Qty;
    }

    public String getVehicleMoveOutDate() {
        return vehicleMoveOutDate;
    }

    public void setVehicleMoveOutDate(String vehicleMoveOutDate) {
        this.vehicleMoveOutDate = vehicleMoveOutDate;
    }

    public String getPointMoveOutDate() {
        return pointMoveOutDate;
    }

    public void setPointMoveOutDate(String pointMoveOutDate) {
        this.pointMoveOutDate = pointMoveOutDate;
    }

    public String getSURVEYDATE() {
        return SURVEYDATE;
    }

    public void setSURVEYDATE(String SURVEYDATE) {
        this.SURVEYDATE = SURVEYDATE;
    }

    public String getEARMARKTYPE2() {
        return EARMARKTYPE2;
    }

    public void setEARMARKTYPE2(String EARMARKTYPE2) {
        this.EARMARKTYPE2 = EARMARKTYPE2;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getFarmID() {
        return FarmID;
    }

    public void setFarmID(String FarmID) {
        this.FarmID = FarmID;
    }

    public String getFARMNAME() {
        return FARMNAME;
    }

    public void setFARMNAME(String FARMNAME) {
        this.FARMNAME = FARMNAME;
    }

    public int getISINS() {
        return ISINS;
    }

    public void setISINS(int ISINS) {
        this.ISINS = ISINS;
    }

    public String getEARMARKTYPE() {
        return EARMARKTYPE;
    }

    public void setEARMARKTYPE(String EARMARKTYPE) {
        this.EARMARKTYPE = EARMARKTYPE;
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

    public String getCheckDate() {
        return CheckDate;
    }

    public void setCheckDate(String CheckDate) {
        this.CheckDate = CheckDate;
    }

    public String getBILLCODE() {
        return BILLCODE;
    }

    public void setBILLCODE(String BILLCODE) {
        this.BILLCODE = BILLCODE;
    }

    public int getPayforQty() {
        return PayforQty;
    }

    public void setPayforQty(int PayforQty) {
        this.PayforQty = PayforQty;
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
     * The accessor is named getVILLAGE while the field is Village, so bean naming calls the
     * property VILLAGE.
     */
    public String getVILLAGE() {
        return Village;
    }

    public void setVILLAGE(String Village) {
        this.Village = Village;
    }

    public String getLAT() {
        return LAT;
    }

    public void setLAT(String LAT) {
        this.LAT = LAT;
    }

    public String getLON() {
        return LON;
    }

    public void setLON(String LON) {
        this.LON = LON;
    }

    /**
     * BillFlag is an int and reads 0 until set, so a 0 here cannot be told apart from a row where
     * it was never set.
     */
    public int getBillFlag() {
        return BillFlag;
    }

    public void setBillFlag(int BillFlag) {
        this.BillFlag = BillFlag;
    }
}
