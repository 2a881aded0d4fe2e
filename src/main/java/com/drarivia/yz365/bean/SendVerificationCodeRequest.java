/*
 * Packs a code, a phone number and an int code type, all set once in the constructor.
 */
package com.drarivia.yz365.bean;

public class SendVerificationCodeRequest {
    String Code;
    String PhoneNum;
    int CodeType;

    public SendVerificationCodeRequest(String code, String phoneNum, int codeType) {
        Code = code;
        PhoneNum = phoneNum;
        CodeType = codeType;
    }
}
