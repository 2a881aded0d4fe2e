// Stand-in for ImageSelector's image loader (obfuscated com.donkingliang.imageselector.a.a_2, not served): lists the device's gallery images and their folders.
package com.donkingliang.imageselector.a;

import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class a_2 {

    public interface DataCallback {
        void onSuccess(ArrayList<com.donkingliang.imageselector.entry.a_2> folders);
    }

    /** Hands the folders holding images to the callback, the first one standing for all images. */
    public static void a(Context context, DataCallback callback) {
        Set<String> names = new LinkedHashSet<>();
        for (String path : images(context)) names.add(new File(path).getParentFile().getName());
        ArrayList<com.donkingliang.imageselector.entry.a_2> folders = new ArrayList<>();
        folders.add(new com.donkingliang.imageselector.entry.a_2("全部图片"));
        for (String name : names) folders.add(new com.donkingliang.imageselector.entry.a_2(name));
        // Called synchronously on the caller's thread here; the library's loader queries on a
        // background thread and calls back from there.
        callback.onSuccess(folders);
    }

    /** Image paths from the media store, newest first; without one, the images under DCIM and Pictures. */
    public static ArrayList<String> images(Context context) {
        ArrayList<String> paths = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                if (new File(cursor.getString(0)).isFile()) paths.add(cursor.getString(0));
            }
        }
        if (paths.isEmpty()) {
            scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), paths);
            scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), paths);
            paths.sort((x, y) -> Long.compare(new File(y).lastModified(), new File(x).lastModified()));
        }
        return paths;
    }

    private static void scan(File dir, List<String> paths) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) scan(file, paths);
            else if (file.getName().toLowerCase().matches(".*\\.(jpe?g|png)")) paths.add(file.getAbsolutePath());
        }
    }
}
