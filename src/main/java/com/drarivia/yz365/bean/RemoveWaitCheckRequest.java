/*
 * Packs a code, a bill id, a user id and ouType as four strings set once in the constructor.
 */
package com.drarivia.yz365.bean;

public class RemoveWaitCheckRequest {
    String Code;
    String billID;
    String userId;
    String ouType;

    public RemoveWaitCheckRequest(String code, String billID, String userId, String ouType) {
        Code = code;
        this.billID = billID;
        this.userId = userId;
        this.ouType = ouType;
    }
}
