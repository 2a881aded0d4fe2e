/*
 * Pairs a code with an EncryptFarmJson string, both fixed at construction.
 */
package com.drarivia.yz365.bean;

public class SavePlatformFarmRequest {
    String Code;
    String EncryptFarmJson;

    public SavePlatformFarmRequest(String code, String encryptFarmJson) {
        Code = code;
        EncryptFarmJson = encryptFarmJson;
    }
}
