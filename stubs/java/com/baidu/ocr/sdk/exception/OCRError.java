// Stand-in for Baidu OCR's OCRError (not served): the failure handed to onError.
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {
    public OCRError(String message) {
        super(message);
    }
}
