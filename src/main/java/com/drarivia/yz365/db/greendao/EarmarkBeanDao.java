/*
 * Maps EarmarkBean objects to rows of the EARMARK_BEAN table, keyed by a Long in the _id column.
 * The static methods build and drop the table. The bindValues pair copies an entity's nine fields
 * into statement parameters 1 to 9, and the readEntity pair rebuilds or refills an entity from
 * cursor columns starting at a given offset. Parameter positions, cursor offsets, Properties
 * ordinals and the CREATE TABLE column order all follow one sequence, so a new column must be
 * added in each of these places.
 */
package com.drarivia.yz365.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.drarivia.yz365.db.EarmarkBean;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "EARMARK_BEAN".
*/
public class EarmarkBeanDao extends AbstractDao<EarmarkBean, Long> {

    public static final String TABLENAME = "EARMARK_BEAN";

    /**
     * Properties of entity EarmarkBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name; the
         * ordinal equals the column's position in CREATE TABLE and its cursor offset.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TaskId = new Property(1, String.class, "TaskId", false, "TASK_ID");
        public final static Property Oper = new Property(2, Integer.class, "Oper", false, "OPER");
        public final static Property IsPay = new Property(3, Integer.class, "IsPay", false, "IS_PAY");
        public final static Property Earmark = new Property(4, String.class, "earmark", false, "EARMARK");
        public final static Property Heigh = new Property(5, String.class, "heigh", false, "HEIGH");
        public final static Property Weight = new Property(6, String.class, "weight", false, "WEIGHT");
        public final static Property Date = new Property(7, String.class, "date", false, "DATE");
        /**
         * Uses primitive int, unlike the boxed fields above, to match the NOT NULL column.
         */
        public final static Property LengthLevel = new Property(8, int.class, "lengthLevel", false, "LENGTH_LEVEL");
    }


    public EarmarkBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public EarmarkBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "EARMARK_BEAN"
        // (...) and does nothing if the table exists; with false it fails in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // EARMARK is UNIQUE, so a plain insert of a second row with the same non-null earmark
        // fails with a constraint error, while SQLite lets any number of rows hold NULL there.
        db.execSQL("CREATE TABLE " + constraint + "\"EARMARK_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TASK_ID\" TEXT," + // 1: TaskId
                "\"OPER\" INTEGER," + // 2: Oper
                "\"IS_PAY\" INTEGER," + // 3: IsPay
                "\"EARMARK\" TEXT UNIQUE ," + // 4: earmark
                "\"HEIGH\" TEXT," + // 5: heigh
                "\"WEIGHT\" TEXT," + // 6: weight
                "\"DATE\" TEXT," + // 7: date
                "\"LENGTH_LEVEL\" INTEGER NOT NULL );"); // 8: lengthLevel
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false the statement fails if the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EARMARK_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EarmarkBean entity) {
        // Statements are reused across entities, so clearing first stops a null field from
        // inheriting the previous entity's value; unbound parameters are written as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so SQLite assigns the next AUTOINCREMENT value on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String TaskId = entity.getTaskId();
        if (TaskId != null) {
            stmt.bindString(2, TaskId);
        }
 
        Integer Oper = entity.getOper();
        if (Oper != null) {
            stmt.bindLong(3, Oper);
        }
 
        Integer IsPay = entity.getIsPay();
        if (IsPay != null) {
            stmt.bindLong(4, IsPay);
        }
 
        String earmark = entity.getEarmark();
        if (earmark != null) {
            stmt.bindString(5, earmark);
        }
 
        String heigh = entity.getHeigh();
        if (heigh != null) {
            stmt.bindString(6, heigh);
        }
 
        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(7, weight);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(8, date);
        }
        // lengthLevel is a primitive, so it is bound every time and always satisfies the NOT NULL
        // column.
        stmt.bindLong(9, entity.getLengthLevel());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, EarmarkBean entity) {
        // Same binding for the plain Android statement type; the two methods must change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String TaskId = entity.getTaskId();
        if (TaskId != null) {
            stmt.bindString(2, TaskId);
        }
 
        Integer Oper = entity.getOper();
        if (Oper != null) {
            stmt.bindLong(3, Oper);
        }
 
        Integer IsPay = entity.getIsPay();
        if (IsPay != null) {
            stmt.bindLong(4, IsPay);
        }
 
        String earmark = entity.getEarmark();
        if (earmark != null) {
            stmt.bindString(5, earmark);
        }
 
        String heigh = entity.getHeigh();
        if (heigh != null) {
            stmt.bindString(6, heigh);
        }
 
        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(7, weight);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(8, date);
        }
        stmt.bindLong(9, entity.getLengthLevel());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this table's first column in the cursor: 0 for a plain query,
        // larger when other columns come first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public EarmarkBean readEntity(Cursor cursor, int offset) {
        // Arguments follow column order; each nullable column is checked with isNull because
        // getLong or getInt can return 0 for NULL rather than null.
        EarmarkBean entity = new EarmarkBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // TaskId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // Oper
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // IsPay
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // earmark
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // heigh
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // weight
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // date
            cursor.getInt(offset + 8) // lengthLevel
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, EarmarkBean entity, int offset) {
        // Fills an existing instance in place instead of creating one, with the same field order
        // and null handling as the constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTaskId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOper(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setIsPay(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setEarmark(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHeigh(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setWeight(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDate(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // No isNull check here because the column is NOT NULL and the setter takes a primitive
        // int.
        entity.setLengthLevel(cursor.getInt(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(EarmarkBean entity, long rowId) {
        // The rowid SQLite returns is the _id value, since an INTEGER PRIMARY KEY column aliases
        // the rowid; storing it lets the entity be updated or deleted by key afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(EarmarkBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(EarmarkBean entity) {
        // A bean with a null id counts as not yet stored.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets update() write changed fields back to the existing row matched by
        // _id.
        return true;
    }
    
}
