/*
 * Maps BaseInfoBean objects to rows of the BASE_INFO_BEAN table through greenDAO's AbstractDao,
 * with a Long key in "_id". Twenty-one properties (ordinals 0 to 20) line up with the column order
 * in createTable, the 1-based bind indexes in bindValues and the cursor offsets in readEntity, so
 * any column change must touch all of them. Seventeen nullable fields (the Long id and sixteen
 * Strings) are bound only when non-null; the four int fields VERIFYMARK, INSURANCECLAUSE, INSTYPE
 * and NOIDTYPE are primitives in NOT NULL columns, always bound and read without a null check.
 * SQLite assigns the key on insert and updateKeyAfterInsert copies it back.
 */
package com.drarivia.yz365.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.drarivia.yz365.db.BaseInfoBean;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

public class BaseInfoBeanDao extends AbstractDao<BaseInfoBean, Long> {

    public static final String TABLENAME = "BASE_INFO_BEAN";

    /**
     * Properties of entity BaseInfoBean.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key in "_id"; it is separate from the String property ID at
         * ordinal 17, which is an ordinary TEXT column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property INSUREDUSERTYPE = new Property(1, String.class, "INSUREDUSERTYPE", false, "INSUREDUSERTYPE");
        public final static Property INSUREDNAME = new Property(2, String.class, "INSUREDNAME", false, "INSUREDNAME");
        public final static Property NOID = new Property(3, String.class, "NOID", false, "NOID");
        public final static Property LINKMAN = new Property(4, String.class, "LINKMAN", false, "LINKMAN");
        public final static Property TELEPHONE = new Property(5, String.class, "TELEPHONE", false, "TELEPHONE");
        public final static Property ADDRESS = new Property(6, String.class, "ADDRESS", false, "ADDRESS");
        public final static Property ANIMALTYPE = new Property(7, String.class, "ANIMALTYPE", false, "ANIMALTYPE");
        /**
         * MONTHAGE is a String in a TEXT column here, so values are stored and read back as text
         * with no numeric conversion.
         */
        public final static Property MONTHAGE = new Property(8, String.class, "MONTHAGE", false, "MONTHAGE");
        public final static Property INSUREDQTY = new Property(9, String.class, "INSUREDQTY", false, "INSUREDQTY");
        public final static Property INSUREDSTARTDATE = new Property(10, String.class, "INSUREDSTARTDATE", false, "INSUREDSTARTDATE");
        public final static Property INSUREDENDDATE = new Property(11, String.class, "INSUREDENDDATE", false, "INSUREDENDDATE");
        public final static Property TOWNID = new Property(12, String.class, "TOWNID", false, "TOWNID");
        public final static Property FARMID = new Property(13, String.class, "FARMID", false, "FARMID");
        public final static Property BREEDQTY = new Property(14, String.class, "BREEDQTY", false, "BREEDQTY");
        /**
         * Properties typed int.class map to primitive fields; createTable makes their columns NOT
         * NULL and bindValues binds them every time.
         */
        public final static Property VERIFYMARK = new Property(15, int.class, "VERIFYMARK", false, "VERIFYMARK");
        public final static Property INSURANCECLAUSE = new Property(16, int.class, "INSURANCECLAUSE", false, "INSURANCECLAUSE");
        /**
         * Differs from the key property Id only in case; in SQL the two stay apart as columns
         * "_id" and "ID".
         */
        public final static Property ID = new Property(17, String.class, "ID", false, "ID");
        public final static Property INSTYPE = new Property(18, int.class, "INSTYPE", false, "INSTYPE");
        public final static Property UNIONFORMID = new Property(19, String.class, "UNIONFORMID", false, "UNIONFORMID");
        public final static Property NOIDTYPE = new Property(20, int.class, "NOIDTYPE", false, "NOIDTYPE");
    }


    public BaseInfoBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public BaseInfoBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT on the INTEGER PRIMARY KEY makes SQLite hand out ever-increasing ids that
        // are not reused after rows are deleted, and a null id on insert lets SQLite choose one.
        // The NOT NULL int columns reject any row that leaves them unset.
        db.execSQL("CREATE TABLE " + constraint + "\"BASE_INFO_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"INSUREDUSERTYPE\" TEXT," + // 1: INSUREDUSERTYPE
                "\"INSUREDNAME\" TEXT," + // 2: INSUREDNAME
                "\"NOID\" TEXT," + // 3: NOID
                "\"LINKMAN\" TEXT," + // 4: LINKMAN
                "\"TELEPHONE\" TEXT," + // 5: TELEPHONE
                "\"ADDRESS\" TEXT," + // 6: ADDRESS
                "\"ANIMALTYPE\" TEXT," + // 7: ANIMALTYPE
                "\"MONTHAGE\" TEXT," + // 8: MONTHAGE
                "\"INSUREDQTY\" TEXT," + // 9: INSUREDQTY
                "\"INSUREDSTARTDATE\" TEXT," + // 10: INSUREDSTARTDATE
                "\"INSUREDENDDATE\" TEXT," + // 11: INSUREDENDDATE
                "\"TOWNID\" TEXT," + // 12: TOWNID
                "\"FARMID\" TEXT," + // 13: FARMID
                "\"BREEDQTY\" TEXT," + // 14: BREEDQTY
                "\"VERIFYMARK\" INTEGER NOT NULL ," + // 15: VERIFYMARK
                "\"INSURANCECLAUSE\" INTEGER NOT NULL ," + // 16: INSURANCECLAUSE
                "\"ID\" TEXT," + // 17: ID
                "\"INSTYPE\" INTEGER NOT NULL ," + // 18: INSTYPE
                "\"UNIONFORMID\" TEXT," + // 19: UNIONFORMID
                "\"NOIDTYPE\" INTEGER NOT NULL );"); // 20: NOIDTYPE
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // ifExists adds IF EXISTS so dropping a table that is not there is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BASE_INFO_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Binds entity fields into a statement for insert or update: index n takes the property with
     * ordinal n-1. The SQLiteStatement overload below repeats this exactly and must be changed
     * with it.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, BaseInfoBean entity) {
        // Clearing first matters because the statement is reused across entities: a skipped null
        // field then goes in as NULL rather than the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String INSUREDUSERTYPE = entity.getINSUREDUSERTYPE();
        if (INSUREDUSERTYPE != null) {
            stmt.bindString(2, INSUREDUSERTYPE);
        }

        String INSUREDNAME = entity.getINSUREDNAME();
        if (INSUREDNAME != null) {
            stmt.bindString(3, INSUREDNAME);
        }

        String NOID = entity.getNOID();
        if (NOID != null) {
            stmt.bindString(4, NOID);
        }

        String LINKMAN = entity.getLINKMAN();
        if (LINKMAN != null) {
            stmt.bindString(5, LINKMAN);
        }

        String TELEPHONE = entity.getTELEPHONE();
        if (TELEPHONE != null) {
            stmt.bindString(6, TELEPHONE);
        }

        String ADDRESS = entity.getADDRESS();
        if (ADDRESS != null) {
            stmt.bindString(7, ADDRESS);
        }

        String ANIMALTYPE = entity.getANIMALTYPE();
        if (ANIMALTYPE != null) {
            stmt.bindString(8, ANIMALTYPE);
        }

        String MONTHAGE = entity.getMONTHAGE();
        if (MONTHAGE != null) {
            stmt.bindString(9, MONTHAGE);
        }

        String INSUREDQTY = entity.getINSUREDQTY();
        if (INSUREDQTY != null) {
            stmt.bindString(10, INSUREDQTY);
        }

        String INSUREDSTARTDATE = entity.getINSUREDSTARTDATE();
        if (INSUREDSTARTDATE != null) {
            stmt.bindString(11, INSUREDSTARTDATE);
        }

        String INSUREDENDDATE = entity.getINSUREDENDDATE();
        if (INSUREDENDDATE != null) {
            stmt.bindString(12, INSUREDENDDATE);
        }

        String TOWNID = entity.getTOWNID();
        if (TOWNID != null) {
            stmt.bindString(13, TOWNID);
        }

        String FARMID = entity.getFARMID();
        if (FARMID != null) {
            stmt.bindString(14, FARMID);
        }

        String BREEDQTY = entity.getBREEDQTY();
        if (BREEDQTY != null) {
            stmt.bindString(15, BREEDQTY);
        }
        // These int fields are bound unconditionally; as primitives they are never null, which
        // matches their NOT NULL columns, so a VERIFYMARK of 0 is stored as 0, not NULL.
        stmt.bindLong(16, entity.getVERIFYMARK());
        stmt.bindLong(17, entity.getINSURANCECLAUSE());

        String ID = entity.getID();
        if (ID != null) {
            stmt.bindString(18, ID);
        }
        // INSTYPE at index 19 sits between the nullable ID (18) and UNIONFORMID (20): bind indexes
        // follow ordinal order, not field type.
        stmt.bindLong(19, entity.getINSTYPE());

        String UNIONFORMID = entity.getUNIONFORMID();
        if (UNIONFORMID != null) {
            stmt.bindString(20, UNIONFORMID);
        }
        // The last index, 21, matches the table's twenty-first column and ordinal 20.
        stmt.bindLong(21, entity.getNOIDTYPE());
    }

    /**
     * Same binding as the DatabaseStatement overload, for a raw Android SQLiteStatement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BaseInfoBean entity) {
        // Cleared for the same reason as in the other overload, so unbound null fields become
        // NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String INSUREDUSERTYPE = entity.getINSUREDUSERTYPE();
        if (INSUREDUSERTYPE != null) {
            stmt.bindString(2, INSUREDUSERTYPE);
        }

        String INSUREDNAME = entity.getINSUREDNAME();
        if (INSUREDNAME != null) {
            stmt.bindString(3, INSUREDNAME);
        }

        String NOID = entity.getNOID();
        if (NOID != null) {
            stmt.bindString(4, NOID);
        }

        String LINKMAN = entity.getLINKMAN();
        if (LINKMAN != null) {
            stmt.bindString(5, LINKMAN);
        }

        String TELEPHONE = entity.getTELEPHONE();
        if (TELEPHONE != null) {
            stmt.bindString(6, TELEPHONE);
        }

        String ADDRESS = entity.getADDRESS();
        if (ADDRESS != null) {
            stmt.bindString(7, ADDRESS);
        }

        String ANIMALTYPE = entity.getANIMALTYPE();
        if (ANIMALTYPE != null) {
            stmt.bindString(8, ANIMALTYPE);
        }

        String MONTHAGE = entity.getMONTHAGE();
        if (MONTHAGE != null) {
            stmt.bindString(9, MONTHAGE);
        }

        String INSUREDQTY = entity.getINSUREDQTY();
        if (INSUREDQTY != null) {
            stmt.bindString(10, INSUREDQTY);
        }

        String INSUREDSTARTDATE = entity.getINSUREDSTARTDATE();
        if (INSUREDSTARTDATE != null) {
            stmt.bindString(11, INSUREDSTARTDATE);
        }

        String INSUREDENDDATE = entity.getINSUREDENDDATE();
        if (INSUREDENDDATE != null) {
            stmt.bindString(12, INSUREDENDDATE);
        }

        String TOWNID = entity.getTOWNID();
        if (TOWNID != null) {
            stmt.bindString(13, TOWNID);
        }

        String FARMID = entity.getFARMID();
        if (FARMID != null) {
            stmt.bindString(14, FARMID);
        }

        String BREEDQTY = entity.getBREEDQTY();
        if (BREEDQTY != null) {
            stmt.bindString(15, BREEDQTY);
        }
        // Always bound, as in the DatabaseStatement overload.
        stmt.bindLong(16, entity.getVERIFYMARK());
        stmt.bindLong(17, entity.getINSURANCECLAUSE());

        String ID = entity.getID();
        if (ID != null) {
            stmt.bindString(18, ID);
        }
        stmt.bindLong(19, entity.getINSTYPE());

        String UNIONFORMID = entity.getUNIONFORMID();
        if (UNIONFORMID != null) {
            stmt.bindString(20, UNIONFORMID);
        }
        stmt.bindLong(21, entity.getNOIDTYPE());
    }

    /**
     * Returns the key from the first of this entity's columns; offset is where those columns begin
     * in the cursor.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public BaseInfoBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity from columns offset..offset+20 in ordinal order. Nullable columns
        // are checked with isNull so SQL NULL becomes a null field; the four int columns are read
        // with getInt directly, relying on their NOT NULL constraint. For a row with NOID NULL and
        // INSTYPE 2 at offset 0, the entity gets NOID null and INSTYPE 2.
        BaseInfoBean entity = new BaseInfoBean(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // INSUREDUSERTYPE
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // INSUREDNAME
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // NOID
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // LINKMAN
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // TELEPHONE
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // ADDRESS
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // ANIMALTYPE
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // MONTHAGE
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // INSUREDQTY
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // INSUREDSTARTDATE
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // INSUREDENDDATE
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // TOWNID
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // FARMID
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // BREEDQTY
                cursor.getInt(offset + 15), // VERIFYMARK
                cursor.getInt(offset + 16), // INSURANCECLAUSE
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // ID
                cursor.getInt(offset + 18), // INSTYPE
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // UNIONFORMID
                cursor.getInt(offset + 20) // NOIDTYPE
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BaseInfoBean entity, int offset) {
        // Refreshes an existing entity in place with the same offsets and null handling as the
        // constructor-based readEntity; every field, the key included, is overwritten.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setINSUREDUSERTYPE(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setINSUREDNAME(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNOID(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLINKMAN(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTELEPHONE(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setADDRESS(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setANIMALTYPE(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMONTHAGE(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setINSUREDQTY(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setINSUREDSTARTDATE(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setINSUREDENDDATE(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setTOWNID(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setFARMID(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setBREEDQTY(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        // No isNull check on the int columns, matching the other readEntity.
        entity.setVERIFYMARK(cursor.getInt(offset + 15));
        entity.setINSURANCECLAUSE(cursor.getInt(offset + 16));
        entity.setID(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setINSTYPE(cursor.getInt(offset + 18));
        entity.setUNIONFORMID(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setNOIDTYPE(cursor.getInt(offset + 20));
    }

    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(BaseInfoBean entity, long rowId) {
        // rowId is the key SQLite generated for the inserted row; it becomes the entity's id and
        // the returned key.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(BaseInfoBean entity) {
        // A null entity gives a null key, and so does an entity whose id was never set.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True once the id is set, by the caller or by updateKeyAfterInsert; entity itself must be
     * non-null since getId() is called directly.
     */
    @Override
    public boolean hasKey(BaseInfoBean entity) {
        return entity.getId() != null;
    }

    /**
     * Declares entity objects changeable in place, as the id write-back and the in-place
     * readEntity need.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
