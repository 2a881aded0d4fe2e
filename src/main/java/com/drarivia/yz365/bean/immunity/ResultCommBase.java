/*
 * Generic response envelope holding status flags, a message, error details and a payload of type
 * T.
 */
package com.drarivia.yz365.bean.immunity;

/**
 * 接口返回的通用数据
 */
public class ResultCommBase<T> {
    /**
     * errorBody : string
     * isExpired : false
     * isSuccess : false
     * message : string
     * myErrorModelList : null
     * myJsonModel : null
     */
    private String errorBody;
    /**
     * Because the fields already begin with "is", the boolean getters come out as isIsExpired and
     * isIsSuccess. Both default to false when unset.
     */
    private boolean isExpired;
    private boolean isSuccess;
    private String message;
    /**
     * Declared as Object, so its content has no fixed type here and callers must check and cast.
     */
    private Object myErrorModelList;
    /**
     * The payload is typed by T, and stays null when the response carries none.
     */
    private T myJsonModel;

    public String getErrorBody() {
        return errorBody;
    }

    public void setErrorBody(String errorBody) {
        this.errorBody = errorBody;
    }

    public boolean isIsExpired() {
        return isExpired;
    }

    public void setIsExpired(boolean isExpired) {
        this.isExpired = isExpired;
    }

    public boolean isIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getMyErrorModelList() {
        return myErrorModelList;
    }

    public void setMyErrorModelList(Object myErrorModelList) {
        this.myErrorModelList = myErrorModelList;
    }

    public T getMyJsonModel() {
        return myJsonModel;
    }

    public void setMyJsonModel(T myJsonModel) {
        this.myJsonModel = myJsonModel;
    }
}
