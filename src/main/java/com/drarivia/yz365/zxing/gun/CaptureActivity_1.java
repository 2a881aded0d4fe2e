/*
 * Step one of pairing a scanner gun. Once the inherited scanner decodes a code, onScanned sends
 * the text to the next screen picked by a stored mode, then closes itself.
 */
package com.drarivia.yz365.zxing.gun;

import android.content.Intent;
import android.os.Bundle;

import com.drarivia.yz365.activity.ChoiceModeActivity;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.zxing.CaptureActivity;

/**
 * First step of binding a scanner gun: scans the gun's QR code and passes it as "result" to the
 * second step, CaptureActivity_2 or CaptureBoxActivity_2 as pref CODE_MODE_GUN says, or
 * ChoiceModeActivity (4) to choose.
 */
public class CaptureActivity_1 extends CaptureActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tipText.setText("第一步:扫描扫描枪上的二维码");
    }

    @Override
    protected void onScanned(String text) {
        // Any value other than "1" or "2", including a missing one, falls through to the choice
        // screen. The equals calls are made on the literal, so a null mode throws nothing.
        String mode = PreferenceUtil.getString2("CODE_MODE_GUN", this);
        Intent intent;
        if ("1".equals(mode)) {
            intent = new Intent(this, CaptureActivity_2.class);
        } else if ("2".equals(mode)) {
            intent = new Intent(this, CaptureBoxActivity_2.class);
        } else {
            intent = new Intent(this, ChoiceModeActivity.class);
        }
        intent.putExtra("type", "1".equals(mode) || "2".equals(mode) ? 2 : 4);
        intent.putExtra("result", text);
        startActivity(intent);
        // finish removes step one from the back stack, so Back from the next screen does not
        // return here.
        finish();
    }
}
