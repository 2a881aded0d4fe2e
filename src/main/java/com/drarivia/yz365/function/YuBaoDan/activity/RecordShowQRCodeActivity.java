/*
 * Displays the string from the "useid" intent extra as a QR code image. Encoding is done once in
 * initData, and the back button hides the keyboard and closes the screen.
 */
package com.drarivia.yz365.function.YuBaoDan.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.drarivia.yz365.R;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.utils.ImageUtils;
import com.drarivia.yz365.utils.KeyboardUtils;

public class RecordShowQRCodeActivity extends BaseActivity {
    private TextView backTv;
    private TextView titleTv;
    private ImageView qrImageView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_showqrcode;
    }

    @Override
    public void initView() {
        titleTv = (TextView) findViewById(R.id.suchdeaths_tv);
        backTv = (TextView) findViewById(R.id.get_back_tv);
        qrImageView = (ImageView) findViewById(R.id.img_showQRCode);
    }

    @Override
    public void initData() {
        titleTv.setText("二维码");
        String useID = getIntent().getStringExtra("useid");
        Bitmap bm = null;
        try {
            // If encoding throws a WriterException, the stack trace is printed and bm stays null.
            bm = ImageUtils.createQrCode(useID, BarcodeFormat.QR_CODE);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // With no bitmap, the ImageView keeps whatever the layout gives it.
        if (bm != null) {
            qrImageView.setImageBitmap(bm);
        }
    }

    @Override
    public void initListener() {
        setOnClick(backTv);
    }

    @Override
    public void processOnclick(View v) {
        switch (v.getId()) {
            case R.id.get_back_tv:
                KeyboardUtils.hideKeyboard(RecordShowQRCodeActivity.this);
                finish();
                break;
        }
    }
}
