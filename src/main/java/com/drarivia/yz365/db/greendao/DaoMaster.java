/*
 * Ties the seven table DAOs to one database at schema version 27. Static helpers create or drop
 * every table in a fixed order. The constructor registers each DAO class so the base class can
 * build its per-table configuration, and newSession passes those configurations to a DaoSession.
 * OpenHelper creates all tables the first time a database file is opened, while DevOpenHelper
 * answers any version change by dropping and recreating every table, so stored rows are lost. A
 * typical path is helper, then getWritableDb, then a DaoMaster, then newSession.
 */
package com.drarivia.yz365.db.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 27): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * The open helpers store this in the database, so opening a file recorded at a lower version,
     * such as 26, makes the helper call onUpgrade with 26 and 27.
     */
    public static final int SCHEMA_VERSION = 27;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists false, a table that already exists makes its statement fail, so that
        // form suits only an empty database such as the one onCreate receives.
        AbleSowBeanDao.createTable(db, ifNotExists);
        BaseInfoBeanDao.createTable(db, ifNotExists);
        EarmarkBeanDao.createTable(db, ifNotExists);
        PhotoInfoBeanDao.createTable(db, ifNotExists);
        PicBeanDao.createTable(db, ifNotExists);
        SurveyInfoDao.createTable(db, ifNotExists);
        YuBaoBeanDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists true, tables that were never created are skipped instead of failing the
        // drop.
        AbleSowBeanDao.dropTable(db, ifExists);
        BaseInfoBeanDao.dropTable(db, ifExists);
        EarmarkBeanDao.dropTable(db, ifExists);
        PhotoInfoBeanDao.dropTable(db, ifExists);
        PicBeanDao.dropTable(db, ifExists);
        SurveyInfoDao.dropTable(db, ifExists);
        YuBaoBeanDao.dropTable(db, ifExists);
    }

    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        org.greenrobot.greendao.database.Database db =
            new DevOpenHelper(context, name).getWritableDb();
        return new DaoMaster(db).newSession();
    }

    public DaoMaster(org.greenrobot.greendao.database.Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration builds the DaoConfig that DaoSession later clones; a DAO left out here
        // makes daoConfigMap.get return null and the session constructor throw.
        registerDaoClass(AbleSowBeanDao.class);
        registerDaoClass(BaseInfoBeanDao.class);
        registerDaoClass(EarmarkBeanDao.class);
        registerDaoClass(PhotoInfoBeanDao.class);
        registerDaoClass(PicBeanDao.class);
        registerDaoClass(SurveyInfoDao.class);
        registerDaoClass(YuBaoBeanDao.class);
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    @Override
    public DaoSession newSession() {
        // Session scope caches loaded entities by key, so two loads of the same row in one session
        // return the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(org.greenrobot.greendao.database.Database, boolean)} in onCreate.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(org.greenrobot.greendao.database.Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(org.greenrobot.greendao.database.Database db, int oldVersion, int newVersion) {
            // Runs for any older version whatever the gap; onCreate can then use ifNotExists false
            // because every table was just dropped.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
