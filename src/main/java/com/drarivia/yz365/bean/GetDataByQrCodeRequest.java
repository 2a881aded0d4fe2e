/*
 * Builds a request carrying a code, an operation type, collection coordinates and a QR code
 * string; all values come from the constructor and can be replaced through setters.
 */
package com.drarivia.yz365.bean;

public class GetDataByQrCodeRequest {

    /**
     * code : 00000-000
     * OperationType : 1
     * collect_address_longitude : 22.96512
     * collect_address_latitude : 576.6518
     * qrCode : 00000-000
     */

    String code;
    /**
     * An int code with no range check, so any value is accepted.
     */
    int OperationType;
    /**
     * The coordinates are kept as strings with no range or number check, so any text, including an
     * empty one, passes through unchanged.
     */
    String collect_address_longitude;
    String collect_address_latitude;
    /**
     * Set separately from code, and nothing keeps the two equal; a caller that wants them to match
     * must pass the same value in both places.
     */
    String qrCode;

    public GetDataByQrCodeRequest(String code, int OperationType, String collect_address_longitude, String collect_address_latitude, String qrCode) {
        this.code = code;
        this.OperationType = OperationType;
        this.collect_address_longitude = collect_address_longitude;
        this.collect_address_latitude = collect_address_latitude;
        this.qrCode = qrCode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getOperationType() {
        return OperationType;
    }

    public void setOperationType(int OperationType) {
        this.OperationType = OperationType;
    }

    public String getCollect_address_longitude() {
        return collect_address_longitude;
    }

    public void setCollect_address_longitude(String collect_address_longitude) {
        this.collect_address_longitude = collect_address_longitude;
    }

    public String getCollect_address_latitude() {
        return collect_address_latitude;
    }

    public void setCollect_address_latitude(String collect_address_latitude) {
        this.collect_address_latitude = collect_address_latitude;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }
}
