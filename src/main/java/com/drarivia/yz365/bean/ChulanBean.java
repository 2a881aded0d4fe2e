/*
 * Pairs a code with an earmark string. It can be built empty or with both values, and toString
 * prints both.
 */
package com.drarivia.yz365.bean;

public class ChulanBean {

    /**
     * The fields are package-private, so other classes in this package can read or change them
     * without the setters.
     */
    String code;
    String earmark;

    public ChulanBean() {
    }

    public ChulanBean(String code, String earmark) {
        this.code = code;
        this.earmark = earmark;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getEarmark() {
        return earmark;
    }

    public void setEarmark(String earmark) {
        this.earmark = earmark;
    }


    @Override
    public String toString() {
        return "ChulanBean{" +
                "code='" + code + '\'' +
                ", earmark='" + earmark + '\'' +
                '}';
    }
}
