/*
 * Holds a list of rows together with the havemore flag. Each row groups a batch date, a dispose
 * type code with its display name, a bill count and two quantities.
 */
package com.drarivia.yz365.bean;

import java.util.List;

public class WuChuliRecordBean {

    private boolean havemore;
    private List<RowsBean> rows;

    public boolean isHavemore() {
        return havemore;
    }

    public void setHavemore(boolean havemore) {
        this.havemore = havemore;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One row of the list. BILLCOUNT is an int, while both quantities are doubles and so keep
     * their decimals, for example 2.5.
     */
    public static class RowsBean {

        private String DisposeTypeName;
        private String BATCHDATE;
        private int DISPOSETYPE;
        private int BILLCOUNT;
        private double pigQTY;
        private double otherQTY;

        /**
         * This accessor pair reads and writes the DisposeTypeName field under the spelling
         * DISPOSETYPENAME, so code that matches by field name and code that matches by property
         * name see different keys.
         */
        public String getDISPOSETYPENAME() {
            return DisposeTypeName;
        }

        public void setDISPOSETYPENAME(String DISPOSETYPENAME) {
            this.DisposeTypeName = DISPOSETYPENAME;
        }

        public String getBATCHDATE() {
            return BATCHDATE;
        }

        public void setBATCHDATE(String BATCHDATE) {
            this.BATCHDATE = BATCHDATE;
        }

        public int getDISPOSETYPE() {
            return DISPOSETYPE;
        }

        public void setDISPOSETYPE(int DISPOSETYPE) {
            this.DISPOSETYPE = DISPOSETYPE;
        }

        public int getBILLCOUNT() {
            return BILLCOUNT;
        }

        public void setBILLCOUNT(int BILLCOUNT) {
            this.BILLCOUNT = BILLCOUNT;
        }

        public double getPigQTY() {
            return pigQTY;
        }

        public void setPigQTY(double pigQTY) {
            this.pigQTY = pigQTY;
        }

        public double getOtherQTY() {
            return otherQTY;
        }

        public void setOtherQTY(double otherQTY) {
            this.otherQTY = otherQTY;
        }
    }
}
