/*
 * Static helpers for the app's files under the external-storage yz365 folder: photo paths, JPEG
 * saving with media-scanner broadcasts, photo watermarking, GB2312 log files (one variant also
 * uploaded through QiniuUploader), and text reading from files, assets and HTTP responses.
 * createImagePath is the entry point for photos. It stores each new path in the shared imagePath
 * field, which saveBitmap writes to and addWatermark later deletes, so a path must be created
 * before either is used. Failures are mostly logged and reported through return values such as
 * "-1", false, null or an empty string, not exceptions.
 */
package com.drarivia.yz365.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;

import com.drarivia.yz365.YZApplication;
import com.drarivia.yz365.qiniu.QiniuUploader;
import com.drarivia.yz365.qiniu.RandomNumberActivity;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import okhttp3.ResponseBody;

public class FileUtils {
    /**
     * Last path made by createImagePath; read by addWatermark, which deletes that file.
     */
    public static String imagePath = null;//照片路径
    /**
     * Set true only by saveBitmap after a successful write; nothing here resets it.
     */
    public static boolean imageSaved = false;     //照片是否已保存

    private final static File externalStorageDir = Environment.getExternalStorageDirectory();
    /**
     * Day folder cached after the first successful createImagePath; empty until then.
     */
    private static String dateDir = "";

    /**
     * 初始化照片存放目录
     *
     * @return 返回的为照片完整路径，存储空间不可用时返回"-1"
     */
    public static String createImagePath() {
        long availablespace = StorageUtil.getAvailableSdSize();
        // The storage check and folder creation run only while no day folder is cached, so the
        // date is fixed at the first call for the rest of the process and later calls only add a
        // new random name.
        if (dateDir.equals("")) {
            if (availablespace == 0 || availablespace == -1) {
                // "-1" is the sentinel saveBitmap checks for, returned when the reported free size
                // is 0 or -1.
                return "-1";
            }
            String date = new SimpleDateFormat("yyyyMMdd").format(new Date());
            dateDir = externalStorageDir.getAbsolutePath() + "/yz365/" + date;
            Log.i("TAG", "initPath: " + dateDir);

            File destDir = new File(dateDir);
            if (!destDir.exists()) {
                destDir.mkdirs();
            }
        }

        // Each call yields a fresh UUID file name in the same day folder and overwrites imagePath.
        imagePath = dateDir + "/" + UUID.randomUUID() + ".jpg";
        return imagePath;
    }

    /**
     * sd卡yz365目录
     * 有则返回，无则新建再返回路径
     */
    public static String getYz365Dir() {
        File dirFile = null;
        String filesDirPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        try {
            filesDirPath = filesDirPath + File.separator + "yz365" + File.separator;
            dirFile = new File(filesDirPath);
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            // getAbsolutePath drops the trailing separator added above, so the result ends in
            // yz365.
            filesDirPath = dirFile.getAbsolutePath();
        } catch (Exception e) {

        }
        return filesDirPath;
    }

