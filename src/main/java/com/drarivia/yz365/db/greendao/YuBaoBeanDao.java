/*
 * greenDAO data access object that maps YuBaoBean rows of the YU_BAO_BEAN table. Properties
 * numbers the thirteen columns, createTable lays them out in that order, bindValues writes an
 * entity into a statement and readEntity reads a cursor row back. A column's ordinal fixes both
 * its cursor position (offset + ordinal) and its statement slot (ordinal + 1), so those three
 * places must change together. Entities attached through this DAO receive its DaoSession.
 */
package com.drarivia.yz365.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.drarivia.yz365.db.YuBaoBean;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

public class YuBaoBeanDao extends AbstractDao<YuBaoBean, Long> {

    public static final String TABLENAME = "YU_BAO_BEAN";

    /**
     * Properties of entity YuBaoBean.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only primary key (fourth argument true) and is stored as _id, which SQLite
         * treats as the row id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BaseBeanId = new Property(1, Long.class, "baseBeanId", false, "BASE_BEAN_ID");
        public final static Property PhotoBeanId = new Property(2, Long.class, "photoBeanId", false, "PHOTO_BEAN_ID");
        public final static Property SignFarmPhtoto = new Property(3, String.class, "SignFarmPhtoto", false, "SIGN_FARM_PHTOTO");
        public final static Property SignInsPhoto = new Property(4, String.class, "SignInsPhoto", false, "SIGN_INS_PHOTO");
        public final static Property SignLongitude = new Property(5, String.class, "SignLongitude", false, "SIGN_LONGITUDE");
        public final static Property SignLatitude = new Property(6, String.class, "SignLatitude", false, "SIGN_LATITUDE");
        public final static Property RegionCode = new Property(7, String.class, "RegionCode", false, "REGION_CODE");
        public final static Property OuType = new Property(8, String.class, "OuType", false, "OU_TYPE");
        public final static Property ParentId = new Property(9, String.class, "ParentId", false, "PARENT_ID");
        public final static Property RegionId = new Property(10, String.class, "RegionId", false, "REGION_ID");
        public final static Property RrgionType = new Property(11, String.class, "RrgionType", false, "RRGION_TYPE");
        public final static Property ZJExpiry = new Property(12, String.class, "ZJExpiry", false, "ZJEXPIRY");
    }

    /**
     * The session handed to attached entities; it stays null when the single-argument constructor
     * is used.
     */
    private DaoSession daoSession;

    public YuBaoBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public YuBaoBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true, creating over an existing table does nothing instead of failing
        // with an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT makes SQLite hand out ids that are never reused, even after rows are
        // deleted.
        db.execSQL("CREATE TABLE " + constraint + "\"YU_BAO_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BASE_BEAN_ID\" INTEGER," + // 1: baseBeanId
                "\"PHOTO_BEAN_ID\" INTEGER," + // 2: photoBeanId
                "\"SIGN_FARM_PHTOTO\" TEXT," + // 3: SignFarmPhtoto
                "\"SIGN_INS_PHOTO\" TEXT," + // 4: SignInsPhoto
                "\"SIGN_LONGITUDE\" TEXT," + // 5: SignLongitude
                "\"SIGN_LATITUDE\" TEXT," + // 6: SignLatitude
                "\"REGION_CODE\" TEXT," + // 7: RegionCode
                "\"OU_TYPE\" TEXT," + // 8: OuType
                "\"PARENT_ID\" TEXT," + // 9: ParentId
                "\"REGION_ID\" TEXT," + // 10: RegionId
                "\"RRGION_TYPE\" TEXT," + // 11: RrgionType
                "\"ZJEXPIRY\" TEXT);"); // 12: ZJExpiry
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table does nothing instead of failing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"YU_BAO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, YuBaoBean entity) {
        // Null fields are skipped rather than bound, so clearing first is what makes them NULL;
        // without it a reused statement would keep the previous entity's value in that slot.
        stmt.clearBindings();
        // Slots 1 to 3 take the three Long columns, in column order: id, baseBeanId, photoBeanId.
        Long[] longs = {entity.getId(), entity.getBaseBeanId(), entity.getPhotoBeanId()};
        for (int i = 0; i < longs.length; i++) {
            if (longs[i] != null) {
                // A null id leaves slot 1 as NULL, which lets SQLite assign the next autoincrement
                // id on insert.
                stmt.bindLong(i + 1, longs[i]);
            }
        }
        String[] texts = {entity.getSignFarmPhtoto(), entity.getSignInsPhoto(), entity.getSignLongitude(),
                entity.getSignLatitude(), entity.getRegionCode(), entity.getOuType(), entity.getParentId(),
                entity.getRegionId(), entity.getRrgionType(), entity.getZJExpiry()};
        for (int i = 0; i < texts.length; i++) {
            if (texts[i] != null) {
                // Text columns start at slot 4: texts[0], SignFarmPhtoto, goes to slot 4 and
                // texts[9], ZJExpiry, to slot 13, which is ordinal + 1, so the array order must
                // stay the column order.
                stmt.bindString(i + 4, texts[i]);
            }
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, YuBaoBean entity) {
        // Wraps the Android statement so both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected final void attachEntity(YuBaoBean entity) {
        super.attachEntity(entity);
        // Runs after the base class attaches the entity, giving it this DAO's session.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the row's first column, read at offset because this table's columns need not
        // start at cursor column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public YuBaoBean readEntity(Cursor cursor, int offset) {
        // Delegates to the three-argument readEntity, so the column mapping lives in one place.
        YuBaoBean entity = new YuBaoBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, YuBaoBean entity, int offset) {
        // Each column is tested with isNull first, so SQL NULL becomes a null field rather than
        // whatever getLong or getString returns for it.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBaseBeanId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setPhotoBeanId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setSignFarmPhtoto(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSignInsPhoto(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSignLongitude(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSignLatitude(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRegionCode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setOuType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setParentId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setRegionId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setRrgionType(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setZJExpiry(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
    }

    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(YuBaoBean entity, long rowId) {
        // The new row id becomes the entity id, so later updates and deletes of this entity find
        // its row.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(YuBaoBean entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(YuBaoBean entity) {
        // Requires a non-null entity; false means the entity has no id yet, as before its first
        // insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets the base class update existing rows of this entity.
        return true;
    }

}
