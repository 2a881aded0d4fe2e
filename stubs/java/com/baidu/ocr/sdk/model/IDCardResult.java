// Stand-in for Baidu OCR's IDCardResult model (not served): fields read from an ID card.
package com.baidu.ocr.sdk.model;

public class IDCardResult {
    private Word idNumber;
    private Word expiryDate;

    public Word getIdNumber() {
        return idNumber;
    }

    public Word getExpiryDate() {
        return expiryDate;
    }
}
