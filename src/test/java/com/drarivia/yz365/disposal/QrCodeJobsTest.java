/*
 * Checks QR codes by decoding, with ZXing, the bitmap an ImageView shows and comparing the text.
 * The class runs with native graphics so bitmaps hold real pixels to decode. One test follows a
 * survey's code from issue to receipt at the bound point; the other checks the code
 * ShowQRCodeActivity builds.
 */
package com.drarivia.yz365.disposal;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.R;
import com.drarivia.yz365.activity.CodeActivity;
import com.drarivia.yz365.activity.ShowQRCodeActivity;
import com.drarivia.yz365.feiliandong.shoujidian.CollectionFeiActivity;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;

/** Job 75 (inventory/jobs.md): a survey's handover code (CodeActivity type 5) bound to the user's collection point; the WeChat code. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrCodeJobsTest extends DisposalTest {

    /** The text of the QR code the screen shows. */
    private String qrText() throws Exception {
        return qrText("iv_code_ac");
    }

    private String qrText(String imageId) throws Exception {
        // Assumes the image holds a BitmapDrawable; any other drawable fails the cast.
        Bitmap bm = ((BitmapDrawable) ((ImageView) phone.find(imageId)).getDrawable()).getBitmap();
        // Holds one ARGB int per pixel, row after row; a 400 x 400 code needs 160000 entries.
        int[] px = new int[bm.getWidth() * bm.getHeight()];
        bm.getPixels(px, 0, bm.getWidth(), 0, 0, bm.getWidth(), bm.getHeight());
        // decode throws when no QR code is found, which fails the test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(bm.getWidth(), bm.getHeight(), px)))).getText();
    }

    @Test
    public void job75_theSurveysCodeShowsTheIssuedCodeAndTheBoundPointTakesItsBills() throws Exception {
        open(SURVEYING_COLLECTOR, "现场查勘");
        // Opens the filter, picks its second type, closes it, ticks the survey record and asks for
        // its code.
        phone.tap("title_other");
        phone.pick("rg_type_survey_record", 1);
        phone.tap("title_other");
        phone.tap("cb_survey_record");
        phone.tap("tv_car_fei");
        assertEquals(CodeActivity.class, phone.activity().getClass());
        JsonObject q = phone.server.store.table("qrcodes").get(phone.server.store.table("qrcodes").size() - 1).getAsJsonObject();
        assertEquals("[\"DB2021\"]", q.get("bills").toString());
        shows(q.get("code").getAsString());
        // The QR carries the issued code after the whhCollect| prefix.
        assertEquals("whhCollect|" + q.get("code").getAsString(), qrText());
        // The code screen's point button opens the receive screen already listing the code's
        // bills.
        phone.tap("tv_code_point");
        assertEquals(CollectionFeiActivity.class, phone.activity().getClass());
        row(R.id.rv_car_fei, "WHHD2021");
        phone.tap("cb_car_all");
        phone.tap("cb_car_check");
        phone.tap("tv_car_fei");
        phone.tap("rl1_bbbb");
        phone.swipe("handwriteview");
        phone.tap("tv_save");
        phone.tap("bt_foot");
        assertEquals("collected", state("DB2021"));
        assertEquals("31", bill("DB2021").get("pointId").getAsString());
    }

    @Test
    public void job75_theWeChatConfirmationCodeCarriesTheRecordAndTheUser() throws Exception {
        login(INSURER, PASSWORD);
        phone.activity().startActivity(new Intent(phone.activity(), ShowQRCodeActivity.class).putExtra("ID", "A7").putExtra("item", 1).putExtra("type", 2));
        phone.settle();
        shows("确认二维码");
        // The expected text is built with the same CallManager call from type 2, record A7 and
        // 1001, which the test name ties to the logged-in user.
        assertEquals(CallManager.getQRCodeString2("2,A7,1001", CallManager.vxUrl, CallManager.vx_appId), qrText("img_showQRCode"));
    }
}
