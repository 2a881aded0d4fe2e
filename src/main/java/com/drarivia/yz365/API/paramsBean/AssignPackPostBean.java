/*
 * Carries a request body as private Strings set only by the constructor; with Gson, which
 * CallManager's converters use, each field name as spelled here, RrgionType included, becomes the
 * JSON key.
 */
package com.drarivia.yz365.API.paramsBean;

public class AssignPackPostBean {

    private String Code;
    private String StockID;
    private String InsID;

    private String BoxCode;
    private String RrgionType;
    private String RegionCode;
    private String ParentId;

    private String AccountID;
    private String OuId;

    public AssignPackPostBean(String code, String stockID, String insID, String boxCode, String rrgionType, String regionCode, String parentId, String accountID, String ouId) {
        Code = code;
        StockID = stockID;
        InsID = insID;
        BoxCode = boxCode;
        RrgionType = rrgionType;
        RegionCode = regionCode;
        ParentId = parentId;
        AccountID = accountID;
        OuId = ouId;
    }
}
