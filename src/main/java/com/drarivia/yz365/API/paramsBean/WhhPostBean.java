/*
 * Gathers one post's values as strings: user, ids, batch date, bill and animal counts, dispose
 * type, three signature values, photos and coordinates. The constructor is the only method that
 * sets them. The toString override prints each field for logging.
 */
package com.drarivia.yz365.API.paramsBean;

public class WhhPostBean {
    /**
     * These fields have no access modifier, unlike the other beans here, so any class in this
     * package can read or change them directly.
     */
    String userid;
    String ids;
    String batchDate;
    String billCount;
    String animalCount;
    String disposeType;
    String disposeMenSign;
    String FactoryHandManSign;
    String OfficialMan_whhSign;
    String Photos;
    String lat;
    String lon;

    /**
     * The counts arrive as strings, not numbers, so their formatting is up to the caller. lat
     * comes before lon in this parameter list, which is the reverse of the order in
     * UnionUserSignBean.
     */
    public WhhPostBean(String userid, String ids, String batchDate, String billCount, String animalCount, String disposeType, String disposeMenSign, String factoryHandManSign, String officialManWhhSign, String photos, String lat, String lon) {
        this.userid = userid;
        this.ids = ids;
        this.batchDate = batchDate;
        this.billCount = billCount;
        this.animalCount = animalCount;
        this.disposeType = disposeType;
        this.disposeMenSign = disposeMenSign;
        FactoryHandManSign = factoryHandManSign;
        OfficialMan_whhSign = officialManWhhSign;
        Photos = photos;
        this.lat = lat;
        this.lon = lon;
    }

    @Override
    public String toString() {
        return "WhhPostBean{" +
                "userid='" + userid + '\'' +
                ", ids='" + ids + '\'' +
                ", batchDate='" + batchDate + '\'' +
                ", billCount='" + billCount + '\'' +
                ", animalCount='" + animalCount + '\'' +
                ", disposeType='" + disposeType + '\'' +
                ", disposeMenSign='" + disposeMenSign + '\'' +
                ", FactoryHandManSign='" + FactoryHandManSign + '\'' +
                ", OfficialMan_whhSign='" + OfficialMan_whhSign + '\'' +
                ", Photos='" + Photos + '\'' +
                ", lat='" + lat + '\'' +
                ", lon='" + lon + '\'' +
                '}';
    }
}
