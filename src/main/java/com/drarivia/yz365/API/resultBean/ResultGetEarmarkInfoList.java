/*
 * Holds a reply envelope whose data is a list of EarmarkInfoBean, with isError and message beside
 * it as in the other replies.
 */
package com.drarivia.yz365.API.resultBean;

import com.drarivia.yz365.bean.EarmarkInfoBean;
import java.util.List;

/** Reply of GetEarmarkInfoListBeta: the earmarks of a bill. */
public class ResultGetEarmarkInfoList {
    private boolean isError;
    private String message;
    private List<EarmarkInfoBean> data;

    public boolean isIsError() {
        return isError;
    }

    public String getMessage() {
        return message;
    }

    public List<EarmarkInfoBean> getData() {
        return data;
    }
}
