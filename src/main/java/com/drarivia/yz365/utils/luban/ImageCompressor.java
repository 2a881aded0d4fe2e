/*
 * Compresses images off the main thread. The setters and load fill the fields, then launch calls
 * compress for each path on one new thread and posts each resulting file or exception to listener
 * on the main thread. compress returns small or filtered-out files as they are. Other files are
 * downsampled, rotated, encoded as JPEG and written to targetDir or the cache directory.
 */
package com.drarivia.yz365.utils.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.drarivia.yz365.utils.WatermarkUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 图片压缩: 缩小尺寸(长边不超过1920)并重新编码为JPEG, 在后台线程执行, 回调在主线程
 */
public class ImageCompressor {
    public interface RenameListener {
        String rename(String path);
    }

    private final Context context;
    /**
     * Paths are appended and never cleared, so repeated load calls add up and one launch processes
     * all of them.
     */
    private final List<String> paths = new ArrayList<>();
    private int ignoreKb = 100;
    private int quality = 60;
    /**
     * Zero, the default, turns off the loop in compress that lowers the quality.
     */
    private int maxKb;
    private String targetDir;
    private RenameListener renameListener;
    private CompressFilter filter;
    private CompressListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ImageCompressor(Context context) {
        this.context = context;
    }

    public static ImageCompressor with(Context context) {
        return new ImageCompressor(context);
    }

    public ImageCompressor load(List<String> list) {
        paths.addAll(list);
        return this;
    }

    public ImageCompressor load(String path) {
        return load(Collections.singletonList(path));
    }

    // Files up to this many KB are handed back unchanged.
    public ImageCompressor ignoreBy(int kb) {
        ignoreKb = kb;
        return this;
    }

    public ImageCompressor setMinSize(int kb) {
        return ignoreBy(kb);
    }

    // The quality is lowered until the output is at most this many KB.
    public ImageCompressor setMaxSize(int kb) {
        maxKb = kb;
        return this;
    }

    public ImageCompressor setQuality(int quality) {
        this.quality = quality;
        return this;
    }

    public ImageCompressor setTargetDir(String dir) {
        targetDir = dir;
        return this;
    }

    public ImageCompressor setRenameListener(RenameListener renameListener) {
        this.renameListener = renameListener;
        return this;
    }

    public ImageCompressor filter(CompressFilter filter) {
        this.filter = filter;
        return this;
    }

    public ImageCompressor setFilter(CompressFilter filter) {
        return filter(filter);
    }

    public ImageCompressor setCompressListener(CompressListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * listener must be set before this call. onStart runs on the calling thread. Because a single
     * background thread walks the list, each path then produces exactly one onSuccess or onError,
     * in list order.
     */
    public void launch() {
        listener.onStart();
        new Thread(() -> {
            for (final String path : paths) {
                try {
                    final File file = compress(path);
                    mainHandler.post(() -> listener.onSuccess(file));
                } catch (final Exception e) {
                    mainHandler.post(() -> listener.onError(e));
                }
            }
        }).start();
    }

    private File compress(String path) throws Exception {
        File source = new File(path);
        // A skipped file comes back as the source itself. With ignoreKb 100, a 102400-byte file is
        // returned as is and a 102401-byte file is compressed.
        if ((filter != null && !filter.apply(path)) || source.length() <= ignoreKb * 1024L) {
            return source;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Doubles the sample size until the long side divided by it is at most 1920. A 4000x3000
        // photo tries 4000, then 2000, then 1000, so it ends with inSampleSize 4 and a 1000x750
        // bitmap.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 1920) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // decodeFile returns null for unreadable or non-image files. The exception thrown here
        // reaches launch and becomes an onError.
        if (bitmap == null) {
            throw new IllegalArgumentException("not an image: " + path);
        }
        bitmap = WatermarkUtils.rotateBitmap(WatermarkUtils.readPictureDegree(path), bitmap);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int q = quality;
        bitmap.compress(Bitmap.CompressFormat.JPEG, q, out);
        // Each pass re-encodes from scratch at a quality 10 lower, until the bytes fit maxKb or
        // the quality reaches 10. Starting at 60, the tries are 60, 50, 40, 30, 20 and 10.
        while (maxKb > 0 && out.size() > maxKb * 1024 && q > 10) {
            out.reset();
            q -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, q, out);
        }
        File dir = new File(targetDir != null ? targetDir : context.getCacheDir().getPath());
        dir.mkdirs();
        // Without a rename listener, the name is the current milliseconds followed by a random
        // number from 0 to 999 and ".jpg".
        String name = renameListener != null ? renameListener.rename(path) : System.currentTimeMillis() + "" + (int) (Math.random() * 1000) + ".jpg";
        File target = new File(dir, name);
        try (FileOutputStream fos = new FileOutputStream(target)) {
            out.writeTo(fos);
        }
        return target;
    }
}
