/*
 * A two-level list: each group has a type name and a user list of login id and user name pairs. A
 * caller flattening it walks data, then each group's UserList, checking both levels for null; a
 * user who appears in two groups would be listed twice.
 */
package com.drarivia.yz365.bean;

import java.util.List;

/** Reply of GetUserByWhh: users grouped by organisation type. */
public class WuPersonBean {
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
        private String OuTypeName;
        private List<UserListBean> UserList;

        public String getOuTypeName() {
            return OuTypeName;
        }

        public List<UserListBean> getUserList() {
            return UserList;
        }

        public static class UserListBean {
            private String Loginid;
            private String UserName;

            public String getLoginid() {
                return Loginid;
            }

            public String getUserName() {
                return UserName;
            }
        }
    }
}
