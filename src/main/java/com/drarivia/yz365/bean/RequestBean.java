/*
 * Wraps a verification code, a UserModelBean and an arbitrary Object payload, all set only by the
 * constructor.
 */
package com.drarivia.yz365.bean;

public class RequestBean {

    private String VerificationCode;
    private UserModelBean myApiUserModel;
    private Object myModel;

    public RequestBean(String verificationCode, UserModelBean myApiUserModel, Object myModel) {
        VerificationCode = verificationCode;
        this.myApiUserModel = myApiUserModel;
        this.myModel = myModel;
    }

    /**
     * The nested values print through their own toString, and a null payload prints as
     * myModel=null.
     */
    @Override
    public String toString() {
        return "RequestBean{" +
                "verificationCode='" + VerificationCode + '\'' +
                ", myApiUserModel=" + myApiUserModel +
                ", myModel=" + myModel +
                '}';
    }
}
