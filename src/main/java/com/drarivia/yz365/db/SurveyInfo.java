/*
 * Holds one survey record as a mutable bean: bill identifiers, photo paths, counts, coordinates,
 * farm and policy details, and several Integer flags and codes, each with its own getter and
 * setter. No method computes or validates anything, so a value goes in through the 48-argument
 * constructor or a setter and comes back unchanged from its getter. Counts, coordinates and dates
 * are all kept as Strings, so any parsing or range checking falls to callers. The class implements
 * Serializable with a fixed serialVersionUID, so an instance can be written to and read back from
 * a Java object stream.
 */
package com.drarivia.yz365.db;

import java.io.Serializable;

/**
 * 勘察信息
 */
public class SurveyInfo implements Serializable {
    /**
     * Because this value is fixed rather than computed, adding a field does not stop older streams
     * from being read, and the new field simply comes back null. Changing an existing field's type
     * does break reading of streams written before the change.
     */
    static final long serialVersionUID = 42L;

    /**
     * Null on an instance made with the no-arg constructor until setId is called.
     */
    private Long id;

    /**
     * billId and billCode are separate Strings, and nothing here keeps them consistent with each
     * other.
     */
    private String billId; //养殖户单号
    private String billCode; //养殖户单号编码
    /**
     * A single String holds the scene photos, and the class places no format on it; whatever the
     * caller stores is returned as is.
     */
    private String scenePhotos; //现场照片

    /**
     * The photo path fields are plain Strings with no check that a file exists at the path.
     */
    private String pathYZH; //养殖户同意照
    private String pathBX; //保单照片
    private String pathFY; //防疫耳标照片
    private String pathSJ; //死猪照片
    private String pathQM5; //投保人签字照5

    private String pathQM6; //投保人签字照6
    private String pathQM7; //投保人签字照7


    /**
     * Numeric quantities such as deathNumber and haveNumber are stored as text, so comparing them
     * (for example deaths against stock on hand) needs a parse by the caller, which must handle
     * null and non-numeric values itself.
     */
    private String deathNumber; //死亡数量
    /**
     * Latitude and longitude are Strings with no range check, so an out-of-range or empty value is
     * kept unchanged.
     */
    private String latitude; //纬度
    private String longitude; //经度
    private String haveNumber; //存栏数量
    private String whyDeath; //死亡原因
    /**
     * Has no comment and no logic attached; it is stored and returned exactly like the other
     * String fields.
     */
    private String adminEarmark;

    private String billType; //单据类型
    private String animalType; //动物类型

    private String farmName; //养殖户姓名
    private String linkMan; //联系人
    private String phone; //手机号
    private String isIns; //是否投保


    private String formDataId;
    private String insuranceCode; //保单号编码
    private String declareNumber; //报案号
    private String declareDate; //报案日期
    private String idNumber; //身份证号
    private String claimsNumber;
    private String StubsNumber; //存根联单号
    private String insurType;
    private String userId;
    private String farmId;

    /**
     * The Integer fields from here on use wrappers, so null means unset, and unboxing one into an
     * int throws NullPointerException when it is null.
     */
    private Integer EARMARKTYPE;
    private Integer EARMARKTYPE2;
    private Integer IsFlash;
    /**
     * IsPiglet and PigletQty are independent, so nothing requires a quantity when the flag is set
     * or clears the quantity when the flag is unset.
     */
    private Integer IsPiglet; //是否仔猪
    private Integer PigletQty; //仔猪数量

    private String payObjectCode; //赔偿对象
    /**
     * type is an Integer with no fixed set of allowed values enforced here.
     */
    private Integer type;

    private String insuranceClause; //保险条款
    private Integer CLAUSEID; //条款ID
    private String handling; //处理方式
    private String checkDate; //核保日期
    /**
     * ExtendInfo is an opaque String passed through unchanged.
     */
    private String ExtendInfo; //扩展信息
    private String SURVEYDATE; //勘察日期
    private Integer RecordId; //记录号
    /**
     * transfer_sn is an Integer with no enforced range; its accessors keep the underscore in their
     * names.
     */
    private Integer transfer_sn; //转单状态


