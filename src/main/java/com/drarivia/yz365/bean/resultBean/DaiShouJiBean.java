/*
 * Read-only reply: isError and message report the outcome, and data holds the page of RowsBean
 * rows together with the havemore flag.
 */
package com.drarivia.yz365.bean.resultBean;

import com.drarivia.yz365.bean.RowsBean;
import java.util.List;

/** Reply of GetWaitMove200901, GetMoveRecord(Point) and GetInventoryData: bills, one page. */
public class DaiShouJiBean {
    private boolean isError;
    private String message;
    private DataBean data;

    /**
     * Named isIsError because the field itself is already called isError.
     */
    public boolean isIsError() {
        return isError;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<RowsBean> rows;
        private boolean havemore;

        public List<RowsBean> getRows() {
            return rows;
        }

        public boolean isHavemore() {
            return havemore;
        }
    }
}
