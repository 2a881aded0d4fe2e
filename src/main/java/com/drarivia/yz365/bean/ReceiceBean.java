/*
 * Gathers bill ids, a login id, a receiver, signature fields and a lon/lat pair, all given once
 * through the constructor with no accessors. The coordinates are stored as text rather than
 * numbers.
 */
package com.drarivia.yz365.bean;

public class ReceiceBean {
    String BillIDs;
    String LoginID;
    String ReceiveMan;
    String FactorySign;
    String CLCOfficialMan;
    String CLCOfficialManSign;
    String lon;
    String lat;

    public ReceiceBean(String billIDs, String loginID, String receiveMan, String factorySign, String CLCOffialMan, String CLCOffialManSign, String lon, String lat) {
        this.BillIDs = billIDs;
        this.LoginID = loginID;
        this.ReceiveMan = receiveMan;
        this.FactorySign = factorySign;
        this.CLCOfficialMan = CLCOffialMan;
        this.CLCOfficialManSign = CLCOffialManSign;
        this.lon  = lon;
        this.lat =lat;
    }

}
