/*
 * Packs five values into a request object for a box-level assignment; there are no setters, so the
 * values are fixed once the constructor runs.
 */
package com.drarivia.yz365.bean;

public class FarmAssignPackPostBean {
    public FarmAssignPackPostBean(String farmID, String boxCode, String stockID, String accountID, int earmarkType) {
        FarmID = farmID;
        BoxCode = boxCode;
        StockID = stockID;
        AccountID = accountID;
        EarmarkType = earmarkType;
    }

    /**
     * FarmID : 4afe54ff-9033-400c-9d5d-7cc832500c17
     * BoxCode : 1000
     * StockID : f4983094-b22d-450a-a92f-25d7945d71cb
     * AccountID : 5fd319aa-066a-46ca-983f-6867662d1d30
     * EarmarkType : 1
     */

    String FarmID;
    /**
     * These fields are package-private and have no getters, so only same-package code or
     * reflection can read them.
     */
    String BoxCode;
    String StockID;
    String AccountID;
    int EarmarkType;



}
