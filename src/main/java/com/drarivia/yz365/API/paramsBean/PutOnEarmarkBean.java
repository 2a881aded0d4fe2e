/*
 * Holds a code, an HtId and one earmark string, set once by the constructor and read only through
 * toString.
 */
package com.drarivia.yz365.API.paramsBean;

public class PutOnEarmarkBean {
    private String code;
    private String HtId;
    private String Earmark;

    public PutOnEarmarkBean(String code, String htId, String earmark) {
        this.code = code;
        HtId = htId;
        Earmark = earmark;
    }


    @Override
    public String toString() {
        return "PutOnEarmarkBean{" +
                "code='" + code + '\'' +
                ", HtId='" + HtId + '\'' +
                ", Earmark='" + Earmark + '\'' +
                '}';
    }
}
