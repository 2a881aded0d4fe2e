/*
 * Holds a reply envelope whose data is one object holding a bill and a list of earmark strings.
 * The bill's fields are all strings.
 */
package com.drarivia.yz365.API.resultBean;

import java.util.List;

/** Reply of GetWHHCLDetail: a harmless disposal bill and its earmarks. */
public class ResultGetWHHCLDetail {
    private boolean isError;
    private String message;
    private DataBean data;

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
        private BillBean Bill;
        /**
         * The earmarks are plain strings with no further detail per entry.
         */
        private List<String> Earmarks;

        public BillBean getBill() {
            return Bill;
        }

        public List<String> getEarmarks() {
            return Earmarks;
        }

        public static class BillBean {
            private String BillCode;
            private String FarmName;
            private String LinkMan;
            private String TelePhone;
            private String Animal;
            /**
             * IsIns is a string here, whereas ResultGetNotCheckList carries ISINS as an int.
             */
            private String IsIns;

            public String getBillCode() {
                return BillCode;
            }

            public String getFarmName() {
                return FarmName;
            }

            public String getLinkMan() {
                return LinkMan;
            }

            public String getTelePhone() {
                return TelePhone;
            }

            public String getAnimal() {
                return Animal;
            }

            public String getIsIns() {
                return IsIns;
            }
        }
    }
}
