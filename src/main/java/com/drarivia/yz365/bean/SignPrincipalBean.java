/*
 * Holds a code, a register id and a signPhoto string, fixed by the constructor with no accessors.
 */
package com.drarivia.yz365.bean;

public class SignPrincipalBean {
    String code;
    String registerId;
    String signPhoto;



    public SignPrincipalBean(String code, String registerId, String signPhoto) {
        this.code = code;
        this.registerId = registerId;
        this.signPhoto = signPhoto;
    }
}
