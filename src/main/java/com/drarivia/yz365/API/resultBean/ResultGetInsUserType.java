/*
 * Holds a reply envelope whose data is a list of id and name pairs. BaseArchivesFragment uses
 * these pairs to fill its farm-type picker.
 */
package com.drarivia.yz365.API.resultBean;

import java.util.List;

/** Reply of GetInsUserType: insured user types. */
public class ResultGetInsUserType {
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
        /**
         * Id is a string, but BaseArchivesFragment parses it with Integer.parseInt to get farmType
         * and compares it with String.valueOf(farmType), so it must hold an integer.
         */
        private String Id;
        private String Name;

        public String getId() {
            return Id;
        }

        public String getName() {
            return Name;
        }
    }
}