    /**
     * Arguments are matched purely by position and mostly share the type String, so swapping two
     * neighbours (for example latitude and longitude) compiles without error and silently stores
     * each value in the wrong field. Keep this parameter order in step with the field order when
     * adding or removing a field.
     */
    public SurveyInfo(Long id, String billId, String billCode, String scenePhotos, String pathYZH, String pathBX, String pathFY, String pathSJ, String pathQM5, String pathQM6, String pathQM7, String deathNumber, String latitude, String longitude, String haveNumber, String whyDeath, String adminEarmark, String billType, String animalType, String farmName, String linkMan, String phone, String isIns, String formDataId, String insuranceCode, String declareNumber, String declareDate, String idNumber, String claimsNumber, String stubsNumber, String insurType, String userId, String farmId, Integer EARMARKTYPE, Integer EARMARKTYPE2, Integer isFlash, Integer isPiglet, Integer pigletQty, String payObjectCode, Integer type, String insuranceClause, Integer CLAUSEID, String handling, String checkDate, String extendInfo, String SURVEYDATE, Integer recordId, Integer transfer_sn) {
        this.id = id;
        this.billId = billId;
        this.billCode = billCode;
        this.scenePhotos = scenePhotos;
        this.pathYZH = pathYZH;
        this.pathBX = pathBX;
        this.pathFY = pathFY;
        this.pathSJ = pathSJ;
        this.pathQM5 = pathQM5;
        this.pathQM6 = pathQM6;
        this.pathQM7 = pathQM7;
        this.deathNumber = deathNumber;
        this.latitude = latitude;
        this.longitude = longitude;
        this.haveNumber = haveNumber;
        this.whyDeath = whyDeath;
        this.adminEarmark = adminEarmark;
        this.billType = billType;
        this.animalType = animalType;
        this.farmName = farmName;
        this.linkMan = linkMan;
        this.phone = phone;
        this.isIns = isIns;
        this.formDataId = formDataId;
        this.insuranceCode = insuranceCode;
        this.declareNumber = declareNumber;
        this.declareDate = declareDate;
        this.idNumber = idNumber;
        this.claimsNumber = claimsNumber;
        // The field is capitalised while the parameter is not, so the names differ only by case
        // and both must be spelled exactly.
        this.StubsNumber = stubsNumber;
        this.insurType = insurType;
        this.userId = userId;
        this.farmId = farmId;
        this.EARMARKTYPE = EARMARKTYPE;
        this.EARMARKTYPE2 = EARMARKTYPE2;
        // Fields IsFlash, IsPiglet, PigletQty, ExtendInfo and RecordId start with a capital
        // letter, while their parameters start lower-case.
        this.IsFlash = isFlash;
        this.IsPiglet = isPiglet;
        this.PigletQty = pigletQty;
        this.payObjectCode = payObjectCode;
        this.type = type;
        this.insuranceClause = insuranceClause;
        this.CLAUSEID = CLAUSEID;
        this.handling = handling;
        this.checkDate = checkDate;
        this.ExtendInfo = extendInfo;
        this.SURVEYDATE = SURVEYDATE;
        this.RecordId = recordId;
        this.transfer_sn = transfer_sn;
    }

