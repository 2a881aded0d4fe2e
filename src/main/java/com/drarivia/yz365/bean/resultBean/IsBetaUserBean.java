/*
 * Read-only reply: an isError flag plus a nested data object whose single field is the isBetaUser
 * flag.
 */
package com.drarivia.yz365.bean.resultBean;

/** Reply of GetIsBetaUser. */
public class IsBetaUserBean {
    private boolean isError;
    private DataBean data;

    public boolean isIsError() {
        return isError;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private boolean isBetaUser;

        public boolean isIsBetaUser() {
            return isBetaUser;
        }
    }
}
