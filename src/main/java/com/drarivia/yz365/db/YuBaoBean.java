/*
 * Persists a pending survey report with greenDAO: signature photo paths, signing coordinates and
 * region fields, plus key columns that link it to one BaseInfoBean and one PhotoInfoBean. A
 * DaoSession is attached through __setDaoSession, which also picks this entity's own DAO from that
 * session. After that, getBaseBean and getPhotoBean load the linked rows on demand and cache each
 * one against the key it was loaded for. delete, refresh and update hand the entity to its DAO.
 * Any relation getter or any of those three calls made before a session is attached throws
 * DaoException.
 */
package com.drarivia.yz365.db;

import com.drarivia.yz365.db.greendao.BaseInfoBeanDao;
import com.drarivia.yz365.db.greendao.DaoSession;
import com.drarivia.yz365.db.greendao.PhotoInfoBeanDao;
import com.drarivia.yz365.db.greendao.YuBaoBeanDao;

import org.greenrobot.greendao.DaoException;

/**
 * 等待预报的 勘察报告信息实体类
 */
public class YuBaoBean {
    /**
     * Runtime-only state: null until __setDaoSession runs. Both relation getters read it and throw
     * if it is still null.
     */
    private transient DaoSession daoSession;
    /**
     * Derived from daoSession inside __setDaoSession. delete, refresh and update depend on it.
     */
    private transient YuBaoBeanDao myDao;
    private Long id;
    /**
     * The key that getBaseBean compares with baseBean__resolvedKey to decide whether the cached
     * baseBean is stale.
     */
    private Long baseBeanId;//预保订单项
    /**
     * Cached related object, filled only by getBaseBean or setBaseBean. Until one of them runs it
     * stays null even when baseBeanId is set.
     */
    private BaseInfoBean baseBean;
    private Long photoBeanId;//存放预保的照片ID
    private PhotoInfoBean photoBean;

    //签字信息
    private String SignFarmPhtoto;//签字
    private String SignInsPhoto;//签字
    private String SignLongitude;//经度
    private String SignLatitude;//纬度

    //所属机构
    private String RegionCode;
    private String OuType;
    private String ParentId;//父ID
    private String RegionId;//子ID
    private String RrgionType;
    private String ZJExpiry;

    /**
     * Takes only the key values, not the related objects, so both caches start empty and the first
     * relation access needs an attached session.
     */
    public YuBaoBean(Long id, Long baseBeanId, Long photoBeanId,
            String SignFarmPhtoto, String SignInsPhoto, String SignLongitude,
            String SignLatitude, String RegionCode, String OuType,
            String ParentId, String RegionId, String RrgionType, String ZJExpiry) {
        this.id = id;
        this.baseBeanId = baseBeanId;
        this.photoBeanId = photoBeanId;
        this.SignFarmPhtoto = SignFarmPhtoto;
        this.SignInsPhoto = SignInsPhoto;
        this.SignLongitude = SignLongitude;
        this.SignLatitude = SignLatitude;
        this.RegionCode = RegionCode;
        this.OuType = OuType;
        this.ParentId = ParentId;
        this.RegionId = RegionId;
        this.RrgionType = RrgionType;
        this.ZJExpiry = ZJExpiry;
    }

    public YuBaoBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getBaseBeanId() {
        return this.baseBeanId;
    }

    /**
     * Changes the key without clearing the cached baseBean. For example, if baseBeanId moves from
     * 5 to 7, the next getBaseBean sees that 7 differs from the resolved key 5 and loads row 7.
     */
    public void setBaseBeanId(Long baseBeanId) {
        this.baseBeanId = baseBeanId;
    }

    public Long getPhotoBeanId() {
        return this.photoBeanId;
    }

    public void setPhotoBeanId(Long photoBeanId) {
        this.photoBeanId = photoBeanId;
    }

    public String getSignFarmPhtoto() {
        return this.SignFarmPhtoto;
    }

    public void setSignFarmPhtoto(String SignFarmPhtoto) {
        this.SignFarmPhtoto = SignFarmPhtoto;
    }

    public String getSignInsPhoto() {
        return this.SignInsPhoto;
    }

    public void setSignInsPhoto(String SignInsPhoto) {
        this.SignInsPhoto = SignInsPhoto;
    }

    public String getSignLongitude() {
        return this.SignLongitude;
    }

    public void setSignLongitude(String SignLongitude) {
        this.SignLongitude = SignLongitude;
    }

    public String getSignLatitude() {
        return this.SignLatitude;
    }

    public void setSignLatitude(String SignLatitude) {
        this.SignLatitude = SignLatitude;
    }

    public String getRegionCode() {
        return this.RegionCode;
    }

    public void setRegionCode(String RegionCode) {
        this.RegionCode = RegionCode;
    }

    public String getOuType() {
        return this.OuType;
    }

    public void setOuType(String OuType) {
        this.OuType = OuType;
    }