    /**
     * 压缩图片存放目录(yz365/compress)
     */
    public static String getCompressDir() {
        // mkdirs runs on each request and does nothing when the folder already exists.
        File dir = new File(getYz365Dir(), "compress");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static void saveAndUploadLog(String filename, String msg) {

        // Device and account details are prepended to msg so each uploaded log identifies its
        // phone.
        String head = "";
        head += "\n手机厂商：" + DeviceInfo.getManufacturer() + "\n";
        head += "手机型号：" + DeviceInfo.getModel() + "\n";
        head += "Android系统版本号：" + DeviceInfo.getSystemVersion() + "\n";
        head += "手机IMEI：" + DeviceInfo.getImei(YZApplication.getContext()) + "\n";
        head += "手机DeviceId：" + DeviceInfo.getDeviceId() + "\n";
        head += "账号：" + PreferenceUtil.getString2("手机号码", YZApplication.getContext()) + "\n";

        msg = head + msg;

        String filesDirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "yz365" + File.separator + "log/";
        File dirFile = new File(filesDirPath);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        PackageManager packageManager = YZApplication.getContext()
                .getPackageManager();
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(YZApplication.getContext()
                    .getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The app's versionName is appended to the file name (filename + versionName + ".txt"); it
        // stays empty if the package lookup fails.
        String version = "";
        if (packInfo != null) {
            version = packInfo.versionName;
        }

        File myCaptureFile = new File(dirFile, filename + version + ".txt");
        FileOutputStream fileOutputStream = null;
        try {
            // An existing file of that name is truncated and rewritten in GB2312, the same
            // encoding readLogFile expects.
            fileOutputStream = new FileOutputStream(myCaptureFile);
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(
                    fileOutputStream, "GB2312");
            outputStreamWriter.write(msg);
            outputStreamWriter.close();
            fileOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        String shortName = RandomNumberActivity.getShortName();
        // The upload key groups logs under applog/ by the short name from RandomNumberActivity.
        // The upload is attempted even when the write above failed, and both callbacks are empty,
        // so its outcome is not reported and the local copy is kept either way.
        String key = "applog/" + shortName + "/" + myCaptureFile.getName();
        QiniuUploader.getInstance().upload(myCaptureFile.getAbsolutePath(), key, new StatusCallback() {
            @Override
            public void onResult(String medium) {
            }

            @Override
            public void onFailure(String medium) {

            }

        });


    }

    public static void writeLogFile(String returnmsg, String filename) {
        String data = "";
        data = returnmsg;
        // "mounted" is the value of Environment.MEDIA_MOUNTED; in any other storage state nothing
        // is written and no error is reported.
        if (Environment.getExternalStorageState().equals("mounted")) {
            String privateDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/yz365/log/";
            File dirFile = new File(privateDir);

            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            File f = new File(privateDir + filename);
            // The old file is removed first so the new content replaces it completely.
            if (f.exists()) {
                f.delete();
            }
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(privateDir + filename);
                OutputStreamWriter outputStreamWriter = new OutputStreamWriter(
                        fos, "GB2312");
                outputStreamWriter.write(data);
                outputStreamWriter.close();
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }


        }
    }

    public static String readLogFile(String filename) {
        String privateDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/yz365/log/";
        File dirFile = new File(privateDir);

        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        File f = new File(privateDir + filename);
        // A missing file gives an empty string, and so does a path that is a directory, after
        // logging.
        if (!f.exists()) {
            return "";
        }
        String versionInfo = "";
        if (f.isDirectory()) {
            Log.d("TestFile", "The File doesn't not exist.");
        } else {
            try {
                InputStream instream = new FileInputStream(f);
                InputStreamReader inputreader = new InputStreamReader(
                        instream, "GB2312");
                BufferedReader buffreader = new BufferedReader(inputreader);
                String line = "";
                // 分行读取
                while ((line = buffreader.readLine()) != null) {
                    // readLine strips line endings and "\n" is appended to each line, so the
                    // result ends with a newline and "\r\n" endings become "\n".
                    versionInfo += new String(line.getBytes("utf-8"),
                            "utf-8")
                            + "\n";
                }
                instream.close();
            } catch (java.io.FileNotFoundException e) {
                Log.d("TestFile", "The File doesn't not exist.");
            } catch (IOException e) {
                Log.d("TestFile", e.getMessage());
            }
        }
        return versionInfo;
    }

    public static boolean saveBitmap(Bitmap bitmap) {
        String filename = createImagePath();
        // Returns false without writing when createImagePath reports no usable storage.
        if (filename.equals("-1"))
            return false;
        try {
            FileOutputStream fis = new FileOutputStream(filename);
            BufferedOutputStream bos = new BufferedOutputStream(fis);
            // Quality 100 keeps maximum JPEG quality; flush and close push the buffered data to
            // disk before the saved flag is set.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
            FileUtils.imageSaved = true;
            Log.i("TAG", "saveBitmap成功" + filename);
            //send broadcast
            Uri localUri = Uri.fromFile(new File(filename));
            // The media-scanner broadcast makes the new file visible to gallery apps.
            Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, localUri);
            YZApplication.getContext().sendBroadcast(localIntent);

            return true;
        } catch (IOException e) {
            Log.i("TAG", "saveBitmap:失败");
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 图片文件保存方法
     */
    public static boolean saveBitmapToFile(Bitmap bitmap, String filename) {
        // Same as saveBitmap but to a caller-chosen path, without touching imagePath or
        // imageSaved.
        try {
            FileOutputStream fis = new FileOutputStream(filename);
            BufferedOutputStream bos = new BufferedOutputStream(fis);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
            Log.i("TAG", "saveBitmap成功" + filename);
            //send broadcast
            Uri localUri = Uri.fromFile(new File(filename));
            Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, localUri);
            YZApplication.getContext().sendBroadcast(localIntent);

            return true;
        } catch (IOException e) {
            Log.i("TAG", "saveBitmap:失败");
            e.printStackTrace();
            return false;
        }


    }

    public static Bitmap addWatermark(Bitmap source, String earmark, String locationstr, String bodyLength) {
        int w = source.getWidth();
        int h = source.getHeight();
        // Text is drawn on a mutable ARGB_8888 copy, so the source bitmap is left unchanged.
        Bitmap newBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawBitmap(source, 0, 0, null);

        TextPaint paint = new TextPaint();
        paint.setColor(Color.RED);
        // Build.BRAND must equal "Huawei" exactly, case included, for the smaller text size.
        if (Build.BRAND.equals("Huawei")) {
            paint.setTextSize(13);
        } else {
            paint.setTextSize(20);
        }

        paint.setAntiAlias(true);

        // locationstr must hold "longitude,latitude" with a comma, otherwise lonlat[1] throws;
        // e.g. "120.1,30.2" prints 经度:120.1;纬度:30.2.
        String lonlat[] = locationstr.split(",");
        String content = "耳标号:" + earmark + "\n经度:" + lonlat[0] + ";纬度:" + lonlat[1] + "\n拍照时间:" + getCurrentDate() + "\n体长:" + bodyLength;
        // Only the exact strings "0" and "0" count as a failed fix; "0.0" still prints as
        // coordinates.
        if (lonlat[0].equals("0") && lonlat[1].equals("0")) {
            content = "耳标号:" + earmark + "\n定位失败\n拍照时间:" + getCurrentDate() + "\n体长:" + bodyLength;
        }
        // A width of 100000 pixels keeps lines from wrapping, so lines break only at the \n
        // separators; the layout is drawn from the top-left corner.
        StaticLayout layout = new StaticLayout(content, paint, 100000, Layout.Alignment.ALIGN_NORMAL, 1, 0, true);
        canvas.save();
        layout.draw(canvas);
        canvas.restore();
        // Deletes the photo at the shared imagePath and rescans it so the gallery drops the entry;
        // imagePath must have been set by createImagePath, since a null path makes the File
        // constructor throw.
        File file = new File(imagePath);
        file.delete(); // 删除文件
        Uri localUri = Uri.fromFile(file);
        Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, localUri);
        YZApplication.getContext().sendBroadcast(localIntent);
        return newBitmap;
    }

    private static String getCurrentDate() {
        // Only the day is printed on the watermark, not the time of day.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(new Date(System.currentTimeMillis()));
    }

    public static File getPicFile(Context context) {
        // Fixed name in the app's internal files folder, so every caller shares and overwrites the
        // same pic.jpg.
        return new File(context.getFilesDir(), "pic.jpg");
    }

    /**
     * 将输入流写入文件
     */
    public static File writeResponseToFile(File file, ResponseBody responseBody) {
        // Copies the body in 2048-byte chunks until read returns -1.
        byte[] data = new byte[2048];
        FileOutputStream fileOutputStream = null;
        InputStream inputStream = null;
        try {
            inputStream = responseBody.byteStream();
            fileOutputStream = new FileOutputStream(file);
            int length;
            while ((length = inputStream.read(data)) != -1) {
                fileOutputStream.write(data, 0, length);
            }
            fileOutputStream.flush();
            return file;
        } catch (FileNotFoundException e) {
            // FileNotFoundException means the file could not be opened, so there is nothing
            // partial to delete.
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            // A failed read or write removes the partly written file before returning null.
            file.delete();
            return null;
        } finally {
            // Both streams are closed here on every path, including the early returns.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                Log.e("saveFile", e.getMessage());
            }
        }
    }

    public static String readAssetText(Context context, String filename) {
        try {
            // ".txt" is appended, so callers pass the asset name without extension.
            InputStream is = context.getAssets().open(filename + ".txt");
            int size = is.available();

            // Read the entire asset into a local byte buffer.
            byte[] buffer = new byte[size];
            // The whole asset is taken with a single read of available() bytes.
            is.read(buffer);
            is.close();

            // Convert the buffer into a string.
            return new String(buffer, "utf-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            // On failure this message text is returned in place of content, not null.
            return "读取错误，请检查文件名";
        }

    }

    /**
     * 读取txt文件内容
     */
    public static String readFileText(String strFilePath) {
        String path = strFilePath;
        String content = "";
        BufferedReader br = null;
        StringBuffer sb = null;
        try {
            br = new BufferedReader(new InputStreamReader(new FileInputStream(path), "utf-8"));
            sb = new StringBuffer();
            while ((content = br.readLine()) != null) {
                // Each line is preceded by "\r\n", so lines "a" and "b" give "\r\na\r\nb", with a
                // leading line break.
                sb.append("\r\n");
                sb.append(content);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                br.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 文件无法打开时返回空字符串
        if (sb == null) {
            return "";
        }
        return new String(sb);
    }
}
