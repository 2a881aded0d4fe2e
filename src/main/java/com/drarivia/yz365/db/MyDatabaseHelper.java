/*
 * On schema upgrade, hands the raw database to a_2.a with a callback that creates and drops every
 * greenDAO-generated table, naming AbleSowBeanDao as the table to carry over. No version check is
 * made, so the same steps run for any version pair the platform reports.
 */
package com.drarivia.yz365.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.drarivia.yz365.db.greendao.AbleSowBeanDao;
import com.drarivia.yz365.db.greendao.DaoMaster;

//需要自定义DaoMaster.OpenHelper
public class MyDatabaseHelper extends DaoMaster.OpenHelper {
    public MyDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    /**
     * Overrides the variant that takes the platform SQLiteDatabase, so the helper gets that object
     * directly without going through greenDAO's Database wrapper.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        //升级时迁移数据并重建表
        com.github.a.a.a.a_2.a(db, new com.github.a.a.a.a_2.a_3() {
            @Override
            public void onCreateAllTables(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
                // Called back by the helper to rebuild the schema; ifNotExists is passed through
                // unchanged, so the helper decides whether existing tables are tolerated.
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(org.greenrobot.greendao.database.Database db, boolean ifExists) {
                // Lets the helper clear the old schema through the generated drop statements
                // before tables are rebuilt.
                DaoMaster.dropAllTables(db, ifExists);
            }
        },  AbleSowBeanDao .class);
    }


}
