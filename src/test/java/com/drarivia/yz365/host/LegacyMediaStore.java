/*
 * Holds MediaStore rows in memory as a ContentProvider. insert stores a copy of the values and
 * returns the uri with the row's 1-based position as its id. openFile opens the file named by the
 * row's _data column, creating it if needed, so writes through the content uri land in that file.
 * query answers every row, or only the row whose id ends the uri, and takes _ID from the row's
 * position rather than from the stored values. No code here removes or changes a row, so positions
 * and ids stay aligned.
 */
package com.drarivia.yz365.host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * The phone's MediaStore as an app with legacy storage (target SDK 29 or less) sees it: an entry keeps the
 * file (_data) the app names, and what is written to the entry's uri lands in that file.
 */
public class LegacyMediaStore extends ContentProvider {
    private final List<ContentValues> rows = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        // Copying the values keeps later changes made by the caller out of the stored row.
        rows.add(new ContentValues(values));
        // The id is the new size of the list, so the first insert gets id 1.
        return ContentUris.withAppendedId(uri, rows.size());
    }

    private synchronized ContentValues row(Uri uri) throws FileNotFoundException {
        int id = (int) ContentUris.parseId(uri);
        // Id 0, negative ids and ids past the last insert all count as missing: with 3 rows, an id
        // of 4 throws.
        if (id < 1 || id > rows.size()) throw new FileNotFoundException(uri.toString());
        return rows.get(id - 1);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File f = new File(row(uri).getAsString(MediaStore.MediaColumns.DATA));
        // Parent folders are made first, since MODE_CREATE creates only the file itself.
        f.getParentFile().mkdirs();
        // MODE_CREATE is added to whatever mode was asked for, so an entry whose file does not
        // exist yet can still be opened for writing.
        return ParcelFileDescriptor.open(f, ParcelFileDescriptor.parseMode(mode) | ParcelFileDescriptor.MODE_CREATE);
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // Without a projection the usual image columns are answered; a column a row never had
        // comes back as null.
        String[] cols = projection != null ? projection : new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATE_TAKEN, MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.MIME_TYPE};
        MatrixCursor c = new MatrixCursor(cols);
        // A last path segment made of digits asks for one row; any other uri gives -1, which means
        // all rows.
        long only = uri.getLastPathSegment() != null && uri.getLastPathSegment().matches("\\d+") ? ContentUris.parseId(uri) : -1;
        for (int i = 0; i < rows.size(); i++) {
            if (only >= 0 && only != i + 1) continue;
            Object[] r = new Object[cols.length];
            // _ID is the row's position plus one, matching the id that insert handed out.
            for (int k = 0; k < cols.length; k++) r[k] = cols[k].equals(MediaStore.MediaColumns._ID) ? i + 1 : rows.get(i).get(cols[k]);
            c.addRow(r);
        }
        return c;
    }

    @Override
    public String getType(Uri uri) {
        // Every entry is reported as a JPEG, whatever was inserted.
        return "image/jpeg";
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
