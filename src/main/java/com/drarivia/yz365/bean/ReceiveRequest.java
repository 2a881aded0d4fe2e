/*
 * Holds one receive action's login id, bill id, location, collecting car, sign, site photos and
 * receive address as strings, fixed by the constructor.
 */
package com.drarivia.yz365.bean;

public class ReceiveRequest {
    String loginID;
    String BillID;
    String Location;
    String CollectCar;
    String Sign;
    String sitePhoths;
    String receiveAddress;

    public ReceiveRequest(String loginID, String billID, String location, String collectCar, String sign, String sitePhoths, String receiveAddress) {
        this.loginID = loginID;
        BillID = billID;
        Location = location;
        CollectCar = collectCar;
        Sign = sign;
        this.sitePhoths = sitePhoths;
        this.receiveAddress = receiveAddress;
    }

    /**
     * Every field is printed quoted in declaration order, so a null sign appears as Sign='null'
     * instead of being left out.
     */
    @Override
    public String toString() {
        return "ReceiveRequest{" +
                "loginID='" + loginID + '\'' +
                ", BillID='" + BillID + '\'' +
                ", Location='" + Location + '\'' +
                ", CollectCar='" + CollectCar + '\'' +
                ", Sign='" + Sign + '\'' +
                ", sitePhoths='" + sitePhoths + '\'' +
                ", receiveAddress='" + receiveAddress + '\'' +
                '}';
    }

}
