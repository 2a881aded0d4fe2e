/*
 * Maps AbleSowBean objects to rows of the ABLE_SOW_BEAN SQLite table through greenDAO's
 * AbstractDao, keyed by a Long id held in the "_id" column. The Properties ordinals, the column
 * order in createTable, the bind indexes in bindValues (ordinal plus one) and the cursor offsets
 * in readEntity all follow one order, so adding or moving a column means changing all four
 * together. Writes go from the entity through bindValues into a statement; reads go from a cursor
 * through readEntity, and after an insert updateKeyAfterInsert copies the new row id into the
 * entity.
 */
package com.drarivia.yz365.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.drarivia.yz365.db.AbleSowBean;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

public class AbleSowBeanDao extends AbstractDao<AbleSowBean, Long> {

    public static final String TABLENAME = "ABLE_SOW_BEAN";

    /**
     * Properties of entity AbleSowBean.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, marked by the true flag, and its column is "_id" rather
         * than an upper-cased field name like the others.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Earmark = new Property(1, String.class, "earmark", false, "EARMARK");
        public final static Property Photos = new Property(2, String.class, "photos", false, "PHOTOS");
        /**
         * Boolean properties live in INTEGER columns as 1 or 0, with SQL NULL for a null field.
         */
        public final static Property IsChanged = new Property(3, Boolean.class, "isChanged", false, "IS_CHANGED");
        public final static Property IsCommit = new Property(4, Boolean.class, "isCommit", false, "IS_COMMIT");
        public final static Property IsBaosun = new Property(5, Boolean.class, "isBaosun", false, "IS_BAOSUN");
        public final static Property MonthAge = new Property(6, Integer.class, "MonthAge", false, "MONTH_AGE");
    }


    public AbleSowBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public AbleSowBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // "_id" is declared INTEGER PRIMARY KEY, so SQLite uses it as the rowid: inserting with a
        // null id lets SQLite pick the key, which updateKeyAfterInsert then writes back into the
        // entity.
        db.execSQL("CREATE TABLE " + constraint + "\"ABLE_SOW_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"EARMARK\" TEXT," + // 1: earmark
                "\"PHOTOS\" TEXT," + // 2: photos
                "\"IS_CHANGED\" INTEGER," + // 3: isChanged
                "\"IS_COMMIT\" INTEGER," + // 4: isCommit
                "\"IS_BAOSUN\" INTEGER," + // 5: isBaosun
                "\"MONTH_AGE\" INTEGER);"); // 6: MonthAge
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ABLE_SOW_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared statement from the entity for insert or update; the SQLiteStatement
     * overload below does the same and the two must stay in step.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, AbleSowBean entity) {
        // Statements are reused, so old values are cleared first; a null field is then simply left
        // unbound and goes in as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String earmark = entity.getEarmark();
        if (earmark != null) {
            stmt.bindString(2, earmark);
        }

        String photos = entity.getPhotos();
        if (photos != null) {
            stmt.bindString(3, photos);
        }

        Boolean isChanged = entity.getIsChanged();
        if (isChanged != null) {
            // true binds 1 and false binds 0; readEntity turns any non-zero value back into true.
            stmt.bindLong(4, isChanged ? 1L : 0L);
        }

        Boolean isCommit = entity.getIsCommit();
        if (isCommit != null) {
            stmt.bindLong(5, isCommit ? 1L: 0L);
        }

        Boolean isBaosun = entity.getIsBaosun();
        if (isBaosun != null) {
            stmt.bindLong(6, isBaosun ? 1L: 0L);
        }

        Integer MonthAge = entity.getMonthAge();
        if (MonthAge != null) {
            stmt.bindLong(7, MonthAge);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AbleSowBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String earmark = entity.getEarmark();
        if (earmark != null) {
            stmt.bindString(2, earmark);
        }

        String photos = entity.getPhotos();
        if (photos != null) {
            stmt.bindString(3, photos);
        }

        Boolean isChanged = entity.getIsChanged();
        if (isChanged != null) {
            stmt.bindLong(4, isChanged ? 1L : 0L);
        }

        Boolean isCommit = entity.getIsCommit();
        if (isCommit != null) {
            stmt.bindLong(5, isCommit ? 1L: 0L);
        }

        Boolean isBaosun = entity.getIsBaosun();
        if (isBaosun != null) {
            stmt.bindLong(6, isBaosun ? 1L: 0L);
        }

        Integer MonthAge = entity.getMonthAge();
        if (MonthAge != null) {
            stmt.bindLong(7, MonthAge);
        }
    }

    /**
     * Reads only the key column; offset is where this entity's columns start in the cursor.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public AbleSowBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity from columns offset..offset+6, checking isNull first so NULL columns
        // become null fields rather than 0, "" or false. For example a row with IS_COMMIT = 1 and
        // MONTH_AGE NULL gives isCommit true and MonthAge null.
        AbleSowBean entity = new AbleSowBean(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // earmark
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // photos
                cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // isChanged
                cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // isCommit
                cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // isBaosun
                cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6) // MonthAge
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AbleSowBean entity, int offset) {
        // Overwrites every field of an existing entity, using the same offsets and null handling
        // as the constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEarmark(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPhotos(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsChanged(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setIsCommit(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setIsBaosun(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setMonthAge(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
    }

    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(AbleSowBean entity, long rowId) {
        // rowId is the id SQLite assigned on insert; it is stored in the entity and returned as
        // the key.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(AbleSowBean entity) {
        // A null entity yields a null key, as does an entity whose id was never set.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * An entity counts as keyed once its id is non-null; unlike getKey, entity itself must not be
     * null here.
     */
    @Override
    public boolean hasKey(AbleSowBean entity) {
        return entity.getId() != null;
    }

    /**
     * Declares entity instances changeable in place, which the id write-back and the in-place
     * readEntity rely on.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