    public String getParentId() {
        return this.ParentId;
    }

    public void setParentId(String ParentId) {
        this.ParentId = ParentId;
    }

    public String getRegionId() {
        return this.RegionId;
    }

    public void setRegionId(String RegionId) {
        this.RegionId = RegionId;
    }

    public String getRrgionType() {
        return this.RrgionType;
    }

    public void setRrgionType(String RrgionType) {
        this.RrgionType = RrgionType;
    }


    public String getZJExpiry() {
        return this.ZJExpiry;
    }

    public void setZJExpiry(String ZJExpiry) {
        this.ZJExpiry = ZJExpiry;
    }

    /**
     * Records which baseBeanId the cached baseBean was loaded for. Null means nothing has been
     * resolved yet.
     */
    private transient Long baseBean__resolvedKey;

    /** To-one relationship, resolved on first access. */
    public BaseInfoBean getBaseBean() {
        Long __key = this.baseBeanId;
        // Reloads when nothing has been resolved or the key has changed. For example, a resolved
        // key of 5 with baseBeanId 5 returns the cache, and 5 against 7 reloads. With a null
        // baseBeanId the resolved key stays null, so every call goes back to the DAO.
        if (baseBean__resolvedKey == null
                || !baseBean__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            // The detached check runs before the load, so a missing session throws even when the
            // key is null.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            BaseInfoBeanDao targetDao = daoSession.getBaseInfoBeanDao();
            BaseInfoBean baseBeanNew = targetDao.load(__key);
            // The loaded object and the key it belongs to are written together under the entity's
            // lock, so they are stored as a matching pair.
            synchronized (this) {
                baseBean = baseBeanNew;
                baseBean__resolvedKey = __key;
            }
        }
        return baseBean;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setBaseBean(BaseInfoBean baseBean) {
        synchronized (this) {
            this.baseBean = baseBean;
            // Takes the key from the given object. Passing a bean with id 3 sets baseBeanId and
            // the resolved key to 3, so the next get returns that bean without a load. Passing
            // null clears both, so the next get goes to the DAO again.
            baseBeanId = baseBean == null ? null : baseBean.getId();
            baseBean__resolvedKey = baseBeanId;
        }
    }

    private transient Long photoBean__resolvedKey;

    /** To-one relationship, resolved on first access. */
    public PhotoInfoBean getPhotoBean() {
        // Same resolve-and-cache scheme as getBaseBean, keyed on photoBeanId and
        // photoBean__resolvedKey.
        Long __key = this.photoBeanId;
        if (photoBean__resolvedKey == null
                || !photoBean__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PhotoInfoBeanDao targetDao = daoSession.getPhotoInfoBeanDao();
            PhotoInfoBean photoBeanNew = targetDao.load(__key);
            synchronized (this) {
                photoBean = photoBeanNew;
                photoBean__resolvedKey = __key;
            }
        }
        return photoBean;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setPhotoBean(PhotoInfoBean photoBean) {
        synchronized (this) {
            this.photoBean = photoBean;
            // Keeps photoBeanId and the resolved key equal to the given bean's id, so the next
            // getPhotoBean returns this object without reloading.
            photoBeanId = photoBean == null ? null : photoBean.getId();
            photoBean__resolvedKey = photoBeanId;
        }
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is set only by __setDaoSession, so an entity that was built directly and never
        // attached fails here.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Overwrites this object's fields with the values currently stored under its id.
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Writes the current field values to the row that has this entity's id.
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity: myDao becomes null, so delete, refresh, update and the
        // relation getters all throw until a session is attached again.
        myDao = daoSession != null ? daoSession.getYuBaoBeanDao() : null;
    }

    @Override
    public String toString() {
        // Reads fields directly and never calls the relation getters, so it prints baseBean and
        // photoBean only if they have already been cached, and it triggers no database load.
        return "YuBaoBean{" +
                "id=" + id +
                ", baseBeanId=" + baseBeanId +
                ", baseBean=" + baseBean +
                ", photoBeanId=" + photoBeanId +
                ", photoBean=" + photoBean +
                ", SignFarmPhtoto='" + SignFarmPhtoto + '\'' +
                ", SignInsPhoto='" + SignInsPhoto + '\'' +
                ", SignLongitude='" + SignLongitude + '\'' +
                ", SignLatitude='" + SignLatitude + '\'' +
                ", RegionCode='" + RegionCode + '\'' +
                ", OuType='" + OuType + '\'' +
                ", ParentId='" + ParentId + '\'' +
                ", RegionId='" + RegionId + '\'' +
                ", RrgionType='" + RrgionType + '\'' +
                ", ZJExpiry='" + ZJExpiry + '\'' +
                ", daoSession=" + daoSession +
                ", myDao=" + myDao +
                ", baseBean__resolvedKey=" + baseBean__resolvedKey +
                ", photoBean__resolvedKey=" + photoBean__resolvedKey +
                '}';
    }
}
