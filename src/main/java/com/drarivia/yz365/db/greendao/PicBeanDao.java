/*
 * Maps PicBean objects to rows of the PIC_BEAN SQLite table for greenDAO's AbstractDao, which
 * drives these methods on insert, update, load and key lookup. createTable and dropTable manage
 * the schema. The bindValues pair writes an entity into a prepared statement, and readKey and the
 * readEntity pair rebuild a key or an entity from a cursor row. Eighteen columns share one order
 * across Properties indexes, CREATE TABLE, bind positions (index plus one) and cursor offsets
 * (offset plus index). BaseFileName is required: it is declared NOT NULL and is bound and read
 * without a null check. Md5 and unique carry UNIQUE constraints that reject a second row with the
 * same non-null value.
 */
package com.drarivia.yz365.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.drarivia.yz365.db.PicBean;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "PIC_BEAN".
*/
public class PicBeanDao extends AbstractDao<PicBean, Long> {

    public static final String TABLENAME = "PIC_BEAN";

    /**
     * Properties of entity PicBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives the column index, Java type, property name, key flag and column
         * name. Property names map to upper-case column names with underscores between words, so
         * TaskId is stored in TASK_ID and NeedCompression in NEED_COMPRESSION.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TaskId = new Property(1, String.class, "TaskId", false, "TASK_ID");
        public final static Property TaskType = new Property(2, String.class, "TaskType", false, "TASK_TYPE");
        public final static Property TokenId = new Property(3, String.class, "TokenId", false, "TOKEN_ID");
        /**
         * Integer properties live in INTEGER columns. They are bound with bindLong, with the
         * Integer unboxed and widened to long, and read back with getInt.
         */
        public final static Property ResourceType = new Property(4, Integer.class, "ResourceType", false, "RESOURCE_TYPE");
        /**
         * The constant is Position but the property name is lower-case "position"; query code
         * should reference the constant rather than either spelling.
         */
        public final static Property Position = new Property(5, Integer.class, "position", false, "POSITION");
        public final static Property Oper = new Property(6, Integer.class, "Oper", false, "OPER");
        public final static Property Source = new Property(7, Integer.class, "Source", false, "SOURCE");
        public final static Property EarNumber = new Property(8, String.class, "EarNumber", false, "EAR_NUMBER");
        /**
         * BaseFileName is the one field besides the key that cannot be NULL in the table; see the
         * unconditional bind and read below.
         */
        public final static Property BaseFileName = new Property(9, String.class, "BaseFileName", false, "BASE_FILE_NAME");
        public final static Property SrcName = new Property(10, String.class, "srcName", false, "SRC_NAME");
        public final static Property NetFileName = new Property(11, String.class, "NetFileName", false, "NET_FILE_NAME");
        /**
         * Md5 maps to a UNIQUE column, so two stored rows cannot share the same non-null Md5
         * value.
         */
        public final static Property Md5 = new Property(12, String.class, "Md5", false, "MD5");
        /**
         * date is kept as TEXT; the string is stored and returned exactly as given, with no date
         * conversion here.
         */
        public final static Property Date = new Property(13, String.class, "date", false, "DATE");
        public final static Property Status = new Property(14, Integer.class, "status", false, "STATUS");
        public final static Property NeedCompression = new Property(15, Integer.class, "needCompression", false, "NEED_COMPRESSION");
        public final static Property Reason = new Property(16, String.class, "reason", false, "REASON");
        /**
         * The column is literally named UNIQUE, an SQL keyword. createTable quotes every column
         * name, which is what lets this one work, and raw SQL must quote it as well. The column
         * itself also carries a UNIQUE constraint.
         */
        public final static Property Unique = new Property(17, String.class, "unique", false, "UNIQUE");
    }


    /**
     * Both constructors pass the config, carrying table name and columns, to AbstractDao; the
     * second also ties the DAO to a DaoSession.
     */
    public PicBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public PicBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so it does
        // nothing when the table already exists instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here defines the positions used everywhere else. SQLite allows several
        // NULLs in a UNIQUE column, so only a repeated non-null MD5 or UNIQUE value makes an
        // insert or update fail.
        db.execSQL("CREATE TABLE " + constraint + "\"PIC_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TASK_ID\" TEXT," + // 1: TaskId
                "\"TASK_TYPE\" TEXT," + // 2: TaskType
                "\"TOKEN_ID\" TEXT," + // 3: TokenId
                "\"RESOURCE_TYPE\" INTEGER," + // 4: ResourceType
                "\"POSITION\" INTEGER," + // 5: position
                "\"OPER\" INTEGER," + // 6: Oper
                "\"SOURCE\" INTEGER," + // 7: Source
                "\"EAR_NUMBER\" TEXT," + // 8: EarNumber
                "\"BASE_FILE_NAME\" TEXT NOT NULL ," + // 9: BaseFileName
                "\"SRC_NAME\" TEXT," + // 10: srcName
                "\"NET_FILE_NAME\" TEXT," + // 11: NetFileName
                "\"MD5\" TEXT UNIQUE ," + // 12: Md5
                "\"DATE\" TEXT," + // 13: date
                "\"STATUS\" INTEGER," + // 14: status
                "\"NEED_COMPRESSION\" INTEGER," + // 15: needCompression
                "\"REASON\" TEXT," + // 16: reason
                "\"UNIQUE\" TEXT UNIQUE );"); // 17: unique
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // Passing ifExists true keeps the drop from failing when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PIC_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Fills the eighteen parameters in createTable order; parameter n gets the field with Property
     * index n minus 1, for example Md5 at index 12 goes to parameter 13.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PicBean entity) {
        // Needed when the statement is reused: null fields are skipped below, and without clearing
        // they would keep the previous entity's values instead of becoming NULL.
        stmt.clearBindings();
 
        // A null id stays unbound, so SQLite assigns a new rowid for "_id"; updateKeyAfterInsert
        // then copies it back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String TaskId = entity.getTaskId();
        if (TaskId != null) {
            stmt.bindString(2, TaskId);
        }
 
        String TaskType = entity.getTaskType();
        if (TaskType != null) {
            stmt.bindString(3, TaskType);
        }
 
        String TokenId = entity.getTokenId();
        if (TokenId != null) {
            stmt.bindString(4, TokenId);
        }
 
        // Integer fields go through bindLong; a value such as 3 is bound as the long 3 and comes
        // back through getInt unchanged.
        Integer ResourceType = entity.getResourceType();
        if (ResourceType != null) {
            stmt.bindLong(5, ResourceType);
        }
 
        Integer position = entity.getPosition();
        if (position != null) {
            stmt.bindLong(6, position);
        }
 
        Integer Oper = entity.getOper();
        if (Oper != null) {
            stmt.bindLong(7, Oper);
        }
 
        Integer Source = entity.getSource();
        if (Source != null) {
            stmt.bindLong(8, Source);
        }
 
        String EarNumber = entity.getEarNumber();
        if (EarNumber != null) {
            stmt.bindString(9, EarNumber);
        }
 
        // No null check here, so getBaseFileName must be non-null before insert or update.
        // Android's bindString rejects null with IllegalArgumentException, and a NULL would also
        // break the NOT NULL column.
        stmt.bindString(10, entity.getBaseFileName());
 
        String srcName = entity.getSrcName();
        if (srcName != null) {
            stmt.bindString(11, srcName);
        }
 
        String NetFileName = entity.getNetFileName();
        if (NetFileName != null) {
            stmt.bindString(12, NetFileName);
        }
 
        // A non-null Md5 already stored in another row makes the insert or update fail with a
        // UNIQUE constraint error; a null Md5 is left unbound and never collides.
        String Md5 = entity.getMd5();
        if (Md5 != null) {
            stmt.bindString(13, Md5);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(14, date);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(15, status);
        }
 
        Integer needCompression = entity.getNeedCompression();
        if (needCompression != null) {
            stmt.bindLong(16, needCompression);
        }
 
        String reason = entity.getReason();
        if (reason != null) {
            stmt.bindString(17, reason);
        }
 
        // Same UNIQUE rule as Md5: a repeated non-null value fails, and null is allowed on any
        // number of rows.
        String unique = entity.getUnique();
        if (unique != null) {
            stmt.bindString(18, unique);
        }

    }

    /**
     * Mirror of the DatabaseStatement overload for Android's SQLiteStatement; both must keep
     * identical columns, positions and null handling.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PicBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String TaskId = entity.getTaskId();
        if (TaskId != null) {
            stmt.bindString(2, TaskId);
        }
 
        String TaskType = entity.getTaskType();
        if (TaskType != null) {
            stmt.bindString(3, TaskType);
        }
 
        String TokenId = entity.getTokenId();
        if (TokenId != null) {
            stmt.bindString(4, TokenId);
        }
 
        Integer ResourceType = entity.getResourceType();
        if (ResourceType != null) {
            stmt.bindLong(5, ResourceType);
        }
 
        Integer position = entity.getPosition();
        if (position != null) {
            stmt.bindLong(6, position);
        }
 
        Integer Oper = entity.getOper();
        if (Oper != null) {
            stmt.bindLong(7, Oper);
        }
 
        Integer Source = entity.getSource();
        if (Source != null) {
            stmt.bindLong(8, Source);
        }
 
        String EarNumber = entity.getEarNumber();
        if (EarNumber != null) {
            stmt.bindString(9, EarNumber);
        }
 
        // BaseFileName must be non-null here for the same reason as in the other overload.
        stmt.bindString(10, entity.getBaseFileName());
 
        String srcName = entity.getSrcName();
        if (srcName != null) {
            stmt.bindString(11, srcName);
        }
 
        String NetFileName = entity.getNetFileName();
        if (NetFileName != null) {
            stmt.bindString(12, NetFileName);
        }
 
        String Md5 = entity.getMd5();
        if (Md5 != null) {
            stmt.bindString(13, Md5);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(14, date);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(15, status);
        }
 
        Integer needCompression = entity.getNeedCompression();
        if (needCompression != null) {
            stmt.bindLong(16, needCompression);
        }
 
        String reason = entity.getReason();
        if (reason != null) {
            stmt.bindString(17, reason);
        }
 
        String unique = entity.getUnique();
        if (unique != null) {
            stmt.bindString(18, unique);
        }
    }

    /**
     * Reads only the "_id" column at offset, mapping NULL to null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * offset is the cursor column of the first field, so the row need not start at column 0; with
     * offset 3, id is column 3, BaseFileName column 12 and unique column 20. Integer columns use
     * getInt and text columns use getString.
     */
    @Override
    public PicBean readEntity(Cursor cursor, int offset) {
        // BaseFileName, the tenth argument, is read with a plain getString and no isNull check,
        // relying on the NOT NULL column.
        PicBean entity = new PicBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // TaskId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // TaskType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // TokenId
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // ResourceType
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // position
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // Oper
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // Source
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // EarNumber
            cursor.getString(offset + 9), // BaseFileName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // srcName
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // NetFileName
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // Md5
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // date
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // status
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // needCompression
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // reason
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // unique
        );
        return entity;
    }
     
    /**
     * Refills an existing instance; every field is overwritten, so a NULL column sets the matching
     * field to null rather than keeping its old value.
     */
    @Override
    public void readEntity(Cursor cursor, PicBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTaskId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTaskType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTokenId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setResourceType(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setPosition(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setOper(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setSource(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setEarNumber(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // Read without isNull, as in the constructor path, because the column cannot hold NULL.
        entity.setBaseFileName(cursor.getString(offset + 9));
        entity.setSrcName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setNetFileName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setMd5(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setDate(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setStatus(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setNeedCompression(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setReason(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setUnique(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
     }
    
    /**
     * Receives the rowid SQLite assigned on insert; since "_id" is INTEGER PRIMARY KEY that rowid
     * is the key, so it is stored in the entity and returned.
     */
    @Override
    protected final Long updateKeyAfterInsert(PicBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * A null entity yields a null key rather than an exception.
     */
    @Override
    public Long getKey(PicBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Dereferences the entity, so the entity must be non-null; an id that is still null means the
     * entity has no key yet.
     */
    @Override    
    public boolean hasKey(PicBean entity) {
        return entity.getId() != null;
    }

    /**
     * Returns true; updateKeyAfterInsert and the in-place readEntity both change an existing
     * instance through its setters.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
