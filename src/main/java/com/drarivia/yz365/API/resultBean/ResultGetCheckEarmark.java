/*
 * Carries a reply envelope whose data is a single object holding two strings, a farm and a town.
 */
package com.drarivia.yz365.API.resultBean;

import java.io.Serializable;

/** Reply of GetCheckEarmark: farm and town of an earmark. */
public class ResultGetCheckEarmark {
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

    /**
     * Only this inner object is Serializable, so it can go into an Intent extra or a Bundle on its
     * own; the outer reply cannot.
     */
    public static class DataBean implements Serializable {
        private String Farm;
        private String Town;

        public String getFarm() {
            return Farm;
        }

        public String getTown() {
            return Town;
        }
    }
}
