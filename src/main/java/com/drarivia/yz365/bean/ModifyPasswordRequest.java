/*
 * Carries a code, a phone number, a new password and a verification code. The fields are
 * package-private and have no getters.
 */
package com.drarivia.yz365.bean;

public class ModifyPasswordRequest {

    String Code;
    String PhoneNum;
    String Password;
    String VerificationCode;

    public ModifyPasswordRequest(String Code, String PhoneNum, String Password, String VerificationCode) {
        this.Code = Code;
        this.PhoneNum = PhoneNum;
        this.Password = Password;
        this.VerificationCode = VerificationCode;
    }
}
