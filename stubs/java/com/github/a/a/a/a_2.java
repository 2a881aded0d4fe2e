// Stand-in for the greenDAO upgrade helper (obfuscated com.github.a.a.a.a_2): keeps rows across a table rebuild.
package com.github.a.a.a;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.List;

public final class a_2 {

    /** Rebuilds the schema through the listener. */
    public interface a_3 {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    /** Copies each DAO's table aside, lets the listener drop and create all tables, then copies back the columns both have. */
    @SafeVarargs
    public static void a(SQLiteDatabase sqLiteDatabase, a_3 listener, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        Database db = new StandardDatabase(sqLiteDatabase);
        List<String> tables = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            String table = new DaoConfig(db, daoClass).tablename;
            tables.add(table);
            if (columns(db, table).isEmpty()) continue;
            db.execSQL("DROP TABLE IF EXISTS \"" + table + "_TEMP\"");
            db.execSQL("CREATE TEMPORARY TABLE \"" + table + "_TEMP\" AS SELECT * FROM \"" + table + "\"");
        }
        listener.onDropAllTables(db, true);
        listener.onCreateAllTables(db, false);
        for (String table : tables) {
            List<String> old = columns(db, table + "_TEMP");
            if (old.isEmpty()) continue;
            StringBuilder common = new StringBuilder();
            for (String column : columns(db, table)) {
                if (!old.contains(column)) continue;
                if (common.length() > 0) common.append(',');
                common.append('"').append(column).append('"');
            }
            if (common.length() > 0) {
                db.execSQL("INSERT INTO \"" + table + "\" (" + common + ") SELECT " + common + " FROM \"" + table + "_TEMP\"");
            }
            db.execSQL("DROP TABLE \"" + table + "_TEMP\"");
        }
    }

    private static List<String> columns(Database db, String table) {
        List<String> names = new ArrayList<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null);
        try {
            while (cursor.moveToNext()) names.add(cursor.getString(cursor.getColumnIndex("name")));
        } finally {
            cursor.close();
        }
        return names;
    }
}
