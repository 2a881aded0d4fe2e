/*
 * Serves the calls whose reply needs no bean of its own. Because the type of getData differs per
 * call, callers must test it with instanceof before casting.
 */
package com.drarivia.yz365.API.resultBean;

/** Common reply: isError, message and data; data is whatever the call returns (a String, a Boolean or a map). */
public class ResultPublic {
    private boolean isError;
    private String message;
    private Object data;

    public boolean isIsError() {
        return isError;
    }

    public String getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }
}
