/*
 * Bundles the five strings of a delete request (code, action, record ID, region ID and user ID)
 * with a plain getter and setter for each, so any value can be changed after construction.
 */
package com.drarivia.yz365.API.paramsBean;

public class DelParamsBean {
    /**
     * The fields have package access rather than private, so other classes in this package can
     * read and write them directly as well as through the accessors.
     */
    String Code;
    String Action;
    String InsID;
    String InsRegionID;
    String UnionUserID;

    public DelParamsBean(String code, String action, String insID, String insRegionID,
                         String unionUserID) {
        Code = code;
        Action = action;
        InsID = insID;
        InsRegionID = insRegionID;
        UnionUserID = unionUserID;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getAction() {
        return Action;
    }

    public void setAction(String action) {
        Action = action;
    }

    public String getInsID() {
        return InsID;
    }

    public void setInsID(String insID) {
        InsID = insID;
    }

    public String getInsRegionID() {
        return InsRegionID;
    }

    public void setInsRegionID(String insRegionID) {
        InsRegionID = insRegionID;
    }

    public String getUnionUserID() {
        return UnionUserID;
    }

    public void setUnionUserID(String unionUserID) {
        UnionUserID = unionUserID;
    }
}
