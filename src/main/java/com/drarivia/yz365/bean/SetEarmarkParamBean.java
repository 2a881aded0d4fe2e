/*
 * Carries an apply id, a longitude and a latitude as text, plus a list of NewAbleSowBean.DataBean
 * entries.
 */
package com.drarivia.yz365.bean;

import java.util.List;

public class SetEarmarkParamBean {
    private String Applyid;
    String Longitude;
    String Latitude;
    List<NewAbleSowBean.DataBean> EarmarkInfo;

    /**
     * The list reference is stored as given, not copied, so later changes to the caller's list
     * appear here and in toString.
     */
    public SetEarmarkParamBean(String applyid, String longitude, String latitude, List<NewAbleSowBean.DataBean> earmarkInfo) {
        Applyid = applyid;
        Longitude = longitude;
        Latitude = latitude;
        EarmarkInfo = earmarkInfo;
    }

    @Override
    public String toString() {
        return "SetEarmarkParamBean{" +
                "Applyid='" + Applyid + '\'' +
                ", Longitude='" + Longitude + '\'' +
                ", Latitude='" + Latitude + '\'' +
                ", EarmarkInfo=" + EarmarkInfo +
                '}';
    }
}
