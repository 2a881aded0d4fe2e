/*
 * Read-only holder of the getToken reply: only getters expose the status code and the token
 * string.
 */
package com.drarivia.yz365.bean.immunity;

/** Reply of getToken (no envelope): code 200 means success. */
public class ResultToken {
    private int code;
    private String token;

    public int getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }
}
