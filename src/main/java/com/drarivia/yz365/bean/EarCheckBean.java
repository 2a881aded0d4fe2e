/*
 * Carries four values (a code, an earmark string, an int isPay and a registerId) that are set only
 * through the constructor, with no getters.
 */
package com.drarivia.yz365.bean;

public class EarCheckBean {
    String code;
    String earmarkNo;
    int isPay;
    String registerId;

    public EarCheckBean(String code, String earmarkNo, int isPay, String registerId) {
        this.code = code;
        this.earmarkNo = earmarkNo;
        this.isPay = isPay;
        this.registerId = registerId;
    }
}
