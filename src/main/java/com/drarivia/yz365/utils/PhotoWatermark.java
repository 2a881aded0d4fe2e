/*
 * Stamps a logo image and a text block onto a photo, saves the result as a JPEG, and then
 * compresses it with Luban. WatermarkBuilder collects settings through chained setters. Setting
 * non-empty text immediately draws, saves and switches imagePath to the stamped copy, so the path,
 * logo choice and callback must come before the text and process after it. Results and errors
 * reach the WatermarkCallback. Both the stamped file and the compressed file go into the yz365
 * folder on external storage.
 */
package com.drarivia.yz365.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;

import com.drarivia.yz365.R;
import com.drarivia.yz365.YZApplication;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class PhotoWatermark {

    /**
     * 创建新的Watermark Builder实例
     *
     * @param context Android Context
     * @return Builder对象，用于进一步配置
     */
    public static WatermarkBuilder newBuilder(Context context) {
        return new WatermarkBuilder(context);
    }

    /**
     * 定义Watermark Builder类，用于生成水印图片
     */
    public static class WatermarkBuilder {
        /**
         * Starts as the source photo. After drawing it points to the stamped JPEG, and process
         * compresses whatever it holds at that time.
         */
        private String imagePath; // 图片路径
        private String text; // 水印文字

        /**
         * Chooses the logo only when usePlatformLogo is true. In that case a null value makes the
         * String switch throw, which ends in onError.
         */
        private String platform;
        private boolean usePlatformLogo; // 是否使用平台Logo
        private boolean saved; // 是否已保存图片
        private Context context; // Android上下文
        private WatermarkCallback callback; // 回调接口


        /**
         * 构造函数，初始化Builder
         *
         * @param context Android Context
         */
        WatermarkBuilder(Context context) {
            text = "";
            usePlatformLogo = false;
            saved = false;
            this.context = context;
        }

        /**
         * 设置是否使用平台Logo
         *
         * @param b true使用平台Logo，false使用默认Logo
         * @return Builder对象，用于进一步配置
         */
        public WatermarkBuilder setUsePlatformLogo(boolean b) {
            usePlatformLogo = b;
            return this;
        }

        /**
         * 设置图片路径
         *
         * @param path 图片的存储路径
         * @return Builder对象，用于进一步配置
         */
        public WatermarkBuilder setImagePath(String path) {
            imagePath = path;
            saved = false;
            return this;
        }

        /**
         * 设置平台编号
         *
         * @param platform 平台编号
         * @return Builder对象，用于进一步配置
         */
        public WatermarkBuilder setPlatform(String platform) {
            this.platform = platform;
            return this;
        }

        /**
         * load, setInsurance, setIsIns, setInsurType, setStampText, setPhotoInfo, launch and
         * execute are alternative names that forward unchanged to the setters and to process.
         */
        public WatermarkBuilder load(String path) { return setImagePath(path); }

        public WatermarkBuilder setInsurance(boolean b) { return setUsePlatformLogo(b); }

        public WatermarkBuilder setIsIns(boolean b) { return setUsePlatformLogo(b); }

        public WatermarkBuilder setInsurType(String insurType) { return setPlatform(insurType); }

        public WatermarkBuilder setStampText(String text) { return setText(text); }

        public WatermarkBuilder setPhotoInfo(String text) { return setText(text); }

        public WatermarkBuilder launch() { return process(); }

        public WatermarkBuilder execute() { return process(); }

        /**
         * 设置回调接口
         *
         * @param cb 实现WatermarkCallback接口的对象，用于处理成功或错误结果
         * @return Builder对象，用于进一步配置
         */
        public WatermarkBuilder setCallback(WatermarkCallback cb) {
            callback = cb;
            return this;
        }

        /**
         * 设置水印文字，文字不为空时立即生成水印图片
         *
         * @param _text 水印文字
         * @return Builder对象，用于进一步配置
         */
        public WatermarkBuilder setText(String _text) {
            text = _text;
            // Drawing and saving run synchronously on the calling thread. A null or empty text
            // only stores the value. imagePath must already be set, since new File(null) throws.
            if (!TextUtils.isEmpty(text)) {
                createWaterMaskBitmap(new File(imagePath));
            }
            return this;
        }

        /**
         * 处理图片，压缩并保存
         *
         * @return Builder对象，用于进一步配置
         */
        public WatermarkBuilder process() {
            // Hands imagePath to Luban with the save directory as target. Luban reports through
            // the listener after launch, not within this call.
            List<String> orifilenames = new ArrayList<>();
            orifilenames.add(imagePath);
            // Captured so the listener uses the path as it was at launch, even if the field
            // changes before the listener runs.
            final String originalPath = imagePath;
            Luban.with(context)
                    .load(orifilenames)
                    .ignoreBy(50)
                    .setTargetDir(getSaveDirectory())
                    .filter(new CompressionPredicate() {
                        @Override
                        public boolean apply(String path) {
                            // GIFs and empty paths pass through uncompressed, as do files of 50 KB
                            // or less under ignoreBy(50).
                            return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
                        }
                    })
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onSuccess(File file) {
                            // Deletes the input only when Luban wrote a new file, so a file passed
                            // through unchanged is kept.
                            if (!file.getAbsolutePath().equals(originalPath)) {
                                new File(originalPath).delete();
                            }
                            YZApplication.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                    Uri.parse("file://" + file.getAbsolutePath())));
                            callback.onSuccess(file);
                        }

                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // On failure the callback first receives the uncompressed file, then
                            // the error text, so it sees both calls.
                            callback.onSuccess(new File(originalPath));
                            callback.onError("" + throwable);
                        }
                    }).launch();
            return this;
        }

        /**
         * 创建带水印的图片Bitmap
         *
         * @param file 图片文件
         * @return 带水印的Bitmap对象
         */
        private Bitmap createWaterMaskBitmap(File file) {
            // Names the step in progress so the catch can report where drawing failed.
            String stage = "";
            try {
                // Decodes the file, then rotates it by the angle readPictureDegree gives for the
                // same file, using WatermarkUtils.rotateBitmap.
                Bitmap bm = BitmapFactory.decodeFile(file.getAbsolutePath()),
                        photo = WatermarkUtils.rotateBitmap(
                                WatermarkUtils.readPictureDegree(file.getAbsolutePath()), bm);

                stage = "添加图片水印";
                // 第二步：添加图片水印
                Bitmap imgWatermark;
                // Without the flag the default pingtai logo is used. With it, "11" to "14" pick
                // one of four logos through an index, and anything else falls back to pingtai; for
                // example, "13" gives type 1 and platform_renmin.
                if (!usePlatformLogo) {
                    // 不使用平台Logo
                    imgWatermark = BitmapFactory.decodeResource(YZApplication.getContext().getResources(), R.drawable.pingtai);
                } else {
                    int type = -1;
                    switch (platform) {
                        case "11":
                            type = 2;
                            break;
                        case "12":
                            type = 0;
                            break;
                        case "13":
                            type = 1;
                            break;
                        case "14":
                            type = 3;
                            break;
                        default:
                            type = -1;
                    }
                    switch (type) {
                        case 0:
                            imgWatermark = BitmapFactory.decodeResource(YZApplication.getContext().getResources(), R.drawable.platform_zhonghua);
                            break;
                        case 1:
                            imgWatermark = BitmapFactory.decodeResource(YZApplication.getContext().getResources(), R.drawable.platform_renmin);
                            break;
                        case 2:
                            imgWatermark = BitmapFactory.decodeResource(YZApplication.getContext().getResources(), R.drawable.platform_taipingyang);
                            break;
                        case 3:
                            imgWatermark = BitmapFactory.decodeResource(YZApplication.getContext().getResources(), R.drawable.platform_renshou);
                            break;
                        default:
                            imgWatermark = BitmapFactory.decodeResource(YZApplication.getContext().getResources(), R.drawable.pingtai);
                            break;

                    }
                }

                // The logo is scaled to exactly the photo's width and height, ignoring its aspect
                // ratio, and drawn over the whole photo.
                int width = photo.getWidth(), height = photo.getHeight();
                Bitmap tempbitmap = Bitmap.createBitmap(width, height,
                        Bitmap.Config.ARGB_8888), scaledWatermark = Bitmap.createScaledBitmap(
                        imgWatermark, width, height, true);
                Canvas canvas = new Canvas(tempbitmap);
                canvas.drawBitmap(photo, 0, 0, null);
                canvas.drawBitmap(scaledWatermark, 0, 0, null);

                canvas.save(Canvas.ALL_SAVE_FLAG);
                canvas.restore();
                photo = tempbitmap;

                stage = "添加文字水印";
                // 第三步添加文字水印
                int width2 = photo.getWidth();
                Bitmap b = Bitmap.createBitmap(width2, photo.getHeight(),
                        Bitmap.Config.ARGB_8888), mFont;
                Canvas mCanvas = new Canvas(b);
                mCanvas.drawBitmap(photo, 0, 0, null);
                TextPaint p = new TextPaint();
                p.setColor(Color.WHITE);
                // Text size is the width divided by 40 in integer division, so a 4000-pixel-wide
                // photo gives 100 px. The text box is 11 text sizes wide, here 1100 px, and wraps
                // the text inside it.
                float mTextSize = width2 / 40;
                p.setTextSize(mTextSize);
                p.setAntiAlias(true);
                int textWidth = (int) mTextSize * 11;
                StaticLayout layout = new StaticLayout(text, p, textWidth,
                        Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
                mFont = b;
                // 文字绘制在右下角
                mCanvas.translate(mFont.getWidth() - textWidth,
                        mFont.getHeight() - layout.getHeight());
                mCanvas.save();
                layout.draw(mCanvas);
                mCanvas.restore();
                stage = "保存图片";
                // The file name is the current time down to the millisecond count, followed by
                // .jpg.
                String mUserPhotoPath = new SimpleDateFormat("yyyyMMddHHmmssSS")
                        .format(new Date());
                File fileResource = new File(getSaveDirectory(),
                        mUserPhotoPath + ".jpg");
                FileOutputStream mFileOutputStream = null;
                try {
                    mFileOutputStream = new FileOutputStream(fileResource);
                    BufferedOutputStream bos = new BufferedOutputStream(
                            mFileOutputStream);
                    // JPEG quality 100. A write error is passed to the callback as a
                    // saveBitmapFile message.
                    b.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                    bos.flush();
                    bos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    this.callback.onError("saveBitmapFile：" + e);
                }

                //刷新相册
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.parse("file://" + imagePath));
                YZApplication.getContext().sendBroadcast(intent);
                saved = true;
                // From here on imagePath is the stamped JPEG. A later process call compresses it
                // and, when Luban writes a new file, deletes this stamped copy; the source photo
                // is not touched.
                imagePath = fileResource.getAbsolutePath();
                return b;
            } catch (Exception e) {
                Log.i("qwe", e.toString() + "-----" + stage);
                this.callback.onError("createWaterMaskBitmap：" + e + "\n" + stage);
                return null;
            }
        }

        /**
         * 获取存储路径
         *
         * @return 存储路径的绝对路径
         */
        private String getSaveDirectory() {
            // Uses a yz365 folder at the root of shared external storage and creates it on first
            // use. A failed mkdirs still returns the folder path; only an exception falls back to
            // the storage root.
            String path = Environment.getExternalStorageDirectory()
                    .getAbsolutePath();
            try {
                String dir = path + File.separator + "yz365"
                        + File.separator;
                File d = new File(dir);
                if (!d.exists()) {
                    d.mkdirs();
                }
                return d.getAbsolutePath();
            } catch (Exception e) {
                return path;
            }

        }

    }

    /**
     * 回调接口，用于处理成功或错误结果
     */
    public interface WatermarkCallback {
        /**
         * Receives the compressed file, or the uncompressed one when compression fails.
         */
        void onSuccess(File file);

        void onError(String error);
    }
}
