/*
 * Unlike the sibling beans, the flag's getter is isError() rather than isIsError(). Each row holds
 * one earmark string, and data is null when nothing was filled.
 */
package com.drarivia.yz365.bean;

import java.util.List;

/** Reply of SetEarmarkInfo and SetCowEarmarkMonthAge: the earmarks that failed. */
public class PostEarmarksResult {
    private boolean isError;
    private String message;
    private List<DataBean> data;

    public boolean isError() {
        return isError;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String Earmark;

        public String getEarmark() {
            return Earmark;
        }
    }
}
