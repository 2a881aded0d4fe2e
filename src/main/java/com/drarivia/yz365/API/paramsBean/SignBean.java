/*
 * Packs a code, an account user ID, a sign type and its content into one request set by the
 * constructor. toString prints the content under the label SingContent rather than the field name.
 */
package com.drarivia.yz365.API.paramsBean;

public class SignBean {


    private String Code;
    private String AccountUserID;
    private String SignType;//logo标志，0公司，1非公司。
    private String SignContent;

    public SignBean(String code, String accountUserID, String signType, String signContent) {
        Code = code;
        AccountUserID = accountUserID;
        SignType = signType;
        SignContent = signContent;
    }


    @Override
    public String toString() {
        return "SignBean{" +
                "Code='" + Code + '\'' +
                ", AccountUserID='" + AccountUserID + '\'' +
                ", SignType='" + SignType + '\'' +
                ", SingContent='" + SignContent + '\'' +
                '}';
    }
}
