/*
 * Wraps one farm record in the usual isError, message and data envelope. The record reuses
 * PastureListBean.DataBean, the same type BaseArchivesFragment receives as its "data" argument.
 */
package com.drarivia.yz365.API.resultBean;

import com.drarivia.yz365.bean.PastureListBean;

/** Reply of FarmDetial: one farm. */
public class ResultFarmDetialBean {
    private boolean isError;
    private String message;
    private PastureListBean.DataBean data;

    public boolean isIsError() {
        return isError;
    }

    public String getMessage() {
        return message;
    }

    public PastureListBean.DataBean getData() {
        return data;
    }
}
