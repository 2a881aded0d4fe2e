/*
 * Packs five values into a request object for assigning earmarks to a farm; there are no setters,
 * so the values are fixed once the constructor runs.
 */
package com.drarivia.yz365.bean;

public class FarmAssignPostBean {
    /**
     * The parameter is named aPackage because lowercase package is a reserved word; its value is
     * stored in the field Package.
     */
    public FarmAssignPostBean(String farmID, String aPackage, String earmarks, String accountID, int earmarkType) {
        FarmID = farmID;
        Package = aPackage;
        Earmarks = earmarks;
        AccountID = accountID;
        EarmarkType = earmarkType;
    }

    /**
     * FarmID : 4afe54ff-9033-400c-9d5d-7cc832500c17
     * Package : e5de5182b5a44e5984dbf899936f1104
     * Earmarks : 1 10 20 30 50 60 70 80 90 100
     * AccountID : 5deec46c-c180-495e-928a-3dad9fd34495
     * EarmarkType : 1
     */

    String FarmID;
    String Package;
    String Earmarks;
    String AccountID;
    int EarmarkType;


}
