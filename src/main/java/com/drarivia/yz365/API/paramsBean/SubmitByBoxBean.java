/*
 * Holds the code, box, OUID and account ID for a box submission. They are fixed at construction
 * and have no accessors.
 */
package com.drarivia.yz365.API.paramsBean;

public class SubmitByBoxBean {
    private String Code;
    private String Box;
    private String OUID;
    private String AccountID;

    public SubmitByBoxBean(String code, String box, String ouid, String accountID) {
        Code = code;
        Box = box;
        OUID = ouid;
        AccountID = accountID;
    }
}
