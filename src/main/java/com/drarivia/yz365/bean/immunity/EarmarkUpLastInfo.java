/*
 * Holds a begin earmark and an end earmark as Strings, plus an int nubTag. Because the earmarks
 * are kept as text, leading zeros such as those in "007" are preserved, which a number would drop.
 */
package com.drarivia.yz365.bean.immunity;

public class EarmarkUpLastInfo{
    private String beginEarmark;
    private String endEarmark;
    private int nubTag;

    public EarmarkUpLastInfo() {
    }

    /**
     * Sets all three fields at once. The no-argument constructor leaves them null and 0 for the
     * setters to fill.
     */
    public EarmarkUpLastInfo(String beginEarmark, String endEarmark, int nubTag) {
        this.beginEarmark = beginEarmark;
        this.endEarmark = endEarmark;
        this.nubTag = nubTag;
    }

    public String getBeginEarmark() {
        return beginEarmark;
    }

    public void setBeginEarmark(String beginEarmark) {
        this.beginEarmark = beginEarmark;
    }

    public String getEndEarmark() {
        return endEarmark;
    }

    public void setEndEarmark(String endEarmark) {
        this.endEarmark = endEarmark;
    }

    public int getNubTag() {
        return nubTag;
    }

    public void setNubTag(int nubTag) {
        this.nubTag = nubTag;
    }
}
