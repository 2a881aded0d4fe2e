/*
 * Holds a bill id, a sign address and a sign type as strings set in the constructor.
 */
package com.drarivia.yz365.bean;

public class SignUploadBean {
    String BillID;
    String SignAddress;
    String SignType;

    public SignUploadBean(String billId, String signAddress, String signtype) {
        BillID = billId;
        SignAddress = signAddress;
        SignType = signtype;
    }

    /**
     * Prints all three fields quoted, with a null shown as 'null'.
     */
    @Override
    public String toString() {
        return "SignUploadBean{" +
                "BillID='" + BillID + '\'' +
                ", SignAddress='" + SignAddress + '\'' +
                ", SignType='" + SignType + '\'' +
                '}';
    }
}
