// Stand-in for the Luban image compressor (top.zibin.luban.Luban, not served): on a worker thread, scales each image down to at most 1280 px a side and writes it as a JPEG into the target directory; images under the ignore size or refused by the filter are handed back as they are. Listener calls arrive on the main thread.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Luban {
    private final Context context;
    private final List<String> paths = new ArrayList<>();
    private int ignoreKb = 100;
    private String targetDir;
    private CompressionPredicate filter;
    private OnCompressListener listener;

    private Luban(Context context) {
        this.context = context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(String path) {
        paths.add(path);
        return this;
    }

    public Luban load(List<String> list) {
        paths.addAll(list);
        return this;
    }

    public Luban ignoreBy(int kb) {
        ignoreKb = kb;
        return this;
    }

    public Luban setTargetDir(String dir) {
        targetDir = dir;
        return this;
    }

    public Luban filter(CompressionPredicate predicate) {
        filter = predicate;
        return this;
    }

    public Luban setCompressListener(OnCompressListener compressListener) {
        listener = compressListener;
        return this;
    }

    public void launch() {
        Handler main = new Handler(Looper.getMainLooper());
        for (String path : paths) {
            // Each path gets its own thread here, so results can arrive in any order; Luban works
            // through them one at a time.
            new Thread(() -> {
                main.post(() -> listener.onStart());
                try {
                    File result = compress(path);
                    main.post(() -> listener.onSuccess(result));
                } catch (IOException | RuntimeException e) {
                    main.post(() -> listener.onError(e));
                }
            }).start();
        }
    }

    private File compress(String path) throws IOException {
        File source = new File(path);
        if ((filter != null && !filter.apply(path)) || source.length() <= ignoreKb * 1024L) return source;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 1280) options.inSampleSize *= 2;
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) throw new IOException("cannot decode " + path);
        File dir = new File(targetDir != null ? targetDir : context.getCacheDir().getPath());
        dir.mkdirs();
        File target = new File(dir, System.currentTimeMillis() + "_" + Math.abs(path.hashCode()) + ".jpg");
        try (FileOutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
        }
        bitmap.recycle();
        return target;
    }
}
