/*
 * Holds an error flag and a list of rows, each with an integer ID and a name; unlike the outer
 * class, the rows have setters, so callers can build or change them after reading.
 */
package com.drarivia.yz365.bean;

import java.util.List;

/** Reply of GetTownOrgType1: town organisations of a county. */
public class GetTownOrgBean {
    private boolean isError;
    private List<DataBean> data;

    public boolean isIsError() {
        return isError;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int ID;
        private String OUNAME;

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getOUNAME() {
            return OUNAME;
        }

        public void setOUNAME(String OUNAME) {
            this.OUNAME = OUNAME;
        }
    }
}
