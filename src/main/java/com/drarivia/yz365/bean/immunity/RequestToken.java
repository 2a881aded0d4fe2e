/*
 * Identifies a logged-in user by SSO user id, login name and user name, together with a nested
 * block of client and device details. Gson's SerializedName annotations fix the JSON keys of the
 * top-level identity fields and of every nested field. toString gives a one-line summary of the
 * outer fields.
 */
package com.drarivia.yz365.bean.immunity;

import com.google.gson.annotations.SerializedName;

public class RequestToken {
    /**
     * The annotation makes Gson use the key SSOUserID whatever the Java field is called, so
     * renaming the field does not change the JSON.
     */
    @SerializedName("SSOUserID")
    private int SSOUserID;
    @SerializedName("LoginName")
    private String LoginName;
    @SerializedName("UserName")
    private String UserName;
    /**
     * This field has no annotation, so Gson keys it by its field name, apiUserModel.
     */
    private ApiUserModelBean apiUserModel;

    public int getSSOUserID() {
        return SSOUserID;
    }

    public void setSSOUserID(int SSOUserID) {
        this.SSOUserID = SSOUserID;
    }

    public String getLoginName() {
        return LoginName;
    }

    public void setLoginName(String LoginName) {
        this.LoginName = LoginName;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public ApiUserModelBean getApiUserModel() {
        return apiUserModel;
    }

    public void setApiUserModel(ApiUserModelBean apiUserModel) {
        this.apiUserModel = apiUserModel;
    }

    /**
     * Being a static nested class, it can be created without a RequestToken instance. Each field
     * has an explicit JSON key, and numeric fields default to 0 when absent.
     */
    public static class ApiUserModelBean {
        @SerializedName("AccountID")
        private int AccountID;
        @SerializedName("ClientType")
        private int ClientType;
        @SerializedName("DeviceIDOrMAC")
        private String DeviceIDOrMAC;
        @SerializedName("VersionNum")
        private String VersionNum;
        @SerializedName("ServerType")
        private int ServerType;

        public int getAccountID() {
            return AccountID;
        }

        public void setAccountID(int AccountID) {
            this.AccountID = AccountID;
        }

        public int getClientType() {
            return ClientType;
        }

        public void setClientType(int ClientType) {
            this.ClientType = ClientType;
        }

        public String getDeviceIDOrMAC() {
            return DeviceIDOrMAC;
        }

        public void setDeviceIDOrMAC(String DeviceIDOrMAC) {
            this.DeviceIDOrMAC = DeviceIDOrMAC;
        }

        public String getVersionNum() {
            return VersionNum;
        }

        public void setVersionNum(String VersionNum) {
            this.VersionNum = VersionNum;
        }

        public int getServerType() {
            return ServerType;
        }

        public void setServerType(int ServerType) {
            this.ServerType = ServerType;
        }
    }

    /**
     * ApiUserModelBean does not override toString, so the output shows its class name and hash
     * code rather than its fields. A null model prints as null.
     */
    @Override
    public String toString() {
        return "RequestToken{" +
                "sSOUserID=" + SSOUserID +
                ", loginName='" + LoginName + '\'' +
                ", userName='" + UserName + '\'' +
                ", apiUserModel=" + apiUserModel +
                '}';
    }
}
