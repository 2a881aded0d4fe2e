/*
 * A read-only reply: an int status and a DataBean that holds two nested objects, each with a
 * single int. Reaching isManager or userType takes three getter calls, any of which may return
 * null, and both ints read 0 when unset.
 */
package com.drarivia.yz365.bean;

/** Reply of userLoginNoPwd (epidemic reporting server). */
public class UserLoginNoPwdResult {
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private AgencyUserBean agencyUser;
        private UserAccountBean userAccount;

        public AgencyUserBean getAgencyUser() {
            return agencyUser;
        }

        public UserAccountBean getUserAccount() {
            return userAccount;
        }

        public static class AgencyUserBean {
            private int isManager;

            public int getIsManager() {
                return isManager;
            }
        }

        public static class UserAccountBean {
            private int userType;

            public int getUserType() {
                return userType;
            }
        }
    }
}
