/*
 * Holds a code and one key/value pair, set once by the constructor with no accessors.
 */
package com.drarivia.yz365.API.paramsBean;

public class GunBean {

    private String Code;
    private String key;
    private String value;

    public GunBean(String code, String key, String value) {
        Code = code;
        this.key = key;
        this.value = value;
    }

}
