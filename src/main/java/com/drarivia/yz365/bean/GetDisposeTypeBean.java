/*
 * A read-only reply with an error flag, a message and a list of id and name pairs; only getters
 * exist, so every value comes from whatever fills the private fields.
 */
package com.drarivia.yz365.bean;

import java.util.List;

/** Reply of GetDisposeType. */
public class GetDisposeTypeBean {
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
        private int Id;
        private String Name;

        public int getId() {
            return Id;
        }

        public String getName() {
            return Name;
        }
    }
}
