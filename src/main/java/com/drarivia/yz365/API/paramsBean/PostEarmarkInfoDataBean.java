/*
 * Pairs a bill ID and a user ID with a list of earmark entries, with a getter and a setter for
 * each of the three.
 */
package com.drarivia.yz365.API.paramsBean;

import com.drarivia.yz365.bean.EarmarkInfoBean;

import java.util.List;

public class PostEarmarkInfoDataBean {


    private String Billid;
    private String UserID;
    /**
     * The constructor and the setter store the list reference they receive without a null check,
     * so later changes to the caller's list show up here.
     */
    private List<EarmarkInfoBean> EarMarkInfoList;

    public PostEarmarkInfoDataBean(String billid, String userID, List<EarmarkInfoBean> earMarkInfoList) {
        Billid = billid;
        UserID = userID;
        EarMarkInfoList = earMarkInfoList;
    }


    public void setBillid(String billid) {
        Billid = billid;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public void setEarMarkInfoList(List<EarmarkInfoBean> earMarkInfoList) {
        EarMarkInfoList = earMarkInfoList;
    }


    public String getBillid() {
        return Billid;
    }

    public String getUserID() {
        return UserID;
    }

    public List<EarmarkInfoBean> getEarMarkInfoList() {
        return EarMarkInfoList;
    }


    @Override
    public String toString() {
        // Leaves out UserID. The list part comes from List.toString, which joins each
        // EarmarkInfoBean's own toString output.
        return "PostEarmarkInfoDataBean{" +
                "Billid='" + Billid + '\'' +
                ", EarMarkInfoList=" + EarMarkInfoList +
                '}';
    }
}
