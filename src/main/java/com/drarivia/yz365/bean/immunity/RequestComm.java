/*
 * Wraps an arbitrary object in a myModel field; nothing here reads it back.
 */
package com.drarivia.yz365.bean.immunity;

public class RequestComm {
    private Object myModel;
    public RequestComm(Object model) {
        this.myModel = model;
    }
}
