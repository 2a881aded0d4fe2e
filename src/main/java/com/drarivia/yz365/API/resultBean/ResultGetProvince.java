/*
 * Carries a reply envelope whose data is a list of ResultDataBean rows, each with an int RegionID,
 * a name and an int RegionType.
 */
package com.drarivia.yz365.API.resultBean;

import java.util.List;

/** Reply of GetProvince: the child regions. */
public class ResultGetProvince {
    private boolean isError;
    private String message;
    private List<ResultDataBean> data;

    public boolean isIsError() {
        return isError;
    }

    public String getMessage() {
        return message;
    }

    public List<ResultDataBean> getData() {
        return data;
    }
}
