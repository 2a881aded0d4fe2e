/*
 * Carries one farm's profile values, including identifiers, contact details, type codes and an
 * image reference, as a Serializable object that can be written to a stream as a whole. The single
 * constructor takes eleven values, and every field has a getter and a setter. Address is the one
 * field the constructor leaves out, so it stays null until setAddress is called.
 */
package com.drarivia.yz365.bean;

import java.io.Serializable;

public class FarmSomeInfoBean implements Serializable {
    /**
     * Serializable needs every field type to be serializable; all of them are String or int here,
     * so adding a field of a non-serializable type would make writing fail.
     */
    private String farmName;
    private String NoID;
    private String LinkMan;
    private String Telephone;
    private String TownId;
    private String ID;
    private int FarmType;
    private int NoIDTYpe;
    private String Validity;
    private String img;
    private String Address;
    private String Village;

    public String getVillage() {
        return Village;
    }

    public void setVillage(String village) {
        Village = village;
    }

    public void setNoIDTYpe(int noIDTYpe) {
        NoIDTYpe = noIDTYpe;
    }

    public int getNoIDTYpe() {
        return NoIDTYpe;
    }

    public void setFarmName(String farmName) {
        this.farmName = farmName;
    }

    public void setNoID(String noID) {
        NoID = noID;
    }

    public void setLinkMan(String linkMan) {
        LinkMan = linkMan;
    }

    public void setTelephone(String telephone) {
        Telephone = telephone;
    }

    public void setTownId(String townId) {
        TownId = townId;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setFarmType(int farmType) {
        FarmType = farmType;
    }

    public void setValidity(String validity) {
        Validity = validity;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getFarmName() {
        return farmName;
    }

    public String getNoID() {
        return NoID;
    }

    public String getLinkMan() {
        return LinkMan;
    }

    public String getTelephone() {
        return Telephone;
    }

    public String getTownId() {
        return TownId;
    }

    public String getID() {
        return ID;
    }

    public int getFarmType() {
        return FarmType;
    }

    public String getValidity() {
        return Validity;
    }

    public String getImg() {
        return img;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    /**
     * Argument order matters: FarmType comes before noIDTYpe and both are ints, so swapping them
     * compiles but stores each value in the other field; Village comes last, after img.
     */
    public FarmSomeInfoBean(String farmName, String NoID, String LinkMan, String Telephone, String TownId, String ID, int FarmType, int noIDTYpe, String Validity, String img, String Village) {
        this.farmName = farmName;
        this.NoID = NoID;
        this.LinkMan = LinkMan;
        this.Telephone = Telephone;
        this.TownId = TownId;
        this.ID = ID;
        this.FarmType = FarmType;
        NoIDTYpe = noIDTYpe;
        this.Validity = Validity;
        this.img = img;
        this.Village = Village;

    }
}
