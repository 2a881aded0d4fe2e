/*
 * Opens the greenDAO schema and, when the stored version is below the code's version, passes the
 * underlying SQLite database to a_2.a along with create and drop callbacks for all generated
 * tables. Only SurveyInfoDao is named to the helper as the table to carry over.
 */
package com.drarivia.yz365.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.drarivia.yz365.db.greendao.DaoMaster;
import com.drarivia.yz365.db.greendao.SurveyInfoDao;

//需要自定义DaoMaster.OpenHelper
public class MyOpenHelper extends DaoMaster.OpenHelper {

    public MyOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(org.greenrobot.greendao.database.Database db, int oldVersion, int newVersion) {


        Log.i("version",oldVersion+"---先前和更新之后的版本---"+newVersion);
        // An equal or lower old version skips the helper, so a downgrade leaves the tables
        // untouched here.
        if(oldVersion<newVersion){
            // The helper takes a platform SQLiteDatabase, so the wrapped handle is unwrapped; the
            // cast throws ClassCastException if getRawDatabase returns any other type.
            com.github.a.a.a.a_2.a((SQLiteDatabase) db.getRawDatabase(), new com.github.a.a.a.a_2.a_3() {
                @Override
                public void onCreateAllTables(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
                    // Rebuilds every generated table after the helper has dropped them.
                    DaoMaster.createAllTables(db, ifNotExists);
                }

                @Override
                public void onDropAllTables(org.greenrobot.greendao.database.Database db, boolean ifExists) {
                    DaoMaster.dropAllTables(db, ifExists);
                }
            }, SurveyInfoDao.class);
        }
    }



}
