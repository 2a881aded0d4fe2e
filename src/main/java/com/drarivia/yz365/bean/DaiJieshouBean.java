/*
 * Holds one row of a bill: farm name, contact, phone, origin, date, code, animal type and a double
 * quantity. It also carries a selection flag. It implements Serializable, so an instance can be
 * put into an Intent or Bundle as a whole.
 */
package com.drarivia.yz365.bean;

import java.io.Serializable;

public class DaiJieshouBean implements Serializable {

    private String ID;
    private String FarmName;
    private String LinkMan;
    private String Phone;
    private String ComeFrom;
    private String BillDate;
    private String BillCode;
    private String AnimalType;
    private double Qty;
    /**
     * isCheck is plain state kept on the object. It starts false and changes only through
     * setCheck.
     */
    private boolean isCheck;

    /**
     * Uses the isCheck()/setCheck() names even though the field is isCheck.
     */
    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getFarmName() {
        return FarmName;
    }

    public void setFarmName(String FarmName) {
        this.FarmName = FarmName;
    }

    public String getLinkMan() {
        return LinkMan;
    }

    public void setLinkMan(String LinkMan) {
        this.LinkMan = LinkMan;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public String getComeFrom() {
        return ComeFrom;
    }

    public void setComeFrom(String ComeFrom) {
        this.ComeFrom = ComeFrom;
    }

    public String getBillDate() {
        return BillDate;
    }

    public void setBillDate(String BillDate) {
        this.BillDate = BillDate;
    }

    public String getBillCode() {
        return BillCode;
    }

    public void setBillCode(String BillCode) {
        this.BillCode = BillCode;
    }

    public String getAnimalType() {
        return AnimalType;
    }

    public void setAnimalType(String AnimalType) {
        this.AnimalType = AnimalType;
    }

    /**
     * Qty is a double, so fractional quantities are kept and whole ones read back as, for example,
     * 3.0.
     */
    public double getQty() {
        return Qty;
    }

    public void setQty(double Qty) {
        this.Qty = Qty;
    }
}
