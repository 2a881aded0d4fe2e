/*
 * Adds only a static getDeviceModel, which forwards to UploadService.getDeviceModel.
 */
package com.drarivia.yz365.activity;

import com.drarivia.yz365.service.UploadService;

/**
 * 登录: the phone-and-password login screen, OldLoginActivity, under the name its callers use.
 */
public class LoginActivity extends OldLoginActivity {

    public static String getDeviceModel() {
        return UploadService.getDeviceModel();
    }
}
