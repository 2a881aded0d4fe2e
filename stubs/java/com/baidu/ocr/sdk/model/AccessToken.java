// Stand-in for Baidu OCR's AccessToken model (not served).
package com.baidu.ocr.sdk.model;

public class AccessToken {
    private String accessToken;

    /**
     * Always null in this stub; Baidu's returns the server's token.
     */
    public String getAccessToken() {
        return accessToken;
    }
}
