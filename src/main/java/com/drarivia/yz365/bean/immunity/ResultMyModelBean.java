/*
 * Generic payload that pairs a total count and a top message with a model of type T. When unset,
 * total is 0 and the other two are null.
 */
package com.drarivia.yz365.bean.immunity;

public class ResultMyModelBean<T> {
    /**
     * total : 0
     * topMessage : string
     * myModel : {}
     */
    private int total;
    private String topMessage;
    private T myModel;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getTopMessage() {
        return topMessage;
    }

    public void setTopMessage(String topMessage) {
        this.topMessage = topMessage;
    }

    public T getMyModel() {
        return myModel;
    }

    public void setMyModel(T myModel) {
        this.myModel = myModel;
    }
}