    /**
     * Leaves every field null, so each value has to be filled through the setters before use.
     */
    public SurveyInfo() {
    }


    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBillId() {
        return billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public String getScenePhotos() {
        return scenePhotos;
    }

    public void setScenePhotos(String scenePhotos) {
        this.scenePhotos = scenePhotos;
    }

    public String getPathYZH() {
        return pathYZH;
    }

    public void setPathYZH(String pathYZH) {
        this.pathYZH = pathYZH;
    }

    public String getPathBX() {
        return pathBX;
    }

    public void setPathBX(String pathBX) {
        this.pathBX = pathBX;
    }

    public String getPathFY() {
        return pathFY;
    }

    public void setPathFY(String pathFY) {
        this.pathFY = pathFY;
    }

    public String getPathSJ() {
        return pathSJ;
    }

    public void setPathSJ(String pathSJ) {
        this.pathSJ = pathSJ;
    }

    public String getPathQM5() {
        return pathQM5;
    }

    public void setPathQM5(String pathQM5) {
        this.pathQM5 = pathQM5;
    }

    public String getPathQM6() {
        return pathQM6;
    }

    public void setPathQM6(String pathQM6) {
        this.pathQM6 = pathQM6;
    }

    public String getPathQM7() {
        return pathQM7;
    }

    public void setPathQM7(String pathQM7) {
        this.pathQM7 = pathQM7;
    }

    public String getDeathNumber() {
        return deathNumber;
    }

    public void setDeathNumber(String deathNumber) {
        this.deathNumber = deathNumber;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getHaveNumber() {
        return haveNumber;
    }

    public void setHaveNumber(String haveNumber) {
        this.haveNumber = haveNumber;
    }

    public String getWhyDeath() {
        return whyDeath;
    }

    public void setWhyDeath(String whyDeath) {
        this.whyDeath = whyDeath;
    }

    public String getAdminEarmark() {
        return adminEarmark;
    }

    public void setAdminEarmark(String adminEarmark) {
        this.adminEarmark = adminEarmark;
    }

    public String getBillType() {
        return billType;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public String getAnimalType() {
        return animalType;
    }

    public void setAnimalType(String animalType) {
        this.animalType = animalType;
    }

    public String getFarmName() {
        return farmName;
    }

    public void setFarmName(String farmName) {
        this.farmName = farmName;
    }

    public String getLinkMan() {
        return linkMan;
    }

    public void setLinkMan(String linkMan) {
        this.linkMan = linkMan;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIsIns() {
        return isIns;
    }

    public void setIsIns(String isIns) {
        this.isIns = isIns;
    }

    public String getFormDataId() {
        return formDataId;
    }

    public void setFormDataId(String formDataId) {
        this.formDataId = formDataId;
    }

    public String getInsuranceCode() {
        return insuranceCode;
    }

    public void setInsuranceCode(String insuranceCode) {
        this.insuranceCode = insuranceCode;
    }

    public String getDeclareNumber() {
        return declareNumber;
    }

    public void setDeclareNumber(String declareNumber) {
        this.declareNumber = declareNumber;
    }

    public String getDeclareDate() {
        return declareDate;
    }

    public void setDeclareDate(String declareDate) {
        this.declareDate = declareDate;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getClaimsNumber() {
        return claimsNumber;
    }

    public void setClaimsNumber(String claimsNumber) {
        this.claimsNumber = claimsNumber;
    }

    public String getInsurType() {
        return insurType;
    }

    public void setInsurType(String insurType) {
        this.insurType = insurType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFarmId() {
        return farmId;
    }

    public void setFarmId(String farmId) {
        this.farmId = farmId;
    }

    public Integer getEARMARKTYPE() {
        return EARMARKTYPE;
    }

    public void setEARMARKTYPE(Integer EARMARKTYPE) {
        this.EARMARKTYPE = EARMARKTYPE;
    }

    public Integer getEARMARKTYPE2() {
        return EARMARKTYPE2;
    }

    public void setEARMARKTYPE2(Integer EARMARKTYPE2) {
        this.EARMARKTYPE2 = EARMARKTYPE2;
    }

    public Integer getIsFlash() {
        return IsFlash;
    }

    /**
     * No this. qualifier is needed here because the field IsFlash and the parameter isFlash differ
     * in case.
     */
    public void setIsFlash(Integer isFlash) {
        IsFlash = isFlash;
    }

    public Integer getIsPiglet() {
        return IsPiglet;
    }

    public void setIsPiglet(Integer isPiglet) {
        IsPiglet = isPiglet;
    }

    public Integer getPigletQty() {
        return PigletQty;
    }

    public void setPigletQty(Integer pigletQty) {
        PigletQty = pigletQty;
    }

    public String getPayObjectCode() {
        return payObjectCode;
    }

    public void setPayObjectCode(String payObjectCode) {
        this.payObjectCode = payObjectCode;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getInsuranceClause() {
        return insuranceClause;
    }

    public void setInsuranceClause(String insuranceClause) {
        this.insuranceClause = insuranceClause;
    }

    public String getHandling() {
        return handling;
    }

    public void setHandling(String handling) {
        this.handling = handling;
    }

    public String getCheckDate() {
        return checkDate;
    }

    public void setCheckDate(String checkDate) {
        this.checkDate = checkDate;
    }

    public String getExtendInfo() {
        return ExtendInfo;
    }

    public void setExtendInfo(String extendInfo) {
        ExtendInfo = extendInfo;
    }

    public String getSURVEYDATE() {
        return SURVEYDATE;
    }

    public void setSURVEYDATE(String SURVEYDATE) {
        this.SURVEYDATE = SURVEYDATE;
    }

    public Integer getRecordId() {
        return RecordId;
    }

    public void setRecordId(Integer recordId) {
        RecordId = recordId;
    }

    /**
     * The accessor name carries the underscore of the field, so any code that maps properties by
     * name sees transfer_sn rather than a camel-case form.
     */
    public Integer getTransfer_sn() {
        return transfer_sn;
    }

    public void setTransfer_sn(Integer transfer_sn) {
        this.transfer_sn = transfer_sn;
    }

    /**
     * The accessors for StubsNumber and CLAUSEID sit at the end of the class instead of beside
     * their fields, so look here when searching for them.
     */
    public String getStubsNumber() {
        return StubsNumber;
    }

    public void setStubsNumber(String stubsNumber) {
        StubsNumber = stubsNumber;
    }

    public Integer getCLAUSEID() {
        return CLAUSEID;
    }

    public void setCLAUSEID(Integer CLAUSEID) {
        this.CLAUSEID = CLAUSEID;
    }
}
