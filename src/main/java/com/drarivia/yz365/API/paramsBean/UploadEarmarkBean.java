/*
 * Wraps a bill ID, a user ID and a list of db-layer EarmarkBean records for upload, with a getter
 * and setter for each.
 */
package com.drarivia.yz365.API.paramsBean;

import com.drarivia.yz365.db.EarmarkBean;

import java.util.List;

public class UploadEarmarkBean {
    private String BillId;
    private String UserID;
    private List<EarmarkBean> EarMarkInfoList;

    /**
     * Stores the caller's list reference itself, not a copy, so later changes to that list show
     * through this bean.
     */
    public UploadEarmarkBean(String billid, String userID, List<EarmarkBean> earMarkInfoList) {
        BillId = billid;
        UserID = userID;
        EarMarkInfoList = earMarkInfoList;
    }

    public String getBillid() {
        return BillId;
    }

    public void setBillid(String billid) {
        BillId = billid;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public List<EarmarkBean> getEarMarkInfoList() {
        return EarMarkInfoList;
    }

    public void setEarMarkInfoList(List<EarmarkBean> earMarkInfoList) {
        EarMarkInfoList = earMarkInfoList;
    }
}
