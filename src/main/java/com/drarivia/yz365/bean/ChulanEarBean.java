/*
 * Pairs an INSUSEID string with earnumList, which is one String rather than a collection, and
 * toString prints both values quoted.
 */
package com.drarivia.yz365.bean;

public class ChulanEarBean {
    /**
     * Package-private fields let classes in this package bypass the accessors.
     */
    String INSUSEID;
    String earnumList;

    public String getINSUSEID() {
        return INSUSEID;
    }

    public void setINSUSEID(String INSUSEID) {
        this.INSUSEID = INSUSEID;
    }

    public String getEarnumList() {
        return earnumList;
    }

    public void setEarnumList(String earnumList) {
        this.earnumList = earnumList;
    }

    @Override
    public String toString() {
        return "ChulanEarBean{" +
                "INSUSEID='" + INSUSEID + '\'' +
                ", earnumList='" + earnumList + '\'' +
                '}';
    }
}
