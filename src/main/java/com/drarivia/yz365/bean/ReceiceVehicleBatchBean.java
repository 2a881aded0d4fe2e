/*
 * Has the same field set and constructor order as ReceiceBean: bill ids, login id, receiver, two
 * signature-related pairs, and lon/lat as text. All are set only in the constructor, and there are
 * no accessors.
 */
package com.drarivia.yz365.bean;

public class ReceiceVehicleBatchBean {
    String BillIDs;
    String LoginID;
    String ReceiveMan;
    String FactorySign;
    String CLCOfficialMan;
    String CLCOfficialManSign;
    String lon;
    String lat;

    public ReceiceVehicleBatchBean(String billIDs, String loginID, String receiveMan, String factorySign, String CLCOffialMan, String CLCOffialManSign,String lon, String lat) {
        this.BillIDs = billIDs;
        this.LoginID = loginID;
        this.ReceiveMan = receiveMan;
        this.FactorySign = factorySign;
        this.CLCOfficialMan = CLCOffialMan;
        this.CLCOfficialManSign = CLCOffialManSign;
        this.lon = lon;
        this.lat =lat;
    }

}
