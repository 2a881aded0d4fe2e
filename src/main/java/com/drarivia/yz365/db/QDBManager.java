/*
 * Serves as a process-wide access point to the SQLite database named SI_DB through greenDAO, with
 * YuBaoBean inserts, deletes, upserts and listing, plus BaseInfoBean lookup and delete by farm id.
 * Each public method gets a database from the shared MyOpenHelper, wraps it in a new DaoMaster and
 * session, takes the needed DAO and makes one call. Opening the database for the first time can
 * trigger MyOpenHelper's upgrade step, so any method may run the schema migration.
 */
package com.drarivia.yz365.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.drarivia.yz365.db.greendao.BaseInfoBeanDao;
import com.drarivia.yz365.db.greendao.DaoMaster;
import com.drarivia.yz365.db.greendao.DaoSession;
import com.drarivia.yz365.db.greendao.YuBaoBeanDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class QDBManager {
    private static final String DB_NAME = "SI_DB";
    private static QDBManager mInstance = null;
    private Context context;
    private MyOpenHelper openHelper;

    /**
     * Double-checked locking builds the instance once; only the context from the first call is
     * kept, and contexts passed later are ignored.
     */
    public static QDBManager getInstance(Context context) {
        if (mInstance == null) {
            synchronized (QDBManager.class) {
                if (mInstance == null) {
                    mInstance = new QDBManager(context);
                }
            }
        }
        return mInstance;
    }


    /**
     * Public, so callers can also build separate instances, each with its own MyOpenHelper for the
     * same file.
     */
    public QDBManager(Context mContext) {

        context = mContext;
        openHelper = new MyOpenHelper(mContext,DB_NAME,null);
    }


    /**
     * Recreates the helper if the field is null, then returns the helper's readable database,
     * which SQLiteOpenHelper may serve as the writable one.
     */
    private SQLiteDatabase getReadableDatabase() {
        if (openHelper == null) {
            openHelper = new MyOpenHelper(context,DB_NAME,null);
        }
        return openHelper.getReadableDatabase();
    }

    private SQLiteDatabase getWritableDatabase(){
        if (openHelper == null) {
            openHelper = new MyOpenHelper(context,DB_NAME,null);
        }
        return openHelper.getWritableDatabase();
    }

    public void insertOne(YuBaoBean yuBaoBean) {

        SQLiteDatabase db = getWritableDatabase();
        // A fresh DaoMaster and session on each call means entities loaded by one method are not
        // shared through a session cache with another.
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession daoSession = daoMaster.newSession();
        YuBaoBeanDao dao = daoSession.getYuBaoBeanDao();

        // A plain insert, so a row with an existing primary key fails instead of replacing it;
        // updateOne is the path that overwrites.
        dao.insert(yuBaoBean);

    }
    public void insertList(List<YuBaoBean> yuBaoBeans) {

        SQLiteDatabase db = getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession daoSession = daoMaster.newSession();
        YuBaoBeanDao dao = daoSession.getYuBaoBeanDao();

        // Inserts the whole list in one transaction, so either all rows are stored or none are.
        dao.insertInTx(yuBaoBeans);

    }
    /**
     * Looks the row up first and does nothing when no row has this farm id; since queryOne uses
     * unique, several matches throw before anything is deleted.
     */
    public void deleteOne(String farmid) {
        BaseInfoBean baseInfoBean = queryOne(farmid);
        if (baseInfoBean != null){
            SQLiteDatabase db = getWritableDatabase();
            DaoMaster daoMaster = new DaoMaster(db);
            DaoSession daoSession = daoMaster.newSession();
            BaseInfoBeanDao dao = daoSession.getBaseInfoBeanDao();

            dao.delete(baseInfoBean);
        }


    }public void deleteOne(YuBaoBean yuBaoBean) {

            SQLiteDatabase db = getWritableDatabase();
            DaoMaster daoMaster = new DaoMaster(db);
            DaoSession daoSession = daoMaster.newSession();
            YuBaoBeanDao dao = daoSession.getYuBaoBeanDao();

            // Deletes by the entity's primary key, so the other field values do not affect which
            // row goes.
            dao.delete(yuBaoBean);


    }
    public void deleteList(List<YuBaoBean> yuBaoBeans) {

            SQLiteDatabase db = getWritableDatabase();
            DaoMaster daoMaster = new DaoMaster(db);
            DaoSession daoSession = daoMaster.newSession();
            YuBaoBeanDao dao = daoSession.getYuBaoBeanDao();


            // Deletes the whole list in one transaction.
            dao.deleteInTx(yuBaoBeans);


    }


    public void updateOne(YuBaoBean yuBaoBean) {
        SQLiteDatabase db = getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession daoSession = daoMaster.newSession();
        YuBaoBeanDao dao = daoSession.getYuBaoBeanDao();
        // insertOrReplace inserts when no row has this key and otherwise replaces the whole row,
        // so this also serves as an upsert.
        dao.insertOrReplace(yuBaoBean);
    }


    public List<YuBaoBean> queryList() {

        SQLiteDatabase db = getReadableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession daoSession = daoMaster.newSession();
        YuBaoBeanDao dao = daoSession.getYuBaoBeanDao();
        QueryBuilder<YuBaoBean> builder = dao.queryBuilder();
        // Returns every YuBaoBean row with no filter or ordering; an empty table gives an empty
        // list.
        return builder.list();
    }




    public  List<BaseInfoBean> queryList(String farmid) {

        SQLiteDatabase db = getReadableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession daoSession = daoMaster.newSession();
        BaseInfoBeanDao dao = daoSession.getBaseInfoBeanDao();
        QueryBuilder<BaseInfoBean> builder = dao.queryBuilder();
        // Every matching row shares the same FARMID, so ordering by that column leaves their
        // relative order to the database.
        return builder.where(BaseInfoBeanDao.Properties.FARMID.eq(farmid))
                .orderAsc(BaseInfoBeanDao.Properties.FARMID).list();
    }


    public  BaseInfoBean  queryOne(String farmid) {

            SQLiteDatabase db = getReadableDatabase();
            DaoMaster daoMaster = new DaoMaster(db);
            DaoSession daoSession = daoMaster.newSession();
            BaseInfoBeanDao dao = daoSession.getBaseInfoBeanDao();
            QueryBuilder<BaseInfoBean> builder = dao.queryBuilder();
            // unique returns null when nothing matches and throws when more than one row has this
            // farm id.
            return builder.where(BaseInfoBeanDao.Properties.FARMID.eq(farmid))
                    .orderAsc(BaseInfoBeanDao.Properties.FARMID).unique();
    }







}
