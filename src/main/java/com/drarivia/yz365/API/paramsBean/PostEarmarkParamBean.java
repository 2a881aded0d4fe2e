/*
 * Carries an apply ID, a user ID, a coordinate pair held as strings and a list of cow data entries
 * for an earmark submission. Only the constructor sets them.
 */
package com.drarivia.yz365.API.paramsBean;

import com.drarivia.yz365.bean.NewCowBean;

import java.util.List;

public class PostEarmarkParamBean {


    String Applyid;
    String UnionUserid;
    String Longitude;
    String Latitude;
    List<NewCowBean.DataBean> EarmarkInfo;


    public PostEarmarkParamBean(String applyid, String unionUserid, String longitude,
                                String latitude, List<NewCowBean.DataBean> list) {
        this.Applyid = applyid;
        UnionUserid = unionUserid;
        Longitude = longitude;
        Latitude = latitude;
        this.EarmarkInfo = list;
    }

    @Override
    public String toString() {
        // Prints the EarmarkInfo list under the label list.
        return "PostEarmarkParamBean{" +
                "Applyid='" + Applyid + '\'' +
                ", UnionUserid='" + UnionUserid + '\'' +
                ", Longitude='" + Longitude + '\'' +
                ", Latitude='" + Latitude + '\'' +
                ", list=" + EarmarkInfo +
                '}';
    }

}
