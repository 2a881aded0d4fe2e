/*
 * Carries a code, a login id, the old password and a new password. The four fields are
 * package-private and have no getters, so only code in the same package, or a reflection-based
 * serializer, can read them back.
 */
package com.drarivia.yz365.bean;

public class LoginpasswordBean {

    String code;
    String loginID;
    String oldPwd;
    String newPwd;

    public LoginpasswordBean(String code, String loginID, String oldPwd, String newPwd) {
        this.code = code;
        this.loginID = loginID;
        this.oldPwd = oldPwd;
        this.newPwd = newPwd;
    }
}
