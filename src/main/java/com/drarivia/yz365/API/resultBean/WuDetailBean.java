/*
 * Holds one detail row: an id, a bill code, name and contact text, an animal type, three double
 * quantities and an operation date kept as text. It implements Serializable, so a row can go
 * through Java serialization. Accessors only store and return values; no quantity is derived from
 * another.
 */
package com.drarivia.yz365.API.resultBean;

import java.io.Serializable;

public class WuDetailBean implements Serializable {

    private String ID;
    private String BillCode;
    private String FarmName;
    private String LinkMan;
    private String Phone;
    private String AnimalType;
    /**
     * All three quantities are separate doubles, default to 0.0, and are never summed or checked
     * against each other here.
     */
    private double Qty;
    private double otherQTY;
    private double pigQTY;//猪的qty

    public double getPigQTY() {
        return pigQTY;
    }

    public void setPigQTY(double pigQTY) {
        this.pigQTY = pigQTY;
    }

    public double getOtherQTY() {
        return otherQTY;
    }

    public void setOtherQTY(double otherQTY) {
        this.otherQTY = otherQTY;
    }

    /**
     * Although it is declared among the methods, this field is part of the serialized state like
     * the others, and it holds the date as unparsed text.
     */
    private String OperDate;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getBillCode() {
        return BillCode;
    }

    public void setBillCode(String BillCode) {
        this.BillCode = BillCode;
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

    public String getAnimalType() {
        return AnimalType;
    }

    public void setAnimalType(String AnimalType) {
        this.AnimalType = AnimalType;
    }

    public double getQty() {
        return Qty;
    }

    public void setQty(double Qty) {
        this.Qty = Qty;
    }

    public String getOperDate() {
        return OperDate;
    }

    public void setOperDate(String OperDate) {
        this.OperDate = OperDate;
    }
}
