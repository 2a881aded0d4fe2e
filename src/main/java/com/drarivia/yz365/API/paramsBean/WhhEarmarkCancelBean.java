/*
 * Holds a login ID and an earmarks string for a cancellation request, with no accessors.
 */
package com.drarivia.yz365.API.paramsBean;

public class WhhEarmarkCancelBean {
    private String LoginID;
    private String Earmarks;

    public WhhEarmarkCancelBean(String LoginID, String Earmarks) {
        this.LoginID = LoginID;
        this.Earmarks = Earmarks;
    }
}
