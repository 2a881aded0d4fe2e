/*
 * Both the outer class and DataBean implement Serializable, so the whole list can pass through
 * Java serialization as long as the list implementation is serializable too.
 */
package com.drarivia.yz365.bean;

import java.io.Serializable;
import java.util.List;

/** Acceptance records of a quarantine application. */
public class InsureBean implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String ID;
        private String Name;
        private String Tel;
        private String AnimalType;
        /**
         * The amount is text, not a number, so parse it before doing arithmetic.
         */
        private String Amount;

        public String getID() {
            return ID;
        }

        public String getName() {
            return Name;
        }

        public String getTel() {
            return Tel;
        }

        public String getAnimalType() {
            return AnimalType;
        }

        public String getAmount() {
            return Amount;
        }
    }
}
