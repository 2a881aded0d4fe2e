/*
 * Holds an error flag, a message and one untyped Data value. Since Data is an Object, readers must
 * check or cast its type before use.
 */
package com.drarivia.yz365.bean;

public class CardResultBean {

    private boolean IsError;
    private String Message;
    private Object Data;

    public boolean isIsError() {
        return IsError;
    }

    public void setIsError(boolean IsError) {
        this.IsError = IsError;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public Object getData() {
        return Data;
    }

    public void setData(Object Data) {
        this.Data = Data;
    }
}
