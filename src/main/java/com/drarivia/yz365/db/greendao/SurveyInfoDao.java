/*
 * Maps SurveyInfo objects to rows of the SQLite table SURVEY_INFO for greenDAO's AbstractDao,
 * which calls back into this class to create or drop the table, bind an entity's fields to a
 * statement, and build or refresh entities from cursor rows. All 48 columns share one fixed order:
 * the Properties ordinal, the position in the CREATE TABLE statement, the cursor offset in
 * readEntity and the bind index minus one in bindValues all agree. A column that is added or moved
 * must therefore change in every one of these places together. The key is the autoincrement _id
 * column, which inserts leave unbound when the entity has no id; updateKeyAfterInsert then copies
 * the assigned row id back onto the entity.
 */
package com.drarivia.yz365.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.drarivia.yz365.db.SurveyInfo;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;

/**
 * DAO for table "SURVEY_INFO".
 */
public class SurveyInfoDao extends AbstractDao<SurveyInfo, Long> {

    /**
     * Table name exposed for callers; createTable and dropTable spell the quoted name out
     * themselves, so renaming the table means changing all three strings together.
     */
    public static final String TABLENAME = "SURVEY_INFO";

    /**
     * Properties of entity SurveyInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes an ordinal, a Java type, the entity field name, a primary-key flag
         * and the column name. The ordinal is the column's zero-based position in createTable and
         * in the cursor read by readEntity. Id is the only property flagged as the primary key,
         * and it maps to the column "_id" rather than an upper-cased name.
         */
        public final static org.greenrobot.greendao.Property Id = new org.greenrobot.greendao.Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinal 1 is read from cursor offset 1 and bound at statement index 2; every later
         * property keeps the same plus-one relation between ordinal and bind index.
         */
        public final static org.greenrobot.greendao.Property BillId = new org.greenrobot.greendao.Property(1, String.class, "billId", false, "BILL_ID");
        public final static org.greenrobot.greendao.Property BillCode = new org.greenrobot.greendao.Property(2, String.class, "billCode", false, "BILL_CODE");
        public final static org.greenrobot.greendao.Property ScenePhotos = new org.greenrobot.greendao.Property(3, String.class, "scenePhotos", false, "SCENE_PHOTOS");
        /**
         * The Java field name here is the case-sensitive string "pathYZH", while the SQL column is
         * PATH_YZH; query builders reference the property object, so both must stay as declared.
         */
        public final static org.greenrobot.greendao.Property PathYZH = new org.greenrobot.greendao.Property(4, String.class, "pathYZH", false, "PATH_YZH");
        public final static org.greenrobot.greendao.Property PathBX = new org.greenrobot.greendao.Property(5, String.class, "pathBX", false, "PATH_BX");
        public final static org.greenrobot.greendao.Property PathFY = new org.greenrobot.greendao.Property(6, String.class, "pathFY", false, "PATH_FY");
        public final static org.greenrobot.greendao.Property PathSJ = new org.greenrobot.greendao.Property(7, String.class, "pathSJ", false, "PATH_SJ");
        public final static org.greenrobot.greendao.Property PathQM5 = new org.greenrobot.greendao.Property(8, String.class, "pathQM5", false, "PATH_QM5");
        public final static org.greenrobot.greendao.Property PathQM6 = new org.greenrobot.greendao.Property(9, String.class, "pathQM6", false, "PATH_QM6");
        public final static org.greenrobot.greendao.Property PathQM7 = new org.greenrobot.greendao.Property(10, String.class, "pathQM7", false, "PATH_QM7");
        /**
         * Declared as String, so values such as counts are stored as TEXT and compare as text in
         * SQL, not as numbers.
         */
        public final static org.greenrobot.greendao.Property DeathNumber = new org.greenrobot.greendao.Property(11, String.class, "deathNumber", false, "DEATH_NUMBER");
        public final static org.greenrobot.greendao.Property Latitude = new org.greenrobot.greendao.Property(12, String.class, "latitude", false, "LATITUDE");
        public final static org.greenrobot.greendao.Property Longitude = new org.greenrobot.greendao.Property(13, String.class, "longitude", false, "LONGITUDE");
        public final static org.greenrobot.greendao.Property HaveNumber = new org.greenrobot.greendao.Property(14, String.class, "haveNumber", false, "HAVE_NUMBER");
        public final static org.greenrobot.greendao.Property WhyDeath = new org.greenrobot.greendao.Property(15, String.class, "whyDeath", false, "WHY_DEATH");
        public final static org.greenrobot.greendao.Property AdminEarmark = new org.greenrobot.greendao.Property(16, String.class, "adminEarmark", false, "ADMIN_EARMARK");
        public final static org.greenrobot.greendao.Property BillType = new org.greenrobot.greendao.Property(17, String.class, "billType", false, "BILL_TYPE");
        public final static org.greenrobot.greendao.Property AnimalType = new org.greenrobot.greendao.Property(18, String.class, "animalType", false, "ANIMAL_TYPE");
        public final static org.greenrobot.greendao.Property FarmName = new org.greenrobot.greendao.Property(19, String.class, "farmName", false, "FARM_NAME");
        public final static org.greenrobot.greendao.Property LinkMan = new org.greenrobot.greendao.Property(20, String.class, "linkMan", false, "LINK_MAN");
        public final static org.greenrobot.greendao.Property Phone = new org.greenrobot.greendao.Property(21, String.class, "phone", false, "PHONE");
        public final static org.greenrobot.greendao.Property IsIns = new org.greenrobot.greendao.Property(22, String.class, "isIns", false, "IS_INS");
        public final static org.greenrobot.greendao.Property FormDataId = new org.greenrobot.greendao.Property(23, String.class, "formDataId", false, "FORM_DATA_ID");
        public final static org.greenrobot.greendao.Property InsuranceCode = new org.greenrobot.greendao.Property(24, String.class, "insuranceCode", false, "INSURANCE_CODE");
        public final static org.greenrobot.greendao.Property DeclareNumber = new org.greenrobot.greendao.Property(25, String.class, "declareNumber", false, "DECLARE_NUMBER");
        public final static org.greenrobot.greendao.Property DeclareDate = new org.greenrobot.greendao.Property(26, String.class, "declareDate", false, "DECLARE_DATE");
        public final static org.greenrobot.greendao.Property IdNumber = new org.greenrobot.greendao.Property(27, String.class, "idNumber", false, "ID_NUMBER");
        public final static org.greenrobot.greendao.Property ClaimsNumber = new org.greenrobot.greendao.Property(28, String.class, "claimsNumber", false, "CLAIMS_NUMBER");
        /**
         * The field name starts with a capital S, unlike most other fields, but the column is
         * still STUBS_NUMBER; the getter and setter used in bindValues and readEntity follow the
         * field name.
         */
        public final static org.greenrobot.greendao.Property StubsNumber = new org.greenrobot.greendao.Property(29, String.class, "StubsNumber", false, "STUBS_NUMBER");
        public final static org.greenrobot.greendao.Property InsurType = new org.greenrobot.greendao.Property(30, String.class, "insurType", false, "INSUR_TYPE");
        public final static org.greenrobot.greendao.Property UserId = new org.greenrobot.greendao.Property(31, String.class, "userId", false, "USER_ID");
        public final static org.greenrobot.greendao.Property FarmId = new org.greenrobot.greendao.Property(32, String.class, "farmId", false, "FARM_ID");
        /**
         * One of the Integer properties; these are stored in INTEGER columns, bound with bindLong
         * and read back with getInt.
         */
        public final static org.greenrobot.greendao.Property EARMARKTYPE = new org.greenrobot.greendao.Property(33, Integer.class, "EARMARKTYPE", false, "EARMARKTYPE");
        public final static org.greenrobot.greendao.Property EARMARKTYPE2 = new org.greenrobot.greendao.Property(34, Integer.class, "EARMARKTYPE2", false, "EARMARKTYPE2");
        /**
         * Field name "IsFlash" maps to column IS_FLASH, so the SQL column name and the Java field
         * name differ in both case and underscore.
         */
        public final static org.greenrobot.greendao.Property IsFlash = new org.greenrobot.greendao.Property(35, Integer.class, "IsFlash", false, "IS_FLASH");
        public final static org.greenrobot.greendao.Property IsPiglet = new org.greenrobot.greendao.Property(36, Integer.class, "IsPiglet", false, "IS_PIGLET");
        public final static org.greenrobot.greendao.Property PigletQty = new org.greenrobot.greendao.Property(37, Integer.class, "PigletQty", false, "PIGLET_QTY");
        public final static org.greenrobot.greendao.Property PayObjectCode = new org.greenrobot.greendao.Property(38, String.class, "payObjectCode", false, "PAY_OBJECT_CODE");
        /**
         * Declared with the boxed Integer type, yet its column is the only one created NOT NULL,
         * and the binding and reading code treat it as always present.
         */
        public final static org.greenrobot.greendao.Property Type = new org.greenrobot.greendao.Property(39, Integer.class, "type", false, "TYPE");
        public final static org.greenrobot.greendao.Property InsuranceClause = new org.greenrobot.greendao.Property(40, String.class, "insuranceClause", false, "INSURANCE_CLAUSE");
        /**
         * Field and column share the same upper-case name CLAUSEID, so no underscore is inserted
         * here as it is for mixed-case names.
         */
        public final static org.greenrobot.greendao.Property CLAUSEID = new org.greenrobot.greendao.Property(41, Integer.class, "CLAUSEID", false, "CLAUSEID");
        public final static org.greenrobot.greendao.Property Handling = new org.greenrobot.greendao.Property(42, String.class, "handling", false, "HANDLING");
        public final static org.greenrobot.greendao.Property CheckDate = new org.greenrobot.greendao.Property(43, String.class, "checkDate", false, "CHECK_DATE");
        public final static org.greenrobot.greendao.Property ExtendInfo = new org.greenrobot.greendao.Property(44, String.class, "ExtendInfo", false, "EXTEND_INFO");
        public final static org.greenrobot.greendao.Property SURVEYDATE = new org.greenrobot.greendao.Property(45, String.class, "SURVEYDATE", false, "SURVEYDATE");
        /**
         * Field "RecordId" maps to column RECORD_ID; it is an Integer column bound at index 47.
         */
        public final static org.greenrobot.greendao.Property RecordId = new org.greenrobot.greendao.Property(46, Integer.class, "RecordId", false, "RECORD_ID");
        /**
         * Highest ordinal, 47, so the table has 48 columns and bind indices run from 1 to 48.
         */
        public final static org.greenrobot.greendao.Property Transfer_sn = new org.greenrobot.greendao.Property(47, Integer.class, "transfer_sn", false, "TRANSFER_SN");
    }


    /**
     * Builds the DAO from a configuration alone, with no session attached.
     */
    public SurveyInfoDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    /**
     * Variant that also hands the owning DaoSession to AbstractDao, so entities loaded here can be
     * tied to that session.
     */
    public SurveyInfoDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes a no-op when the table already exists; with
        // false, SQLite raises an error if the table is present.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order in this statement defines the ordinals; _id as INTEGER PRIMARY KEY
        // AUTOINCREMENT makes SQLite assign a rising id whenever the inserted _id is NULL, and
        // TYPE is the single NOT NULL column.
        db.execSQL("CREATE TABLE " + constraint + "\"SURVEY_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BILL_ID\" TEXT," + // 1: billId
                "\"BILL_CODE\" TEXT," + // 2: billCode
                "\"SCENE_PHOTOS\" TEXT," + // 3: scenePhotos
                "\"PATH_YZH\" TEXT," + // 4: pathYZH
                "\"PATH_BX\" TEXT," + // 5: pathBX
                "\"PATH_FY\" TEXT," + // 6: pathFY
                "\"PATH_SJ\" TEXT," + // 7: pathSJ
                "\"PATH_QM5\" TEXT," + // 8: pathQM5
                "\"PATH_QM6\" TEXT," + // 9: pathQM6
                "\"PATH_QM7\" TEXT," + // 10: pathQM7
                "\"DEATH_NUMBER\" TEXT," + // 11: deathNumber
                "\"LATITUDE\" TEXT," + // 12: latitude
                "\"LONGITUDE\" TEXT," + // 13: longitude
                "\"HAVE_NUMBER\" TEXT," + // 14: haveNumber
                "\"WHY_DEATH\" TEXT," + // 15: whyDeath
                "\"ADMIN_EARMARK\" TEXT," + // 16: adminEarmark
                "\"BILL_TYPE\" TEXT," + // 17: billType
                "\"ANIMAL_TYPE\" TEXT," + // 18: animalType
                "\"FARM_NAME\" TEXT," + // 19: farmName
                "\"LINK_MAN\" TEXT," + // 20: linkMan
                "\"PHONE\" TEXT," + // 21: phone
                "\"IS_INS\" TEXT," + // 22: isIns
                "\"FORM_DATA_ID\" TEXT," + // 23: formDataId
                "\"INSURANCE_CODE\" TEXT," + // 24: insuranceCode
                "\"DECLARE_NUMBER\" TEXT," + // 25: declareNumber
                "\"DECLARE_DATE\" TEXT," + // 26: declareDate
                "\"ID_NUMBER\" TEXT," + // 27: idNumber
                "\"CLAIMS_NUMBER\" TEXT," + // 28: claimsNumber
                "\"STUBS_NUMBER\" TEXT," + // 29: StubsNumber
                "\"INSUR_TYPE\" TEXT," + // 30: insurType
                "\"USER_ID\" TEXT," + // 31: userId
                "\"FARM_ID\" TEXT," + // 32: farmId
                "\"EARMARKTYPE\" INTEGER," + // 33: EARMARKTYPE
                "\"EARMARKTYPE2\" INTEGER," + // 34: EARMARKTYPE2
                "\"IS_FLASH\" INTEGER," + // 35: IsFlash
                "\"IS_PIGLET\" INTEGER," + // 36: IsPiglet
                "\"PIGLET_QTY\" INTEGER," + // 37: PigletQty
                "\"PAY_OBJECT_CODE\" TEXT," + // 38: payObjectCode
                "\"TYPE\" INTEGER NOT NULL ," + // 39: type
                "\"INSURANCE_CLAUSE\" TEXT," + // 40: insuranceClause
                "\"CLAUSEID\" INTEGER," + // 41: CLAUSEID
                "\"HANDLING\" TEXT," + // 42: handling
                "\"CHECK_DATE\" TEXT," + // 43: checkDate
                "\"EXTEND_INFO\" TEXT," + // 44: ExtendInfo
                "\"SURVEYDATE\" TEXT," + // 45: SURVEYDATE
                "\"RECORD_ID\" INTEGER," + // 46: RecordId
                "\"TRANSFER_SN\" INTEGER);"); // 47: transfer_sn
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes SQLite raise an error;
        // with true the call silently does nothing in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SURVEY_INFO\"";
        // Drops the table and every row in it; callers that recreate the schema must call
        // createTable afterwards.
        db.execSQL(sql);
    }

    /**
     * Binds one entity for an insert or update through greenDAO's DatabaseStatement abstraction;
     * the overload below does the same for Android's SQLiteStatement, and AbstractDao may use
     * either, so the two must stay identical in order and null handling.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SurveyInfo entity) {
        // Resets every parameter to NULL first; statements are reused across entities, so without
        // this a null field would keep the value bound for the previous entity instead of being
        // stored as NULL.
        stmt.clearBindings();
 
        // A null id is left unbound and so goes in as NULL, which lets SQLite pick the next _id
        // for an insert; a non-null id is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Each string field follows the same pattern: bind at ordinal plus one when non-null,
        // otherwise leave the NULL set by clearBindings. Here billId, ordinal 1, goes to index 2.
        String billId = entity.getBillId();
        if (billId != null) {
            stmt.bindString(2, billId);
        }
 
        String billCode = entity.getBillCode();
        if (billCode != null) {
            stmt.bindString(3, billCode);
        }
 
        // scenePhotos is stored as a single TEXT value; whatever format the entity holds is
        // written unchanged.
        String scenePhotos = entity.getScenePhotos();
        if (scenePhotos != null) {
            stmt.bindString(4, scenePhotos);
        }
 
        String pathYZH = entity.getPathYZH();
        if (pathYZH != null) {
            stmt.bindString(5, pathYZH);
        }
 
        String pathBX = entity.getPathBX();
        if (pathBX != null) {
            stmt.bindString(6, pathBX);
        }
 
        String pathFY = entity.getPathFY();
        if (pathFY != null) {
            stmt.bindString(7, pathFY);
        }
 
        String pathSJ = entity.getPathSJ();
        if (pathSJ != null) {
            stmt.bindString(8, pathSJ);
        }
 
        String pathQM5 = entity.getPathQM5();
        if (pathQM5 != null) {
            stmt.bindString(9, pathQM5);
        }
 
        String pathQM6 = entity.getPathQM6();
        if (pathQM6 != null) {
            stmt.bindString(10, pathQM6);
        }
 
        String pathQM7 = entity.getPathQM7();
        if (pathQM7 != null) {
            stmt.bindString(11, pathQM7);
        }
 
        String deathNumber = entity.getDeathNumber();
        if (deathNumber != null) {
            stmt.bindString(12, deathNumber);
        }
 
        // Coordinates are bound as strings, so "30.5" is stored as TEXT and is not parsed or
        // checked here.
        String latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindString(13, latitude);
        }
 
        String longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindString(14, longitude);
        }
 
        String haveNumber = entity.getHaveNumber();
        if (haveNumber != null) {
            stmt.bindString(15, haveNumber);
        }
 
        String whyDeath = entity.getWhyDeath();
        if (whyDeath != null) {
            stmt.bindString(16, whyDeath);
        }
 
        String adminEarmark = entity.getAdminEarmark();
        if (adminEarmark != null) {
            stmt.bindString(17, adminEarmark);
        }
 
        String billType = entity.getBillType();
        if (billType != null) {
            stmt.bindString(18, billType);
        }
 
        String animalType = entity.getAnimalType();
        if (animalType != null) {
            stmt.bindString(19, animalType);
        }
 
        String farmName = entity.getFarmName();
        if (farmName != null) {
            stmt.bindString(20, farmName);
        }
 
        String linkMan = entity.getLinkMan();
        if (linkMan != null) {
            stmt.bindString(21, linkMan);
        }
 
        // phone at ordinal 21 binds to index 22, keeping the ordinal plus one rule.
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(22, phone);
        }
 
        String isIns = entity.getIsIns();
        if (isIns != null) {
            stmt.bindString(23, isIns);
        }
 
        String formDataId = entity.getFormDataId();
        if (formDataId != null) {
            stmt.bindString(24, formDataId);
        }
 
        String insuranceCode = entity.getInsuranceCode();
        if (insuranceCode != null) {
            stmt.bindString(25, insuranceCode);
        }
 
        String declareNumber = entity.getDeclareNumber();
        if (declareNumber != null) {
            stmt.bindString(26, declareNumber);
        }
 
        String declareDate = entity.getDeclareDate();
        if (declareDate != null) {
            stmt.bindString(27, declareDate);
        }
 
        String idNumber = entity.getIdNumber();
        if (idNumber != null) {
            stmt.bindString(28, idNumber);
        }
 
        String claimsNumber = entity.getClaimsNumber();
        if (claimsNumber != null) {
            stmt.bindString(29, claimsNumber);
        }
 
        // The local variable uses the capitalised field name, matching the getter getStubsNumber.
        String StubsNumber = entity.getStubsNumber();
        if (StubsNumber != null) {
            stmt.bindString(30, StubsNumber);
        }
 
        String insurType = entity.getInsurType();
        if (insurType != null) {
            stmt.bindString(31, insurType);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(32, userId);
        }
 
        String farmId = entity.getFarmId();
        if (farmId != null) {
            stmt.bindString(33, farmId);
        }
 
        // From here Integer fields are bound with bindLong, which widens the unboxed int; a value
        // of 3 is stored as the integer 3 at index 34, ordinal 33.
        Integer EARMARKTYPE = entity.getEARMARKTYPE();
        if (EARMARKTYPE != null) {
            stmt.bindLong(34, EARMARKTYPE);
        }
 
        Integer EARMARKTYPE2 = entity.getEARMARKTYPE2();
        if (EARMARKTYPE2 != null) {
            stmt.bindLong(35, EARMARKTYPE2);
        }
 
        Integer IsFlash = entity.getIsFlash();
        if (IsFlash != null) {
            stmt.bindLong(36, IsFlash);
        }
 
        Integer IsPiglet = entity.getIsPiglet();
        if (IsPiglet != null) {
            stmt.bindLong(37, IsPiglet);
        }
 
        // PigletQty goes to index 38; a null quantity is stored as NULL, not as 0.
        Integer PigletQty = entity.getPigletQty();
        if (PigletQty != null) {
            stmt.bindLong(38, PigletQty);
        }
 
        String payObjectCode = entity.getPayObjectCode();
        if (payObjectCode != null) {
            stmt.bindString(39, payObjectCode);
        }
        // type is bound with no null check at index 40, ordinal 39, so the NOT NULL column always
        // receives a value from the entity.
        stmt.bindLong(40, entity.getType());
 
        String insuranceClause = entity.getInsuranceClause();
        if (insuranceClause != null) {
            stmt.bindString(41, insuranceClause);
        }
 
        // CLAUSEID at ordinal 41 binds to index 42; like the other Integer columns it stays NULL
        // when the entity holds null.
        Integer CLAUSEID = entity.getCLAUSEID();
        if (CLAUSEID != null) {
            stmt.bindLong(42, CLAUSEID);
        }
 
        String handling = entity.getHandling();
        if (handling != null) {
            stmt.bindString(43, handling);
        }
 
        String checkDate = entity.getCheckDate();
        if (checkDate != null) {
            stmt.bindString(44, checkDate);
        }
 
        // ExtendInfo is written as a single TEXT value; its contents are not examined here.
        String ExtendInfo = entity.getExtendInfo();
        if (ExtendInfo != null) {
            stmt.bindString(45, ExtendInfo);
        }
 
        String SURVEYDATE = entity.getSURVEYDATE();
        if (SURVEYDATE != null) {
            stmt.bindString(46, SURVEYDATE);
        }
 
        // RecordId binds to index 47; an unset value stays NULL after clearBindings.
        Integer RecordId = entity.getRecordId();
        if (RecordId != null) {
            stmt.bindLong(47, RecordId);
        }
 
        // Last parameter, index 48; any column added after transfer_sn must follow on at index 49
        // and at offset 48 in both readEntity methods.
        Integer transfer_sn = entity.getTransfer_sn();
        if (transfer_sn != null) {
            stmt.bindLong(48, transfer_sn);
        }
    }

    /**
     * Android SQLiteStatement form of the binding above; every index and null check must match the
     * DatabaseStatement version or rows written through the two paths would differ.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SurveyInfo entity) {
        // Clears leftover values from the previous use of this statement, so skipped null fields
        // become NULL.
        stmt.clearBindings();
 
        // Leaving a null id unbound lets the autoincrement column supply the key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String billId = entity.getBillId();
        if (billId != null) {
            stmt.bindString(2, billId);
        }
 
        String billCode = entity.getBillCode();
        if (billCode != null) {
            stmt.bindString(3, billCode);
        }
 
        String scenePhotos = entity.getScenePhotos();
        if (scenePhotos != null) {
            stmt.bindString(4, scenePhotos);
        }
 
        String pathYZH = entity.getPathYZH();
        if (pathYZH != null) {
            stmt.bindString(5, pathYZH);
        }
 
        String pathBX = entity.getPathBX();
        if (pathBX != null) {
            stmt.bindString(6, pathBX);
        }
 
        String pathFY = entity.getPathFY();
        if (pathFY != null) {
            stmt.bindString(7, pathFY);
        }
 
        String pathSJ = entity.getPathSJ();
        if (pathSJ != null) {
            stmt.bindString(8, pathSJ);
        }
 
        String pathQM5 = entity.getPathQM5();
        if (pathQM5 != null) {
            stmt.bindString(9, pathQM5);
        }
 
        String pathQM6 = entity.getPathQM6();
        if (pathQM6 != null) {
            stmt.bindString(10, pathQM6);
        }
 
        String pathQM7 = entity.getPathQM7();
        if (pathQM7 != null) {
            stmt.bindString(11, pathQM7);
        }
 
        // deathNumber is stored as TEXT at index 12, the same as in the other overload.
        String deathNumber = entity.getDeathNumber();
        if (deathNumber != null) {
            stmt.bindString(12, deathNumber);
        }
 
        String latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindString(13, latitude);
        }
 
        String longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindString(14, longitude);
        }
 
        String haveNumber = entity.getHaveNumber();
        if (haveNumber != null) {
            stmt.bindString(15, haveNumber);
        }
 
        String whyDeath = entity.getWhyDeath();
        if (whyDeath != null) {
            stmt.bindString(16, whyDeath);
        }
 
        String adminEarmark = entity.getAdminEarmark();
        if (adminEarmark != null) {
            stmt.bindString(17, adminEarmark);
        }
 
        String billType = entity.getBillType();
        if (billType != null) {
            stmt.bindString(18, billType);
        }
 
        String animalType = entity.getAnimalType();
        if (animalType != null) {
            stmt.bindString(19, animalType);
        }
 
        String farmName = entity.getFarmName();
        if (farmName != null) {
            stmt.bindString(20, farmName);
        }
 
        String linkMan = entity.getLinkMan();
        if (linkMan != null) {
            stmt.bindString(21, linkMan);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(22, phone);
        }
 
        String isIns = entity.getIsIns();
        if (isIns != null) {
            stmt.bindString(23, isIns);
        }
 
        String formDataId = entity.getFormDataId();
        if (formDataId != null) {
            stmt.bindString(24, formDataId);
        }
 
        String insuranceCode = entity.getInsuranceCode();
        if (insuranceCode != null) {
            stmt.bindString(25, insuranceCode);
        }
 
        String declareNumber = entity.getDeclareNumber();
        if (declareNumber != null) {
            stmt.bindString(26, declareNumber);
        }
 
        String declareDate = entity.getDeclareDate();
        if (declareDate != null) {
            stmt.bindString(27, declareDate);
        }
 
        String idNumber = entity.getIdNumber();
        if (idNumber != null) {
            stmt.bindString(28, idNumber);
        }
 
        String claimsNumber = entity.getClaimsNumber();
        if (claimsNumber != null) {
            stmt.bindString(29, claimsNumber);
        }
 
        String StubsNumber = entity.getStubsNumber();
        if (StubsNumber != null) {
            stmt.bindString(30, StubsNumber);
        }
 
        String insurType = entity.getInsurType();
        if (insurType != null) {
            stmt.bindString(31, insurType);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(32, userId);
        }
 
        String farmId = entity.getFarmId();
        if (farmId != null) {
            stmt.bindString(33, farmId);
        }
 
        // EARMARKTYPE, ordinal 33, binds at index 34 through bindLong.
        Integer EARMARKTYPE = entity.getEARMARKTYPE();
        if (EARMARKTYPE != null) {
            stmt.bindLong(34, EARMARKTYPE);
        }
 
        Integer EARMARKTYPE2 = entity.getEARMARKTYPE2();
        if (EARMARKTYPE2 != null) {
            stmt.bindLong(35, EARMARKTYPE2);
        }
 
        Integer IsFlash = entity.getIsFlash();
        if (IsFlash != null) {
            stmt.bindLong(36, IsFlash);
        }
 
        Integer IsPiglet = entity.getIsPiglet();
        if (IsPiglet != null) {
            stmt.bindLong(37, IsPiglet);
        }
 
        Integer PigletQty = entity.getPigletQty();
        if (PigletQty != null) {
            stmt.bindLong(38, PigletQty);
        }
 
        String payObjectCode = entity.getPayObjectCode();
        if (payObjectCode != null) {
            stmt.bindString(39, payObjectCode);
        }
        // type is bound without a null check here too, so the NOT NULL constraint on TYPE is
        // always met by this path.
        stmt.bindLong(40, entity.getType());
 
        String insuranceClause = entity.getInsuranceClause();
        if (insuranceClause != null) {
            stmt.bindString(41, insuranceClause);
        }
 
        Integer CLAUSEID = entity.getCLAUSEID();
        if (CLAUSEID != null) {
            stmt.bindLong(42, CLAUSEID);
        }
 
        String handling = entity.getHandling();
        if (handling != null) {
            stmt.bindString(43, handling);
        }
 
        String checkDate = entity.getCheckDate();
        if (checkDate != null) {
            stmt.bindString(44, checkDate);
        }
 
        String ExtendInfo = entity.getExtendInfo();
        if (ExtendInfo != null) {
            stmt.bindString(45, ExtendInfo);
        }
 
        String SURVEYDATE = entity.getSURVEYDATE();
        if (SURVEYDATE != null) {
            stmt.bindString(46, SURVEYDATE);
        }
 
        Integer RecordId = entity.getRecordId();
        if (RecordId != null) {
            stmt.bindLong(47, RecordId);
        }
 
        // transfer_sn fills the last parameter, index 48, matching the other overload.
        Integer transfer_sn = entity.getTransfer_sn();
        if (transfer_sn != null) {
            stmt.bindLong(48, transfer_sn);
        }
    }

    /**
     * offset is the position of this entity's first column in the cursor, so the key is read at
     * offset plus 0; a NULL _id yields a null key.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // With offset 0 the key comes from column 0; if another table's three columns came first,
        // offset 3 would read it from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SurveyInfo readEntity(Cursor cursor, int offset) {
        // Builds a new entity from one cursor row; arguments are read at offset plus ordinal and
        // passed in ordinal order, so they must line up with the SurveyInfo constructor
        // parameters. For example, with offset 2 farmId is read from column 34 and type from
        // column 41.
        SurveyInfo entity = new SurveyInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // billId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // billCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // scenePhotos
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // pathYZH
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // pathBX
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // pathFY
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // pathSJ
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // pathQM5
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // pathQM6
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // pathQM7
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // deathNumber
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // latitude
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // longitude
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // haveNumber
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // whyDeath
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // adminEarmark
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // billType
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // animalType
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // farmName
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // linkMan
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // phone
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // isIns
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // formDataId
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // insuranceCode
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // declareNumber
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // declareDate
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // idNumber
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // claimsNumber
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // StubsNumber
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // insurType
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // userId
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // farmId
            cursor.isNull(offset + 33) ? null : cursor.getInt(offset + 33), // EARMARKTYPE
            cursor.isNull(offset + 34) ? null : cursor.getInt(offset + 34), // EARMARKTYPE2
            cursor.isNull(offset + 35) ? null : cursor.getInt(offset + 35), // IsFlash
            cursor.isNull(offset + 36) ? null : cursor.getInt(offset + 36), // IsPiglet
            cursor.isNull(offset + 37) ? null : cursor.getInt(offset + 37), // PigletQty
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // payObjectCode
            cursor.getInt(offset + 39), // type
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // insuranceClause
            cursor.isNull(offset + 41) ? null : cursor.getInt(offset + 41), // CLAUSEID
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // handling
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // checkDate
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // ExtendInfo
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // SURVEYDATE
            cursor.isNull(offset + 46) ? null : cursor.getInt(offset + 46), // RecordId
            cursor.isNull(offset + 47) ? null : cursor.getInt(offset + 47) // transfer_sn
        );
        // Returns a new instance; nothing is cached here, and any identity-scope lookup is left to
        // AbstractDao.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SurveyInfo entity, int offset) {
        // Refreshes an existing instance in place from the cursor row; every field is overwritten,
        // and a NULL column sets the field to null rather than keeping its old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBillId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBillCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setScenePhotos(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPathYZH(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPathBX(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPathFY(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPathSJ(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPathQM5(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPathQM6(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPathQM7(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        // deathNumber is read as a string from offset plus 11, matching the TEXT column it was
        // bound to.
        entity.setDeathNumber(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setLatitude(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setLongitude(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setHaveNumber(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setWhyDeath(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setAdminEarmark(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setBillType(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setAnimalType(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setFarmName(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setLinkMan(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setPhone(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setIsIns(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setFormDataId(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setInsuranceCode(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setDeclareNumber(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setDeclareDate(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setIdNumber(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setClaimsNumber(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setStubsNumber(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setInsurType(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setUserId(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setFarmId(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        // Integer columns are read with getInt after an isNull check, so NULL stays null instead
        // of becoming 0.
        entity.setEARMARKTYPE(cursor.isNull(offset + 33) ? null : cursor.getInt(offset + 33));
        entity.setEARMARKTYPE2(cursor.isNull(offset + 34) ? null : cursor.getInt(offset + 34));
        entity.setIsFlash(cursor.isNull(offset + 35) ? null : cursor.getInt(offset + 35));
        entity.setIsPiglet(cursor.isNull(offset + 36) ? null : cursor.getInt(offset + 36));
        entity.setPigletQty(cursor.isNull(offset + 37) ? null : cursor.getInt(offset + 37));
        entity.setPayObjectCode(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        // type is read without an isNull check, relying on the NOT NULL constraint on the TYPE
        // column.
        entity.setType(cursor.getInt(offset + 39));
        entity.setInsuranceClause(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setCLAUSEID(cursor.isNull(offset + 41) ? null : cursor.getInt(offset + 41));
        entity.setHandling(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setCheckDate(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setExtendInfo(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setSURVEYDATE(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setRecordId(cursor.isNull(offset + 46) ? null : cursor.getInt(offset + 46));
        // Last column, offset plus 47; readEntity and this method must both grow when a column is
        // added.
        entity.setTransfer_sn(cursor.isNull(offset + 47) ? null : cursor.getInt(offset + 47));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SurveyInfo entity, long rowId) {
        // rowId is the id SQLite assigned to the inserted row; writing it back keeps the entity's
        // id equal to its _id column, so later updates and deletes find the row.
        entity.setId(rowId);
        // The returned value is used as the entity's key after insert.
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SurveyInfo entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            // Returns the current id, which is null until the entity has been inserted or given an
            // id by the caller.
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(SurveyInfo entity) {
        // True once an id is present, whether the caller set it or updateKeyAfterInsert wrote it
        // back after an insert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows rows of this table to be updated through this DAO, not only
        // inserted and deleted.
        return true;
    }
    
}
