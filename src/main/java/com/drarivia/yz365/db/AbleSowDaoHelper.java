/*
 * Wraps AbleSowBeanDao in a process-wide singleton that adds, updates, deletes and looks up
 * AbleSowBean rows by earmark. The constructor opens a writable database through MyDatabaseHelper
 * and builds the DAO from a new DaoMaster session; if that throws, dao stays null and the methods
 * that check dao skip their work or return null or 0. getInstance keeps the first database name it
 * was given until closeHelper clears the static reference.
 */
package com.drarivia.yz365.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.drarivia.yz365.db.greendao.AbleSowBeanDao;
import com.drarivia.yz365.db.greendao.DaoMaster;

import java.util.List;

/**
 * sqlite 数据工具
 */
public class AbleSowDaoHelper {
    private static AbleSowDaoHelper helper;
    private AbleSowBeanDao dao;


    private AbleSowDaoHelper(Context context, String dbname) {
        try {
            MyDatabaseHelper myDatabaseHelper = new MyDatabaseHelper(context, dbname, null);
            Log.i("qwe", "dbname===" + dbname);
            SQLiteDatabase db = myDatabaseHelper.getWritableDatabase();
            dao = new DaoMaster(db).newSession().getAbleSowBeanDao();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Not synchronized, and the dbname passed on later calls is ignored while an instance exists.
     */
    public static AbleSowDaoHelper getInstance(Context context, String dbname) {
        if (helper == null) {
            helper = new AbleSowDaoHelper(context, dbname);
        }
        return helper;
    }

    public void addData(AbleSowBean bean) {
        if (dao != null) {
            if (bean != null)
                dao.insertOrReplace(bean);
        }
    }

    /**
     * Only drops the static reference so the next getInstance builds a new helper; the database
     * opened by this instance is not closed here.
     */
    public void closeHelper() {
        if (helper != null) {
            helper = null;
        }
    }

    /**
     * Looks the row up by earmark first and deletes nothing when no row matches.
     */
    public void deleteData(String earmark) {
        if (dao != null) {
            if (!TextUtils.isEmpty(earmark + "")) {
                AbleSowBean bean = getDataByGuid(earmark);
                if (bean != null)
                    dao.delete(bean);
            }
        }
    }

    public void updateData(AbleSowBean bean) {
        if (dao != null) {
            if (bean != null)
                dao.update(bean);
        }
    }

    public AbleSowBean getDataByGuid(String earmark) {
        AbleSowBean able = null;
        if (dao != null) {
            if (!TextUtils.isEmpty(earmark)) {
                // unique() returns null when no row matches and throws if more than one row shares
                // the earmark.
                able = dao.queryBuilder().where(AbleSowBeanDao.Properties.Earmark.eq(earmark)).unique();
            }
        }
        return able;
    }

    public List<AbleSowBean> getAllData() {
        // Returns null, not an empty list, when the DAO failed to open.
        List<AbleSowBean> list = null;
        if (dao != null) {
            list = dao.loadAll();
        }
        return list;
    }

    /** One above the highest stored id, so a new row never replaces a stored one. */
    public long nextId() {
        // For stored ids 0, 3 and 1 the loop ends with next = 4; with no rows it returns 0.
        long next = 0;
        for (AbleSowBean b : getAllData()) {
            Long id = b.getId();
            if (id != null && id >= next) next = id + 1;
        }
        return next;
    }

    public long getTotalCount() {
        // Counts with a SQL count query instead of loading the rows.
        return dao == null ? 0 : dao.queryBuilder().buildCount().count();
    }

    public void deleteAll() {
        if (dao != null) {
            dao.deleteAll();
        }
    }


}
