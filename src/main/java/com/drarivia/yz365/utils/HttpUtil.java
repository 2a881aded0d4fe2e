package com.drarivia.yz365.utils;

// Same requests as HttpHelper (get/request), with its callback under this name.
public class HttpUtil extends HttpHelper {
    public interface HttpCallback extends ResponseCallback {
    }
}
