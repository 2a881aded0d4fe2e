/*
 * Gives the app one access point to the SI_DB database for SurveyInfo, PicBean and EarmarkBean
 * rows. A lazily created singleton holds a MyOpenHelper, and each insert, delete, update and query
 * opens a fresh DaoMaster session over that helper's readable or writable database, so no session
 * cache carries over between calls. Deletes by key first run the matching query and then delete
 * the returned objects, and the update methods are insert-or-replace calls that overwrite any row
 * with the same key.
 */
package com.drarivia.yz365.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.drarivia.yz365.db.greendao.DaoMaster;
import com.drarivia.yz365.db.greendao.DaoSession;
import com.drarivia.yz365.db.greendao.EarmarkBeanDao;
import com.drarivia.yz365.db.greendao.PicBeanDao;
import com.drarivia.yz365.db.greendao.SurveyInfoDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class DBManager {
    private static final String DB_NAME = "SI_DB";
    /**
     * Kept so the two database getters can rebuild the helper if openHelper is null; the singleton
     * holds on to the Context of its first caller.
     */
    private Context context;

    private static DBManager mInstance = null;

    /**
     * Public, so code can also create a separate manager over the same database file instead of
     * going through getInstance.
     */
    public DBManager(Context context) {
        this.context = context;
        openHelper = new MyOpenHelper(context, DB_NAME, null);
    }

    private MyOpenHelper openHelper;

    /**
     * Only the first caller's Context is used to build the instance; contexts passed on later
     * calls are ignored.
     */
    public static DBManager getInstance(Context context) {
        if (mInstance == null) {
            synchronized (DBManager.class) {
                if (mInstance == null) {
                    mInstance = new DBManager(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * SQLiteOpenHelper keeps the opened database, so calling this once per operation returns the
     * same connection rather than reopening the file.
     */
    private SQLiteDatabase getReadableDatabase() {
        if (openHelper == null) {
            openHelper = new MyOpenHelper(context, DB_NAME, null);
        }
        return openHelper.getReadableDatabase();
    }

    private SQLiteDatabase getWritableDatabase() {
        if (openHelper == null) {
            openHelper = new MyOpenHelper(context, DB_NAME, null);
        }
        return openHelper.getWritableDatabase();
    }

    /**
     * insertOrReplace rather than insert, so saving a SurveyInfo whose key already exists
     * overwrites that row instead of failing.
     */
    public void insertOne(SurveyInfo info) {
        DaoSession mDaoSession = new DaoMaster(getWritableDatabase()).newSession();
        mDaoSession.getSurveyInfoDao().insertOrReplace(info);
    }

    public void insertPicOne(PicBean info) {

        DaoSession mDaoSession = new DaoMaster(getWritableDatabase()).newSession();
        mDaoSession.getPicBeanDao().insertOrReplace(info);
    }

    public void insertEarmarkOne(EarmarkBean info) {
        DaoSession mDaoSession = new DaoMaster(getWritableDatabase()).newSession();
        mDaoSession.getEarmarkBeanDao().insertOrReplace(info);
    }


    /**
     * insertInTx writes the whole list in one transaction and, unlike insertOne, uses plain insert
     * rather than replacing existing rows.
     */
    public void insertList(List<SurveyInfo> list) {
        DaoSession mDaoSession = new DaoMaster(getWritableDatabase()).newSession();
        mDaoSession.getSurveyInfoDao().insertInTx(list);
    }

    public void insertPicList(List<PicBean> list) {
        DaoSession mDaoSession = new DaoMaster(getWritableDatabase()).newSession();
        mDaoSession.getPicBeanDao().insertInTx(list);
    }

    /**
     * Looks up by bill code first; queryOne throws if several rows share the code, and nothing is
     * deleted when none matches.
     */
    public void deleteOne(String billCode) {
        SurveyInfo info = queryOne(billCode);
        if (info != null) {
            DaoSession mDaoSession = new DaoMaster(getWritableDatabase()).newSession();
            mDaoSession.getSurveyInfoDao().delete(info);
        }
    }

    public void deletePicOne(String id) {
        PicBean info = queryPicOne(id);
        if (info != null) {
            DaoSession mDaoSession = new DaoMaster(getWritableDatabase()).newSession();
            mDaoSession.getPicBeanDao().delete(info);
        }
    }

    /**
     * Removes, in one transaction, every photo row that matches the task, resource type and ear
     * number together.
     */
    public void deletePicForEarmark(String TaskId, int ResourceType, String EarNumber) {
        List<PicBean> list = queryPicList(TaskId, ResourceType, EarNumber);
        if (list != null) {
            DaoSession mDaoSession = new DaoMaster(getWritableDatabase()).newSession();
            mDaoSession.getPicBeanDao().deleteInTx(list);
        }
    }

    public void deleteEarmarkOne(String earmark) {
        EarmarkBean info = queryEarmarkOne(earmark);
        if (info != null) {
            DaoSession mDaoSession = new DaoMaster(getWritableDatabase()).newSession();
            mDaoSession.getEarmarkBeanDao().delete(info);
        }
    }

    /**
     * Takes the entity itself, so no lookup runs before the delete.
     */
    public void deletePicOne(PicBean info) {
        if (info != null) {
            DaoSession mDaoSession = new DaoMaster(getWritableDatabase()).newSession();
            mDaoSession.getPicBeanDao().delete(info);
        }
    }

    public void deleteEarmarkOne(EarmarkBean info) {
        if (info != null) {
            DaoSession mDaoSession = new DaoMaster(getWritableDatabase()).newSession();
            mDaoSession.getEarmarkBeanDao().delete(info);
        }
    }

    public void deleteOne(SurveyInfo info) {
        DaoSession mDaoSession = new DaoMaster(getWritableDatabase()).newSession();
        mDaoSession.getSurveyInfoDao().delete(info);
    }

    public void deleteList(List<SurveyInfo> list) {
        DaoSession mDaoSession = new DaoMaster(getWritableDatabase()).newSession();
        mDaoSession.getSurveyInfoDao().deleteInTx(list);
    }

    public void deletePicList(List<PicBean> list) {
        DaoSession mDaoSession = new DaoMaster(getWritableDatabase()).newSession();
        mDaoSession.getPicBeanDao().deleteInTx(list);
    }

    /**
     * Deletes all photos of a task regardless of resource type or ear number.
     */
    public void deletePicList(String piciId) {
        List<PicBean> list = queryPicList(piciId);
        if (list != null) {
            DaoSession mDaoSession = new DaoMaster(getWritableDatabase()).newSession();
            mDaoSession.getPicBeanDao().deleteInTx(list);
        }
    }

    public void deletePicList(String piciId, Integer type) {
        List<PicBean> list = queryPicList(piciId, type);
        if (list != null) {
            DaoSession mDaoSession = new DaoMaster(getWritableDatabase()).newSession();
            mDaoSession.getPicBeanDao().deleteInTx(list);
        }
    }

    public void deleteEarmarkList(String taskId) {
        List<EarmarkBean> list = queryEarmarkList(taskId);
        if (list != null) {
            DaoSession mDaoSession = new DaoMaster(getWritableDatabase()).newSession();
            mDaoSession.getEarmarkBeanDao().deleteInTx(list);
        }
    }

    /**
     * Same call as insertOne, so updating an object that was never stored inserts it.
     */
    public void updateOne(SurveyInfo info) {
        DaoSession mDaoSession = new DaoMaster(getWritableDatabase()).newSession();
        mDaoSession.getSurveyInfoDao().insertOrReplace(info);
    }

    public void updatePicOne(PicBean info) {
        DaoSession mDaoSession = new DaoMaster(getWritableDatabase()).newSession();
        mDaoSession.getPicBeanDao().insertOrReplace(info);
    }


    /**
     * Returns every SurveyInfo row, with no ordering applied.
     */
    public List<SurveyInfo> queryList() {
        DaoSession mDaoSession = new DaoMaster(getReadableDatabase()).newSession();
        QueryBuilder<SurveyInfo> qb = mDaoSession.getSurveyInfoDao().queryBuilder();
        return qb.list();
    }

    /**
     * After the filter every row has the same BillCode, so the orderAsc on that column does not
     * reorder the results.
     */
    public List<SurveyInfo> queryList(String billcode) {
        DaoSession mDaoSession = new DaoMaster(getReadableDatabase()).newSession();
        QueryBuilder<SurveyInfo> qb = mDaoSession.getSurveyInfoDao().queryBuilder();
        qb.where(SurveyInfoDao.Properties.BillCode.eq(billcode))
                .orderAsc(SurveyInfoDao.Properties.BillCode);
        return qb.list();
    }

    /**
     * Results come back ordered by the Date column, oldest value first under string or numeric
     * comparison depending on its column type.
     */
    public List<PicBean> queryPicList(String taskId) {
        DaoSession mDaoSession = new DaoMaster(getReadableDatabase()).newSession();
        QueryBuilder<PicBean> qb = mDaoSession.getPicBeanDao().queryBuilder();
        qb.where(PicBeanDao.Properties.TaskId.eq(taskId))
                .orderAsc(PicBeanDao.Properties.Date);
        return qb.list();
    }

    /**
     * A null taskId is replaced by the empty string so the eq condition gets a non-null value;
     * rows whose TaskId is null are not returned either way.
     */
    public List<EarmarkBean> queryEarmarkList(String taskId) {
        DaoSession mDaoSession = new DaoMaster(getReadableDatabase()).newSession();
        QueryBuilder<EarmarkBean> qb = mDaoSession.getEarmarkBeanDao().queryBuilder();
        qb.where(EarmarkBeanDao.Properties.TaskId.eq(taskId == null ? "" : taskId))
                .orderAsc(EarmarkBeanDao.Properties.TaskId);
        return qb.list();
    }

    public List<EarmarkBean> queryEarmarkListForPay(String taskId) {
        DaoSession mDaoSession = new DaoMaster(getReadableDatabase()).newSession();
        QueryBuilder<EarmarkBean> qb = mDaoSession.getEarmarkBeanDao().queryBuilder();
        qb.where(EarmarkBeanDao.Properties.TaskId.eq(taskId == null ? "" : taskId))
                .where(EarmarkBeanDao.Properties.IsPay.eq(1))
                .orderAsc(EarmarkBeanDao.Properties.TaskId);
        return qb.list();
    }

    /**
     * Despite its name, Oper is compared against the IsPay column, not the Oper column; the
     * one-argument overload above is this query with 1.
     */
    public List<EarmarkBean> queryEarmarkListForPay(String taskId, int Oper) {
        DaoSession mDaoSession = new DaoMaster(getReadableDatabase()).newSession();
        QueryBuilder<EarmarkBean> qb = mDaoSession.getEarmarkBeanDao().queryBuilder();
        qb.where(EarmarkBeanDao.Properties.TaskId.eq(taskId == null ? "" : taskId))
                .where(EarmarkBeanDao.Properties.IsPay.eq(Oper))
                .orderAsc(EarmarkBeanDao.Properties.TaskId);
        return qb.list();
    }

    /**
     * Both conditions must hold; results are ordered by Position.
     */
    public List<PicBean> queryPicList(String taskId, Integer resourceType) {
        DaoSession mDaoSession = new DaoMaster(getReadableDatabase()).newSession();
        QueryBuilder<PicBean> qb = mDaoSession.getPicBeanDao().queryBuilder();
        qb.where(PicBeanDao.Properties.ResourceType.eq(resourceType))
                .where(PicBeanDao.Properties.TaskId.eq(taskId))
                .orderAsc(PicBeanDao.Properties.Position);
        return qb.list();
    }

    public List<PicBean> queryPicList(String taskId, Integer resourceType, String earNumber) {
        DaoSession mDaoSession = new DaoMaster(getReadableDatabase()).newSession();
        QueryBuilder<PicBean> qb = mDaoSession.getPicBeanDao().queryBuilder();
        qb.where(PicBeanDao.Properties.ResourceType.eq(resourceType))
                .where(PicBeanDao.Properties.TaskId.eq(taskId))
                .where(PicBeanDao.Properties.EarNumber.eq(earNumber))
                .orderAsc(PicBeanDao.Properties.Position);
        return qb.list();
    }


    public SurveyInfo queryOne(String billcode) {
        DaoSession mDaoSession = new DaoMaster(getReadableDatabase()).newSession();
        QueryBuilder<SurveyInfo> qb = mDaoSession.getSurveyInfoDao().queryBuilder();
        qb.where(SurveyInfoDao.Properties.BillCode.eq(billcode))
                .orderAsc(SurveyInfoDao.Properties.BillCode);
        return qb.unique();
    }

    /**
     * Matches on the Unique column rather than on the Long id; unique() returns null for no match
     * and throws if several rows share the value.
     */
    public PicBean queryPicOne(String id) {
        DaoSession mDaoSession = new DaoMaster(getReadableDatabase()).newSession();
        mDaoSession.clear();//清除会话缓存，从数据库重新读取
        QueryBuilder<PicBean> qb = mDaoSession.getPicBeanDao().queryBuilder();
        qb.where(PicBeanDao.Properties.Unique.eq(id))
                .orderAsc(PicBeanDao.Properties.Unique);
        return qb.unique();
    }

    /**
     * Looks a photo up by the Md5 value DBUtils stores when it saves a photo; two rows with the
     * same Md5 make unique() throw.
     */
    public PicBean queryPicOneForMd5(String id) {
        DaoSession mDaoSession = new DaoMaster(getReadableDatabase()).newSession();
        mDaoSession.clear();//清除会话缓存，从数据库重新读取
        QueryBuilder<PicBean> qb = mDaoSession.getPicBeanDao().queryBuilder();
        qb.where(PicBeanDao.Properties.Md5.eq(id))
                .orderAsc(PicBeanDao.Properties.Id);
        return qb.unique();
    }

    /**
     * Returns null when no row has this earmark and throws if more than one does.
     */
    public EarmarkBean queryEarmarkOne(String earmark) {
        DaoSession mDaoSession = new DaoMaster(getReadableDatabase()).newSession();
        QueryBuilder<EarmarkBean> qb = mDaoSession.getEarmarkBeanDao().queryBuilder();
        qb.where(EarmarkBeanDao.Properties.Earmark.eq(earmark))
                .orderAsc(EarmarkBeanDao.Properties.Earmark);
        return qb.unique();
    }


    /**
     * Exact match on FarmName, not a partial or case-insensitive search.
     */
    public List<SurveyInfo> queryListName(String name) {
        DaoSession mDaoSession = new DaoMaster(getReadableDatabase()).newSession();
        QueryBuilder<SurveyInfo> qb = mDaoSession.getSurveyInfoDao().queryBuilder();
        qb.where(SurveyInfoDao.Properties.FarmName.eq(name))
                .orderAsc(SurveyInfoDao.Properties.FarmName);
        return qb.list();
    }

    public List<SurveyInfo> queryListPhone(String phone) {
        DaoSession mDaoSession = new DaoMaster(getReadableDatabase()).newSession();
        QueryBuilder<SurveyInfo> qb = mDaoSession.getSurveyInfoDao().queryBuilder();
        qb.where(SurveyInfoDao.Properties.Phone.eq(phone))
                .orderAsc(SurveyInfoDao.Properties.Phone);
        return qb.list();
    }

    /**
     * Exact match, like the name and phone queries above; the orderAsc on the filtered column
     * leaves the order unchanged.
     */
    public List<SurveyInfo> queryListIdNumber(String IdNumber) {
        DaoSession mDaoSession = new DaoMaster(getReadableDatabase()).newSession();
        QueryBuilder<SurveyInfo> qb = mDaoSession.getSurveyInfoDao().queryBuilder();
        qb.where(SurveyInfoDao.Properties.IdNumber.eq(IdNumber))
                .orderAsc(SurveyInfoDao.Properties.IdNumber);
        return qb.list();
    }
}
