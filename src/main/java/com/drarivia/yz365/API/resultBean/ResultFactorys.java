/*
 * Carries a reply envelope whose data is a list of rows, each with a region ID, a short name and a
 * check flag.
 */
package com.drarivia.yz365.API.resultBean;

import java.util.List;

/** Reply of GetFactory: factories or towns of an organisation. */
public class ResultFactorys {
    private boolean isError;
    private String message;
    private List<DataBean> data;

    public boolean isIsError() {
        return isError;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String RegionID;
        private String ShortName;
        /**
         * check is the only field with a setter, so it is the one value that can change after the
         * reply is read. RegionID is a String here, unlike the int in ResultDataBean.
         */
        private boolean check;

        public String getRegionID() {
            return RegionID;
        }

        public String getShortName() {
            return ShortName;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
