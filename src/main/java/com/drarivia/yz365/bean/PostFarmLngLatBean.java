/*
 * Carries a farm code, farm id, integer type, a longitude and latitude pair and address text. All
 * of them are fixed at construction, since the class has no setters or getters.
 */
package com.drarivia.yz365.bean;

public class PostFarmLngLatBean {
    String code;
    String farmid;
    int type;
    double lng;
    double lat;
    String address;

    public PostFarmLngLatBean(String code, String farmid, int type, double lng, double lat, String address) {
        this.code = code;
        this.farmid = farmid;
        this.type = type;
        this.lng = lng;
        this.lat = lat;
        this.address = address;
    }

    /**
     * String fields are wrapped in single quotes but numbers are not, so a null address prints as
     * address='null' and a latitude of 30 prints as lat=30.0.
     */
    @Override
    public String toString() {
        return "PostFarmLngLatBean{" +
                "code='" + code + '\'' +
                ", farmid='" + farmid + '\'' +
                ", type=" + type +
                ", lng=" + lng +
                ", lat=" + lat +
                ", address='" + address + '\'' +
                '}';
    }
}
