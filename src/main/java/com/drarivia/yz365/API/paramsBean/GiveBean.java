/*
 * Packs five strings (code, account user ID, a type, its content and an OU ID) into one request
 * object that only its constructor fills and only toString reads within the class.
 */
package com.drarivia.yz365.API.paramsBean;

public class GiveBean {

    private String Code;
    private String AccountUserID;
    private String GiveType;
    private String GiveContent;

    private String GiveOUID;

    public GiveBean(String code, String accountUserID, String giveType,
                    String giveContent, String giveOUID) {
        Code = code;
        AccountUserID = accountUserID;
        GiveType = giveType;
        GiveContent = giveContent;
        GiveOUID = giveOUID;
    }


    @Override
    public String toString() {
        return "GiveBean{" +
                "Code='" + Code + '\'' +
                ", AccountUserID='" + AccountUserID + '\'' +
                ", GiveType='" + GiveType + '\'' +
                ", GiveContent='" + GiveContent + '\'' +
                ", GiveOUID='" + GiveOUID + '\'' +
                '}';
    }
}
