/*
 * Holds an ear mark, an info string and an int isHeYan value, set by the constructor and
 * replaceable through setters.
 */
package com.drarivia.yz365.bean;

public class RukuItemBean {

    private String earMark;
    private String info;
    /**
     * isHeYan is an int rather than a boolean, so any int value can be stored, not just 0 and 1.
     */
    private int isHeYan;

    public RukuItemBean(String earMark, String info,int isHeYan) {
        this.earMark = earMark;
        this.info = info;
        this.isHeYan = isHeYan;
    }

    public void setEarMark(String earMark) {
        this.earMark = earMark;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setIsHeYan(int isHeYan) {
        this.isHeYan = isHeYan;
    }

    public String getEarMark() {
        return earMark;
    }

    public String getInfo() {
        return info;
    }

    public int getIsHeYan() {
        return isHeYan;
    }
}
