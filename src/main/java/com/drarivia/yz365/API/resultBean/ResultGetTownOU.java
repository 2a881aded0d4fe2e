/*
 * Carries a reply envelope whose data is a list of organisation rows, each an ID and a name.
 */
package com.drarivia.yz365.API.resultBean;

import java.util.List;

/** Reply of GetTownOU: town-level organisations. */
public class ResultGetTownOU {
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
         * ID is a double, so an integer ID comes back as something like 12.0 and needs a cast or
         * formatting before it is shown or sent as text.
         */
        private double ID;
        private String OUNAME;

        /**
         * This is the only bean in these replies with a public constructor, so rows can be built
         * in code as well as read from a reply.
         */
        public DataBean(double ID, String OUNAME) {
            this.ID = ID;
            this.OUNAME = OUNAME;
        }

        public double getID() {
            return ID;
        }

        public String getOUNAME() {
            return OUNAME;
        }
    }
}
