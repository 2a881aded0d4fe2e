/*
 * Holds the fields of a login request. The two constructors differ only in VersionsCode, which the
 * shorter form leaves null.
 */
package com.drarivia.yz365.API.paramsBean;

public class LoginBean {


    private String Code;
    private String LoginId;
    private String Password;
    private String DeviceCode;
    private String ClientIP;

    private String VersionsCode;


    public LoginBean(String code, String loginId, String password, String deviceCode,
                     String clientIP, String versionsCode) {
        Code = code;
        LoginId = loginId;
        Password = password;
        DeviceCode = deviceCode;
        ClientIP = clientIP;
        VersionsCode = versionsCode;
    }


    /**
     * Use this form when no version code is sent; every other field is set the same way as in the
     * six-argument form.
     */
    public LoginBean(String code, String loginId, String password, String deviceCode,
                     String clientIP) {
        Code = code;
        LoginId = loginId;
        Password = password;
        DeviceCode = deviceCode;
        ClientIP = clientIP;
    }


}
