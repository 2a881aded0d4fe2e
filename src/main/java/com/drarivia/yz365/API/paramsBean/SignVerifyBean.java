/*
 * Carries the code, account user ID, sign type and sign content of a sign-verification request as
 * strings. The fields are private and have no getters, so only reflection-based serialization can
 * read them.
 */
package com.drarivia.yz365.API.paramsBean;

public class SignVerifyBean {
    private String Code;
    private String AccountUserID;
    private String SignType;
    private String SignContent;

    public SignVerifyBean(String Code, String AccountUserID, String SignType, String SignContent) {
        this.Code = Code;
        this.AccountUserID = AccountUserID;
        this.SignType = SignType;
        this.SignContent = SignContent;
    }
}
