/*
 * Builds a QR code bitmap from the launch intent's extras and shows it, with a title naming which
 * kind of code it is. onCreate inflates the layout, binds the three views, then calls loadQRCode.
 * loadQRCode picks a WeChat URL and app id pair from CallManager, builds the payload for the
 * requested kind, encodes it with ImageUtils.createQrCode and sets the bitmap. The back text view
 * hides the keyboard and finishes the activity.
 */
package com.drarivia.yz365.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.R;
import com.drarivia.yz365.base.BaseUrlProvider;
import com.drarivia.yz365.utils.ImageUtils;
import com.drarivia.yz365.utils.KeyboardUtils;
import com.drarivia.yz365.utils.PreferenceUtil;

/**
 * 显示二维码界面
 */
public class ShowQRCodeActivity extends Activity {

    private ImageView qrImageView;//展示二维码的ImageView

    private TextView backTv, titleTv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_showqrcode);

        // Must run before loadQRCode, which writes to titleTv and qrImageView and attaches the
        // back listener; in the other order those fields would still be null.
        bindViews();
        loadQRCode();
    }

    private void loadQRCode() {
        Intent intent = getIntent();
        String weixinUrl = "";
        String appId = "";
        // Only an exact string match on the base URL selects the CallManager fields with the _c
        // suffix; any other base URL uses vxUrl and vx_appId.
        if (BaseUrlProvider.getBaseUrl().equals("http://203.0.113.10:9002/")) {
            weixinUrl = CallManager.vxUrl_c;
            appId = CallManager.vx_appId_c;
        } else {
            weixinUrl = CallManager.vxUrl;
            appId = CallManager.vx_appId;
        }
        if (intent != null) {
            // Value 1 builds the confirmation payload and 2 the binding payload; the -1 default,
            // or any other number, sets neither title nor image.
            int item = intent.getIntExtra("item", -1);//区分是获取确认二维码还是绑定二维码
            String ID = intent.getStringExtra("ID");
            if (item == 1) {//查询获取确定二维码
                titleTv.setText("确认二维码");
                int type = intent.getIntExtra("type", 1);
                // Joins type, the ID extra and the stored ID preference with commas, e.g. type 1,
                // ID "42" and stored "7" give "1,42,7"; type is 1 when the extra is absent.
                String androidURL = type + "," + ID + "," + PreferenceUtil.getString2("ID", this);
                Bitmap qrCode = null;
                try {
                    qrCode = ImageUtils.createQrCode(CallManager.getQRCodeString2(androidURL, weixinUrl, appId), BarcodeFormat.QR_CODE);
                } catch (WriterException e) {
                    // On an encoding failure qrCode stays null, so the check below leaves the
                    // ImageView empty.
                    e.printStackTrace();
                }

                if (qrCode != null) {
                    qrImageView.setImageBitmap(qrCode);
                }
            } else if (item == 2) {
                titleTv.setText("绑定二维码");
                Bitmap qrCode = null;
                try {
                    qrCode = ImageUtils.createQrCode(CallManager.getQRCodeString(ID, weixinUrl, appId), BarcodeFormat.QR_CODE);
                } catch (WriterException e) {
                    e.printStackTrace();
                }

                if (qrCode != null) {
                    qrImageView.setImageBitmap(qrCode);
                }
            }
        }


        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideKeyboard(ShowQRCodeActivity.this);
                finish();
            }
        });
    }

    private void bindViews() {
        titleTv = (TextView) findViewById(R.id.suchdeaths_tv);
        backTv = (TextView) findViewById(R.id.get_back_tv);
        qrImageView = (ImageView) findViewById(R.id.img_showQRCode);
    }


}
