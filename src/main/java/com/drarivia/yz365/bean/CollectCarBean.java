/*
 * Only a data list, with no error flag or message. Each vehicle has an int id, a name and a
 * default flag.
 */
package com.drarivia.yz365.bean;

import java.util.List;

/** Vehicles of a collection organisation. */
public class CollectCarBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int Id;
        private String OuName;
        private boolean IsDefault;

        public int getId() {
            return Id;
        }

        public String getOuName() {
            return OuName;
        }

        /**
         * The boolean getter for IsDefault; false when the field was never set.
         */
        public boolean isIsDefault() {
            return IsDefault;
        }
    }
}
