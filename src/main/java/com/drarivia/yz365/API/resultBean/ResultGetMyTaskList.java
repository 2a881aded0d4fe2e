/*
 * Carries a reply envelope whose data is a list of task rows, each with ids, a sign date, a score,
 * an animal type name, an amount and a name.
 */
package com.drarivia.yz365.API.resultBean;

import java.util.List;

/** Reply of getJydjList and getWhhclList: the user's tasks. */
public class ResultGetMyTaskList {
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
        private String ID;
        private String SignDate;
        /**
         * ServiceScore is a string while Amount is an int, so a score needs parsing before any
         * arithmetic.
         */
        private String ServiceScore;
        private String AnimalTypeName;
        private int Amount;
        private String Name;
        /**
         * InsID and ID are strings but UserID is an int, so match each one with a value of its own
         * type.
         */
        private String InsID;
        private int UserID;

        public String getID() {
            return ID;
        }

        public String getSignDate() {
            return SignDate;
        }

        public String getServiceScore() {
            return ServiceScore;
        }

        public String getAnimalTypeName() {
            return AnimalTypeName;
        }

        public int getAmount() {
            return Amount;
        }

        public String getName() {
            return Name;
        }

        public String getInsID() {
            return InsID;
        }

        public int getUserID() {
            return UserID;
        }
    }
}
