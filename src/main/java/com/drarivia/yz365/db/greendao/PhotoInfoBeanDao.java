/*
 * Maps PhotoInfoBean objects to rows of the PHOTO_INFO_BEAN SQLite table for greenDAO's
 * AbstractDao, which calls these methods during inserts, updates, loads and key lookups.
 * createTable and dropTable manage the schema. The bindValues pair writes an entity's fields into
 * a prepared statement, and readKey and the readEntity pair turn a cursor row back into a key or
 * an entity. One column order ties these together: for each of the twelve fields, the Properties
 * index, the CREATE TABLE position, the bind position (index plus one) and the cursor offset
 * (offset plus index) must agree. Every field is nullable, and SQLite fills in the "_id" key on
 * insert when it is absent.
 */
package com.drarivia.yz365.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.drarivia.yz365.db.PhotoInfoBean;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "PHOTO_INFO_BEAN".
*/
public class PhotoInfoBeanDao extends AbstractDao<PhotoInfoBean, Long> {

    public static final String TABLENAME = "PHOTO_INFO_BEAN";

    /**
     * Properties of entity PhotoInfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives the column index, Java type, property name, whether it is the
         * primary key, and the column name. The index must match the column's position in
         * createTable and the bind and cursor positions below.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Id and ID differ only in case. Id is the Long primary key stored in "_id", while ID is
         * an ordinary text column named ID with no key role.
         */
        public final static Property ID = new Property(1, String.class, "ID", false, "ID");
        /**
         * The property ZJ_PHOTO maps to column ZJ__PHOTO with a doubled underscore, as do the
         * three photo properties after it. Raw SQL must use those column names, while query
         * builders should use these constants.
         */
        public final static Property ZJ_PHOTO = new Property(2, String.class, "ZJ_PHOTO", false, "ZJ__PHOTO");
        public final static Property XC_PHOTO = new Property(3, String.class, "XC_PHOTO", false, "XC__PHOTO");
        public final static Property YYZZ_PHOTO = new Property(4, String.class, "YYZZ_PHOTO", false, "YYZZ__PHOTO");
        public final static Property YHK_PHOTO = new Property(5, String.class, "YHK_PHOTO", false, "YHK__PHOTO");
        public final static Property BANKCODE = new Property(6, String.class, "BANKCODE", false, "BANKCODE");
        public final static Property BANKACCOUNT = new Property(7, String.class, "BANKACCOUNT", false, "BANKACCOUNT");
        public final static Property BANKNAME = new Property(8, String.class, "BANKNAME", false, "BANKNAME");
        public final static Property BANKADDRESS = new Property(9, String.class, "BANKADDRESS", false, "BANKADDRESS");
        public final static Property BANKPROVINCE = new Property(10, String.class, "BANKPROVINCE", false, "BANKPROVINCE");
        public final static Property BANKCITY = new Property(11, String.class, "BANKCITY", false, "BANKCITY");
    }


    /**
     * Both constructors pass the config, which carries the table name and column list, to
     * AbstractDao; the second also ties the DAO to a DaoSession.
     */
    public PhotoInfoBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public PhotoInfoBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert that leaves it unbound gets a
        // rowid larger than any used before in this table. All other columns are plain TEXT with
        // no constraints.
        db.execSQL("CREATE TABLE " + constraint + "\"PHOTO_INFO_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ID\" TEXT," + // 1: ID
                "\"ZJ__PHOTO\" TEXT," + // 2: ZJ_PHOTO
                "\"XC__PHOTO\" TEXT," + // 3: XC_PHOTO
                "\"YYZZ__PHOTO\" TEXT," + // 4: YYZZ_PHOTO
                "\"YHK__PHOTO\" TEXT," + // 5: YHK_PHOTO
                "\"BANKCODE\" TEXT," + // 6: BANKCODE
                "\"BANKACCOUNT\" TEXT," + // 7: BANKACCOUNT
                "\"BANKNAME\" TEXT," + // 8: BANKNAME
                "\"BANKADDRESS\" TEXT," + // 9: BANKADDRESS
                "\"BANKPROVINCE\" TEXT," + // 10: BANKPROVINCE
                "\"BANKCITY\" TEXT);"); // 11: BANKCITY
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // Passing ifExists true keeps the drop from failing when the table was never created.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PHOTO_INFO_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Writes the entity into a statement whose twelve parameters follow the createTable column
     * order, so parameter n receives the field with Property index n minus 1.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PhotoInfoBean entity) {
        // Clearing first matters when the statement is reused: a field that is null now is skipped
        // below, and without the clear it would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();
 
        // A null id is left unbound, so SQLite assigns a fresh rowid for "_id";
        // updateKeyAfterInsert then copies that rowid back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String ID = entity.getID();
        if (ID != null) {
            stmt.bindString(2, ID);
        }
 
        String ZJ_PHOTO = entity.getZJ_PHOTO();
        if (ZJ_PHOTO != null) {
            stmt.bindString(3, ZJ_PHOTO);
        }
 
        String XC_PHOTO = entity.getXC_PHOTO();
        if (XC_PHOTO != null) {
            stmt.bindString(4, XC_PHOTO);
        }
 
        String YYZZ_PHOTO = entity.getYYZZ_PHOTO();
        if (YYZZ_PHOTO != null) {
            stmt.bindString(5, YYZZ_PHOTO);
        }
 
        String YHK_PHOTO = entity.getYHK_PHOTO();
        if (YHK_PHOTO != null) {
            stmt.bindString(6, YHK_PHOTO);
        }
 
        String BANKCODE = entity.getBANKCODE();
        if (BANKCODE != null) {
            stmt.bindString(7, BANKCODE);
        }
 
        String BANKACCOUNT = entity.getBANKACCOUNT();
        if (BANKACCOUNT != null) {
            stmt.bindString(8, BANKACCOUNT);
        }
 
        String BANKNAME = entity.getBANKNAME();
        if (BANKNAME != null) {
            stmt.bindString(9, BANKNAME);
        }
 
        String BANKADDRESS = entity.getBANKADDRESS();
        if (BANKADDRESS != null) {
            stmt.bindString(10, BANKADDRESS);
        }
 
        String BANKPROVINCE = entity.getBANKPROVINCE();
        if (BANKPROVINCE != null) {
            stmt.bindString(11, BANKPROVINCE);
        }
 
        String BANKCITY = entity.getBANKCITY();
        if (BANKCITY != null) {
            stmt.bindString(12, BANKCITY);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload but against Android's SQLiteStatement
     * directly; any change to columns or positions has to be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PhotoInfoBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String ID = entity.getID();
        if (ID != null) {
            stmt.bindString(2, ID);
        }
 
        String ZJ_PHOTO = entity.getZJ_PHOTO();
        if (ZJ_PHOTO != null) {
            stmt.bindString(3, ZJ_PHOTO);
        }
 
        String XC_PHOTO = entity.getXC_PHOTO();
        if (XC_PHOTO != null) {
            stmt.bindString(4, XC_PHOTO);
        }
 
        String YYZZ_PHOTO = entity.getYYZZ_PHOTO();
        if (YYZZ_PHOTO != null) {
            stmt.bindString(5, YYZZ_PHOTO);
        }
 
        String YHK_PHOTO = entity.getYHK_PHOTO();
        if (YHK_PHOTO != null) {
            stmt.bindString(6, YHK_PHOTO);
        }
 
        String BANKCODE = entity.getBANKCODE();
        if (BANKCODE != null) {
            stmt.bindString(7, BANKCODE);
        }
 
        String BANKACCOUNT = entity.getBANKACCOUNT();
        if (BANKACCOUNT != null) {
            stmt.bindString(8, BANKACCOUNT);
        }
 
        String BANKNAME = entity.getBANKNAME();
        if (BANKNAME != null) {
            stmt.bindString(9, BANKNAME);
        }
 
        String BANKADDRESS = entity.getBANKADDRESS();
        if (BANKADDRESS != null) {
            stmt.bindString(10, BANKADDRESS);
        }
 
        String BANKPROVINCE = entity.getBANKPROVINCE();
        if (BANKPROVINCE != null) {
            stmt.bindString(11, BANKPROVINCE);
        }
 
        String BANKCITY = entity.getBANKCITY();
        if (BANKCITY != null) {
            stmt.bindString(12, BANKCITY);
        }
    }

    /**
     * Reads only the key column at offset; a NULL there yields null rather than whatever getLong
     * would return for NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * offset is the cursor column holding the first field, so rows whose columns for this table do
     * not start at 0 can still be read; with offset 5, id comes from column 5 and BANKCITY from
     * column 16.
     */
    @Override
    public PhotoInfoBean readEntity(Cursor cursor, int offset) {
        PhotoInfoBean entity = new PhotoInfoBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ZJ_PHOTO
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // XC_PHOTO
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // YYZZ_PHOTO
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // YHK_PHOTO
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // BANKCODE
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // BANKACCOUNT
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // BANKNAME
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // BANKADDRESS
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // BANKPROVINCE
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // BANKCITY
        );
        return entity;
    }
     
    /**
     * Refills an existing instance instead of allocating one. Every field is overwritten, so a
     * NULL column sets the field to null rather than leaving its old value.
     */
    @Override
    public void readEntity(Cursor cursor, PhotoInfoBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setZJ_PHOTO(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setXC_PHOTO(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setYYZZ_PHOTO(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setYHK_PHOTO(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBANKCODE(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBANKACCOUNT(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBANKNAME(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setBANKADDRESS(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setBANKPROVINCE(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setBANKCITY(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    /**
     * Receives the rowid SQLite assigned on insert; because "_id" is INTEGER PRIMARY KEY the rowid
     * is the key, so it is stored in the entity and returned.
     */
    @Override
    protected final Long updateKeyAfterInsert(PhotoInfoBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * A null entity gives a null key here instead of an exception.
     */
    @Override
    public Long getKey(PhotoInfoBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences the entity, so the entity must be non-null. An entity whose
     * id is still null counts as having no key yet.
     */
    @Override    
    public boolean hasKey(PhotoInfoBean entity) {
        return entity.getId() != null;
    }

    /**
     * Returns true; the entity's setters are what updateKeyAfterInsert and the in-place readEntity
     * use to change an existing instance.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
