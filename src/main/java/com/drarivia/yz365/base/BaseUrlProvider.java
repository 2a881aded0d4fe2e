/*
 * Picks the server base URL: the stored BASE_URL preference when it is non-null and non-empty,
 * otherwise CallManager.url.
 */
package com.drarivia.yz365.base;

import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.YZApplication;
import com.drarivia.yz365.utils.PreferenceUtil;

public class BaseUrlProvider {
    public static String getBaseUrl() {

        String TestServer = CallManager.url ;

        // The preference is read up to three times per call.
        return PreferenceUtil.getString2("BASE_URL", YZApplication.getContext()) == null || PreferenceUtil.getString2("BASE_URL", YZApplication.getContext()).length() <= 0 ? TestServer  : PreferenceUtil.getString2("BASE_URL", YZApplication.getContext());
    }

}
