// Stand-in for the Baidu OCR SDK entry (com.baidu.ocr.sdk.OCR, not served): OCR is an outside service, so every request answers through onError that it is not available here.
package com.baidu.ocr.sdk;

import android.content.Context;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;

public class OCR {
    private static OCR instance;

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) instance = new OCR();
        return instance;
    }

    /**
     * Always fails here; Baidu's SDK fetches an access token from its server, and recognition then
     * answers through onResult.
     */
    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        listener.onError(unavailable());
    }

    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        listener.onError(unavailable());
    }

    public void recognizeBankCard(BankCardParams params, OnResultListener<BankCardResult> listener) {
        listener.onError(unavailable());
    }

    private static OCRError unavailable() {
        return new OCRError("OCR service is not available here");
    }
}
