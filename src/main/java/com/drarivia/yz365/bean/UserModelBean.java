/*
 * Builds a serializable record of an account ID, the app's version name and a client type. Every
 * constructor fills the version from getAppVersionCode and sets the client type to 1, so a caller
 * only supplies the account ID, when it has one.
 */
package com.drarivia.yz365.bean;

import android.util.Log;

import com.drarivia.yz365.YZApplication;

import java.io.Serializable;

public class UserModelBean implements Serializable {

    private int AccountID;
    private String VersionNum;
    private int ClientType;

    /**
     * With no account given, the account ID is 0.
     */
    public UserModelBean() {
        this.AccountID = 0;
        this.VersionNum = getAppVersionCode();
        this.ClientType = 1;
    }
    /**
     * Reads versionName of the app's own package through the application context. On any exception
     * it logs and returns an empty string; a null versionName becomes the text "null" through the
     * string concatenation.
     */
    public static String getAppVersionCode() {
        String verCode = "";
        try {
            verCode = YZApplication.getContext().getPackageManager().getPackageInfo(YZApplication.getContext().getPackageName(), 0).versionName;
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return "" + verCode;
    }

    public UserModelBean(String versionNum) {
        VersionNum = getAppVersionCode();
        ClientType = 1;
    }

    public UserModelBean(int accountID) {
        AccountID = accountID;
        VersionNum = getAppVersionCode();
        ClientType = 1;
    }

    public int getUserID() {
        return AccountID;
    }

    public void setUserID(int userID) {
        AccountID = userID;
    }

    public String getVersionNum() {
        return VersionNum;
    }

    public void setVersionNum(String versionNum) {
        VersionNum = versionNum;
    }

    public int getClientType() {
        return ClientType;
    }

    public void setClientType(int clientType) {
        ClientType = clientType;
    }

    @Override
    public String toString() {
        return "UserModelBean{" +
                "UserID=" + AccountID +
                ", VersionNum='" + VersionNum + '\'' +
                ", ClientType=" + ClientType +
                '}';
    }
}
