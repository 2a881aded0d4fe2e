/*
 * Models the reply to a bill lookup as plain mutable objects: an outer envelope with an error
 * flag, a message and a DataBean payload, which in turn holds one BillBean, an optional
 * PigletRegisterBean and a few clause and insurer fields. No class declares a constructor, so each
 * has the implicit no-argument one, and every value is only stored by its setter and returned as
 * stored by its getter; nothing validates, parses or derives anything. The outer class and all
 * three nested types implement Serializable and hold only strings, primitives, boxed integers and
 * one another, so the whole graph can go through Java serialization. No call order is required:
 * anything never set stays null, 0, 0.0 or false.
 */
package com.drarivia.yz365.API.resultBean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; adding, removing or
 * retyping a field changes it, and bytes written with the old shape then fail to read back with
 * InvalidClassException. The same holds for each nested class.
 */
public class ResultGetBill implements Serializable {


    /**
     * isError : false
     * message : string
     * data : {"bill":{"ID":"string","BILLTYPE":0,"OUID":0,"OUNAME":"string","OUREGIONID":0,"FARMID":"string","FARMNAME":"string","LINKMAN":"string","LINKTELEPHONE":"string","NOID":"string","ANIMALTYPE":0,"DISPOSEQTY":0,"CONVERTTOPIGQTY":0,"APPLYQTY":"string","DISPOSEWGT":"string","DISPOSETYPE":"string","ISINS":0,"FORMDATAID":"string","INSURANCECODE":"string","SENDERMAN":"string","INSURANCEMAN":"string","PREVENTIONMAN":"string","COLLECTIONMAN":"string","DISPOSEMAN":"string","FACTORYRECEIVEMAN":"string","FACTORYHANDMAN":"string","FACTORYDISPOSEMAN":"string","OFFICIALMAN_CK":"string","SELFDISPOSEDATE":"string","TIMESTAMPS":"string","BILLFLAG":0,"COLLECTIONDATE":"string","COLLECTIONOPERATORID":"string","HARMLESSRECEIVEDATE":"string","HARMLESSRECEIVEOPERATORID":"string","HARMLESSDISPOSEDATE":"string","HARMLESSDISPOSEOPERATORID":"string","PROVINCEID":0,"CITYID":0,"COUNTYID":0,"TOWNID":0,"TOWNNAME":"string","VILLAGE":"string","BILLCODE":"string","PLATENUMBER":"string","SETTLENUMBER":"string","SETTLEPRICE":"string","SETTLEFLAG":"string","OFFICIALMAN_WHH":"string","BILLDATE":"string","ISPUTONEARMARK":0,"EARMARKTYPE":0,"APPLYID":"string","PHOTOS":"string","APPLYPHOTOS":"string","INSURTYPE":0,"REPORTCODE":"string","SENDERMANSIGN":"string","FANGYISIGN":"string","INSURANCESIGN":"string","COLLECTIONSIGN":"string","FACTORYSING":"string","STOCKQTY":0,"DEADREASON":"string","PAYFORQTY":0,"DISPOSEMANSIGN":"string","FACTORYHANDMANSIGN":"string","OFFICIALMAN_WHHSIGN":"string","BATCHPHOTOS":"string","BATCHID":"string","CLCOFFICIALMAN":"string","CLCOFFICIALMANSIGN":"string","COLLECTIONOPERATOROUID":"string","HARMLESSRECEIVEOPERATOROUID":"string","REPORTDATE":"string","INSURANCEDATE":"string","EXTENDINFO":"string","CheckDate":"string","CheckName":"string","IsPayForSign":false,"LON":"string","LAT":"string"}}
     */

    private boolean isError;
    /**
     * Free text, null unless set; nothing ties its content to the value of isError.
     */
    private String message;
    /**
     * The flag and this payload are independent: nothing clears data when isError is true or
     * requires it when false, so a reader must null-check getData() itself.
     */
    private DataBean data;

    /**
     * Named isIsError rather than isError, so JavaBeans introspection derives the property name
     * isError from it; being a primitive boolean, an unset flag reads false.
     */
    public boolean isIsError() {
        return isError;
    }

    /**
     * Writes only the flag; message and data keep whatever they held before.
     */
    public void setIsError(boolean isError) {
        this.isError = isError;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored reference itself, so edits made through it change this response too.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Accepts null, after which getData returns null.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so a DataBean holds no hidden reference to a ResultGetBill and can be built,
     * serialized and passed around on its own. Its object fields start null and its int and
     * boolean fields start 0 and false, so an unset ClauseId or GuanChaQi cannot be told apart
     * from an explicit 0 or false.
     */
    public static class DataBean implements Serializable {
        /**
         * Null unless set; a separate small record that reuses some BillBean field names but is
         * never copied to or from bill by this code.
         */
        private PigletRegisterBean pigletRegister;
        /**
         * Primitive int, so it can never be null; a missing clause reads as 0.
         */
        private int ClauseId; //条款ID
        private BillBean bill;
        /**
         * Upper-case name, so its accessors are getINSURANCECLAUSE and setINSURANCECLAUSE;
         * toString prints it between single quotes.
         */
        private String INSURANCECLAUSE;   // 项目名称
        /**
         * A String, so checks against a platform value must use equals rather than ==, which
         * compares references.
         */
        private String InsuranceCompanyType;  //交付平台标识

        public PigletRegisterBean getPigletRegister() {
            return pigletRegister;
        }

        public void setPigletRegister(PigletRegisterBean pigletRegister) {
            this.pigletRegister = pigletRegister;
        }

        /**
         * Returns 0 both when the clause was 0 and when it was never set.
         */
        public int getClauseId() {
            return ClauseId;
        }

        /**
         * Assigns without this. only because Java names are case-sensitive: the field ClauseId and
         * the parameter clauseId are different names, and lower-casing the field would turn this
         * line into a self-assignment of the parameter.
         */
        public void setClauseId(int clauseId) {
            ClauseId = clauseId;
        }

        public String getInsuranceCompanyType() {
            return InsuranceCompanyType;
        }

        public void setInsuranceCompanyType(String insuranceCompanyType) {
            InsuranceCompanyType = insuranceCompanyType;
        }

        /**
         * Declared between accessors rather than in the field block at the top; placement has no
         * effect on behaviour or serialization, but a search of that block will not find this
         * field or GuanChaQi.
         */
        private String StubsNumber;   // 投保标识
        /**
         * Primitive boolean defaulting to false; its getter isGuanChaQi makes introspection report
         * a property named guanChaQi.
         */
        private boolean GuanChaQi;
        public String getStubsNumber() {
            return StubsNumber;
        }

        public void setStubsNumber(String stubsNumber) {
            StubsNumber = stubsNumber;
        }

        public boolean isGuanChaQi() {
            return GuanChaQi;
        }

        public void setGuanChaQi(boolean guanChaQi) {
            GuanChaQi = guanChaQi;
        }

        /**
         * Returns the live BillBean, so a caller that edits it changes the one held here; null
         * when no bill was set.
         */
        public BillBean getBill() {
            return bill;
        }

        public void setBill(BillBean bill) {
            this.bill = bill;
        }

        public String getINSURANCECLAUSE() {
            return INSURANCECLAUSE;
        }

        public void setINSURANCECLAUSE(String INSURANCECLAUSE) {
            this.INSURANCECLAUSE = INSURANCECLAUSE;
        }

        /**
         * Prints only bill, INSURANCECLAUSE and InsuranceCompanyType; pigletRegister, ClauseId,
         * StubsNumber and GuanChaQi never appear in the output.
         */
        @Override
        public String toString() {
            // BillBean does not override toString, so bill prints as its class name and hash code,
            // or as null; a null string prints as the word inside the quotes, e.g.
            // INSURANCECLAUSE='null'.
            return "DataBean{" +
                    "bill=" + bill +
                    ", INSURANCECLAUSE='" + INSURANCECLAUSE + '\'' +
                    ", InsuranceCompanyType='" + InsuranceCompanyType + '\'' +
                    '}';
        }

        /**
         * The main bill record. Many quantities, every date, the settle price and the coordinates
         * are kept as Strings, so any arithmetic, ordering or date handling needs parsing by the
         * caller. Its int and double fields default to 0 and 0.0, while RecordId and transfer_sn
         * are Integer and stay null until set. Accessors follow the field casing exactly, e.g.
         * getFARMID, getEarmarkQty, getTransfer_sn.
         */
        public static class BillBean implements Serializable {
            /**
             * ID : string
             * BILLTYPE : 0
             * OUID : 0
             * OUNAME : string
             * OUREGIONID : 0
             * FARMID : string
             * FARMNAME : string
             * LINKMAN : string
             * LINKTELEPHONE : string
             * NOID : string
             * ANIMALTYPE : 0
             * DISPOSEQTY : 0
             * CONVERTTOPIGQTY : 0
             * APPLYQTY : string
             * DISPOSEWGT : string
             * DISPOSETYPE : string
             * ISINS : 0
             * FORMDATAID : string
             * INSURANCECODE : string
             * SENDERMAN : string
             * INSURANCEMAN : string
             * PREVENTIONMAN : string
             * COLLECTIONMAN : string
             * DISPOSEMAN : string
             * FACTORYRECEIVEMAN : string
             * FACTORYHANDMAN : string
             * FACTORYDISPOSEMAN : string
             * OFFICIALMAN_CK : string
             * SELFDISPOSEDATE : string
             * TIMESTAMPS : string
             * BILLFLAG : 0
             * COLLECTIONDATE : string
             * COLLECTIONOPERATORID : string
             * HARMLESSRECEIVEDATE : string
             * HARMLESSRECEIVEOPERATORID : string
             * HARMLESSDISPOSEDATE : string
             * HARMLESSDISPOSEOPERATORID : string
             * PROVINCEID : 0
             * CITYID : 0
             * COUNTYID : 0
             * TOWNID : 0
             * TOWNNAME : string
             * VILLAGE : string
             * BILLCODE : string
             * PLATENUMBER : string
             * SETTLENUMBER : string
             * SETTLEPRICE : string
             * SETTLEFLAG : string
             * OFFICIALMAN_WHH : string
             * BILLDATE : string
             * ISPUTONEARMARK : 0
             * EARMARKTYPE : 0
             * APPLYID : string
             * PHOTOS : string
             * APPLYPHOTOS : string
             * INSURTYPE : 0
             * REPORTCODE : string
             * SENDERMANSIGN : string
             * FANGYISIGN : string
             * INSURANCESIGN : string
             * COLLECTIONSIGN : string
             * FACTORYSING : string
             * STOCKQTY : 0
             * DEADREASON : string
             * PAYFORQTY : 0
             * DISPOSEMANSIGN : string
             * FACTORYHANDMANSIGN : string
             * OFFICIALMAN_WHHSIGN : string
             * BATCHPHOTOS : string
             * BATCHID : string
             * CLCOFFICIALMAN : string
             * CLCOFFICIALMANSIGN : string
             * COLLECTIONOPERATOROUID : string
             * HARMLESSRECEIVEOPERATOROUID : string
             * REPORTDATE : string
             * INSURANCEDATE : string
             * EXTENDINFO : string
             * CheckDate : string
             * CheckName : string
             * IsPayForSign : false
             * LON : string
             * LAT : string
             * EarmarkQty
             */

            private String ID;
            /**
             * Codes kept as int; an unset bill type reads 0, the same as an explicit 0.
             */
            private int BILLTYPE;  //票据类型
            /**
             * int, so any ID above 2147483647 cannot be held here.
             */
            private int OUID;  // 保险公司ID
            private String OUNAME;
            private int OUREGIONID; // 保险公司区划
            /**
             * Kept as a String while OUID is an int, so the two IDs cannot be compared without
             * conversion.
             */
            private String FARMID;  //养殖户id
            private String FARMNAME;  // 养殖户名称
            private String LINKMAN;  //取报告联系人姓名
            private String LINKTELEPHONE; // 取报告联系人电话号
            private String NOID;
            /**
             * A single int code per bill; an unset value reads 0.
             */
            private int ANIMALTYPE; //动物种类 生猪，肉牛，犊牛，能繁 ，奶牛
            /**
             * Text rather than a number: to add or compare counts, parse it, e.g.
             * Integer.parseInt("3") gives 3, while null or non-numeric text throws
             * NumberFormatException. PigletRegisterBean keeps its own DISPOSEQTY as an int.
             */
            private String DISPOSEQTY;  //出险数量
            /**
             * A double, so a fractional count such as 2.5 is kept exactly as 2.5, which an int
             * field could not hold.
             */
            private double CONVERTTOPIGQTY; //肉牛折生猪头数
            /**
             * Mixed-case name unlike its neighbours; it is an int with default 0, and its
             * accessors sit near the end of the class as getEarmarkQty and setEarmarkQty.
             */
            private int EarmarkQty; // 耳标数量
            /**
             * Text, while EarmarkQty is an int, so comparing the two needs Integer.parseInt on
             * this one first.
             */
            private String APPLYQTY;  // 剩余无效耳标数量
            /**
             * Text; any weight arithmetic requires parsing first.
             */
            private String DISPOSEWGT;
            /**
             * The codes are strings, so test with "1".equals(getDISPOSETYPE()), which returns
             * false rather than throwing when the field is null.
             */
            private String DISPOSETYPE;  //处理方式, 1用作工业原料深加工无害化处理, 2作其它方式无害化处理
            private int ISINS;
            /**
             * PigletRegisterBean has a field of the same name; the two are separate values and
             * nothing here keeps them equal.
             */
            private String FORMDATAID; // 单据唯一标识, 补单流程标识
            private String INSURANCECODE;  //保险代码
            private String SENDERMAN; // 打包人员及联系电话
            private String INSURANCEMAN; // 保险公司联系人及联系电话
            private String PREVENTIONMAN; // 防疫人员姓名
            private String COLLECTIONMAN; // 收集点主要负责人
            private String DISPOSEMAN; // 无害化处理企业负责人
            private String FACTORYRECEIVEMAN; // 指定处理无害化工厂联系人
            private String FACTORYHANDMAN; // 无害化接收人，记录耳标剪断日期和数量
            private String FACTORYDISPOSEMAN; // 工厂处理人
            private String OFFICIALMAN_CK; // 屠宰场官方兽医收猪签名
            /**
             * Dates here and below are plain Strings; no parsing, format check or time-zone
             * handling happens in this class.
             */
            private String SELFDISPOSEDATE; // 自行处理时间
            private String TIMESTAMPS; // 时间戳
            /**
             * int flag with default 0, so an unset flag and an explicit 0 read the same.
             */
            private int BILLFLAG; // 单据标志
            private String COLLECTIONDATE; // 采样时间
            private String COLLECTIONOPERATORID; // 采样员ID
            private String HARMLESSRECEIVEDATE; // 接收时间
            private String HARMLESSRECEIVEOPERATORID; // 接收员ID
            private String HARMLESSDISPOSEDATE; // 无害化处理时间
            private String HARMLESSDISPOSEOPERATORID; // 无害化处理ID
            /**
             * Region codes from here to TOWNID are ints: leading zeros are dropped and the largest
             * storable code is 2147483647, so a ten-digit code such as 3000000000 does not fit.
             */
            private int PROVINCEID; // 省区划编码
            private int CITYID; // 市区划编码
            private int COUNTYID; // 县区划编码
            private int TOWNID; // 乡镇（街道）区划编码
            private String TOWNNAME; // 乡镇名称
            private String VILLAGE; // 详细地址
            /**
             * Plain text with no uniqueness or format check here.
             */
            private String BILLCODE;
            private String PLATENUMBER;
            private String SETTLENUMBER;
            /**
             * A price kept as text; parsing it with new BigDecimal rather than Double.parseDouble
             * keeps decimal amounts such as 0.1 exact.
             */
            private String SETTLEPRICE;
            private String SETTLEFLAG;
            private String OFFICIALMAN_WHH;  //无害化官方兽医签名
            private String BILLDATE;
            /**
             * int rather than boolean, so any nonzero value is possible; an unset field reads 0.
             */
            private int ISPUTONEARMARK;
            /**
             * Accessors for this and EARMARKTYPE2 sit near the end of the class, not in field
             * order.
             */
            private int EARMARKTYPE; // 耳标类型
            /**
             * Has no entry in the field list in the comment above; an int defaulting to 0 and
             * independent of EARMARKTYPE.
             */
            private int EARMARKTYPE2;
            private String APPLYID;
            /**
             * One String for all photos; how several are packed into it is decided by whoever
             * fills it, not by this class.
             */
            private String PHOTOS;
            private String APPLYPHOTOS;
            /**
             * Stored as int, so a code written 05 arrives and compares as 5, and 06 as 6; showing
             * two digits again needs String.format("%02d", value).
             */
            private int INSURTYPE;  //养殖险种  05能繁    06 奶牛
            private String REPORTCODE;
            private String SENDERMANSIGN;
            private String FANGYISIGN;
            private String INSURANCESIGN;
            private String COLLECTIONSIGN;
            private String FACTORYSING;  //工厂签名
            /**
             * int default 0; unrelated by code to DISPOSEQTY or EarmarkQty.
             */
            private int STOCKQTY;
            private String DEADREASON;  //入场方式
            /**
             * int default 0, so an unset count and a real count of zero read the same.
             */
            private int PAYFORQTY; //迟报理赔数量
            private String DISPOSEMANSIGN;  //车辆签名
            private String FACTORYHANDMANSIGN;
            private String OFFICIALMAN_WHHSIGN;
            private String BATCHPHOTOS;
            private String BATCHID;
            private String CLCOFFICIALMAN;
            private String CLCOFFICIALMANSIGN;
            private String COLLECTIONOPERATOROUID;
            private String HARMLESSRECEIVEOPERATOROUID;
            private String REPORTDATE;
            private String INSURANCEDATE;
            /**
             * Distinct from ExtendInfo further down: Java names are case-sensitive, so these are
             * two fields with two accessor pairs, getEXTENDINFO and getExtendInfo, and setting one
             * leaves the other untouched. Compare values as strings, e.g.
             * "2".equals(getEXTENDINFO()).
             */
            private String EXTENDINFO;  // 能繁奶牛标识   1为能繁，2为奶牛
            private String CheckDate;
            private String CheckName;
            /**
             * Primitive boolean defaulting to false; its getter is isIsPayForSign.
             */
            private boolean IsPayForSign;
            /**
             * Coordinates as text; distance maths needs Double.parseDouble, which throws on null
             * or non-numeric input.
             */
            private String LON;
            private String LAT;
            /**
             * int default 0, so an unset value reads as 0 and not as missing.
             */
            private int IsFlash;   // 是否闪赔
            /**
             * A String, so codes with leading zeros are kept exactly, unlike INSURTYPE which loses
             * them.
             */
            private String payObjectCode; // 政策性保险 区分  010207更早  、 120208 利宝photos
            /**
             * The mixed-case twin of EXTENDINFO; test with "1".equals(getExtendInfo()) so a null
             * field yields false instead of a NullPointerException.
             */
            private String ExtendInfo;  //  利宝标识 - 1 是利宝保险体系
            /**
             * An unset int reads 0, the very value the comment assigns to piglet, so a record
             * without this field looks like a piglet record here.
             */
            private int IsPiglet;  //出险品种是否为仔猪 - 0 是仔猪
            /**
             * Integer, not int, so it can be null; its only accessors are getIsSignFarm and
             * setIsSignFarm, and unboxing a null, as in int v = getIsSignFarm(), throws
             * NullPointerException.
             */
            private Integer RecordId; // 是否签约
            /**
             * A double; a whole ID such as 42 prints as 42.0 through String.valueOf, and whole
             * numbers above 9007199254740992 (2^53) are no longer held exactly.
             */
            private double SURVEYOPERATORID;   //利宝核查人ID
            private String SURVEYDATE;  //利宝母猪耳标核查时间
            /**
             * Integer, null until set; the snake_case name carries into getTransfer_sn and
             * setTransfer_sn.
             */
            private Integer transfer_sn; // 托运单ID

            public Integer getTransfer_sn() {
                return transfer_sn;
            }

            public void setTransfer_sn(Integer transfer_sn) {
                this.transfer_sn = transfer_sn;
            }

            /**
             * Reads the RecordId field; there is no getRecordId, so this is the only way to get
             * that value, and it may return null.
             */
            public Integer getIsSignFarm() {
                return RecordId;
            }

            /**
             * Writes RecordId; null is accepted and clears it.
             */
            public void setIsSignFarm(Integer isSignFarm) {
                this.RecordId = isSignFarm;
            }

            /**
             * Returns 0 when unset as well as when explicitly 0.
             */
            public int getIsPiglet() {
                return IsPiglet;
            }

            public void setIsPiglet(int isPiglet) {
                IsPiglet = isPiglet;
            }

            /**
             * Returns the mixed-case ExtendInfo field, not EXTENDINFO.
             */
            public String getExtendInfo() {
                return ExtendInfo;
            }

            public void setExtendInfo(String extendInfo) {
                ExtendInfo = extendInfo;
            }

            public String getPayObjectCode() {
                return payObjectCode;
            }

            public void setPayObjectCode(String payObjectCode) {
                this.payObjectCode = payObjectCode;
            }

            /**
             * Returns 0 both when unset and when explicitly 0.
             */
            public int getIsFlash() {
                return IsFlash;
            }

            public void setIsFlash(int isFlash) {
                IsFlash = isFlash;
            }

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public int getBILLTYPE() {
                return BILLTYPE;
            }

            public void setBILLTYPE(int BILLTYPE) {
                this.BILLTYPE = BILLTYPE;
            }

            public int getOUID() {
                return OUID;
            }

            public void setOUID(int OUID) {
                this.OUID = OUID;
            }

            public String getOUNAME() {
                return OUNAME;
            }

            public void setOUNAME(String OUNAME) {
                this.OUNAME = OUNAME;
            }

            public int getOUREGIONID() {
                return OUREGIONID;
            }

            public void setOUREGIONID(int OUREGIONID) {
                this.OUREGIONID = OUREGIONID;
            }

            public String getFARMID() {
                return FARMID;
            }

            public void setFARMID(String FARMID) {
                this.FARMID = FARMID;
            }

            public String getFARMNAME() {
                return FARMNAME;
            }

            public void setFARMNAME(String FARMNAME) {
                this.FARMNAME = FARMNAME;
            }

            public String getLINKMAN() {
                return LINKMAN;
            }

            public void setLINKMAN(String LINKMAN) {
                this.LINKMAN = LINKMAN;
            }

            public String getLINKTELEPHONE() {
                return LINKTELEPHONE;
            }

            public void setLINKTELEPHONE(String LINKTELEPHONE) {
                this.LINKTELEPHONE = LINKTELEPHONE;
            }

            public String getNOID() {
                return NOID;
            }

            public void setNOID(String NOID) {
                this.NOID = NOID;
            }

            public int getANIMALTYPE() {
                return ANIMALTYPE;
            }

            public void setANIMALTYPE(int ANIMALTYPE) {
                this.ANIMALTYPE = ANIMALTYPE;
            }

            /**
             * Returns the raw text; callers needing a number parse it themselves.
             */
            public String getDISPOSEQTY() {
                return DISPOSEQTY;
            }

            public void setDISPOSEQTY(String DISPOSEQTY) {
                this.DISPOSEQTY = DISPOSEQTY;
            }

            /**
             * Returns the stored double unchanged; casting with (int) drops the fraction, e.g. 2.5
             * becomes 2.
             */
            public double getCONVERTTOPIGQTY() {
                return CONVERTTOPIGQTY;
            }

            public void setCONVERTTOPIGQTY(double CONVERTTOPIGQTY) {
                this.CONVERTTOPIGQTY = CONVERTTOPIGQTY;
            }

            public String getAPPLYQTY() {
                return APPLYQTY;
            }

            public void setAPPLYQTY(String APPLYQTY) {
                this.APPLYQTY = APPLYQTY;
            }

            public String getDISPOSEWGT() {
                return DISPOSEWGT;
            }

            public void setDISPOSEWGT(String DISPOSEWGT) {
                this.DISPOSEWGT = DISPOSEWGT;
            }

            public String getDISPOSETYPE() {
                return DISPOSETYPE;
            }

            public void setDISPOSETYPE(String DISPOSETYPE) {
                this.DISPOSETYPE = DISPOSETYPE;
            }

            public int getISINS() {
                return ISINS;
            }

            public void setISINS(int ISINS) {
                this.ISINS = ISINS;
            }

            public String getFORMDATAID() {
                return FORMDATAID;
            }

            public void setFORMDATAID(String FORMDATAID) {
                this.FORMDATAID = FORMDATAID;
            }

            public String getINSURANCECODE() {
                return INSURANCECODE;
            }

            public void setINSURANCECODE(String INSURANCECODE) {
                this.INSURANCECODE = INSURANCECODE;
            }

            public String getSENDERMAN() {
                return SENDERMAN;
            }

            public void setSENDERMAN(String SENDERMAN) {
                this.SENDERMAN = SENDERMAN;
            }

            public String getINSURANCEMAN() {
                return INSURANCEMAN;
            }

            public void setINSURANCEMAN(String INSURANCEMAN) {
                this.INSURANCEMAN = INSURANCEMAN;
            }

            public String getPREVENTIONMAN() {
                return PREVENTIONMAN;
            }

            public void setPREVENTIONMAN(String PREVENTIONMAN) {
                this.PREVENTIONMAN = PREVENTIONMAN;
            }

            public String getCOLLECTIONMAN() {
                return COLLECTIONMAN;
            }

            public void setCOLLECTIONMAN(String COLLECTIONMAN) {
                this.COLLECTIONMAN = COLLECTIONMAN;
            }

            public String getDISPOSEMAN() {
                return DISPOSEMAN;
            }

            public void setDISPOSEMAN(String DISPOSEMAN) {
                this.DISPOSEMAN = DISPOSEMAN;
            }

            public String getFACTORYRECEIVEMAN() {
                return FACTORYRECEIVEMAN;
            }

            public void setFACTORYRECEIVEMAN(String FACTORYRECEIVEMAN) {
                this.FACTORYRECEIVEMAN = FACTORYRECEIVEMAN;
            }

            public String getFACTORYHANDMAN() {
                return FACTORYHANDMAN;
            }

            public void setFACTORYHANDMAN(String FACTORYHANDMAN) {
                this.FACTORYHANDMAN = FACTORYHANDMAN;
            }

            public String getFACTORYDISPOSEMAN() {
                return FACTORYDISPOSEMAN;
            }

            public void setFACTORYDISPOSEMAN(String FACTORYDISPOSEMAN) {
                this.FACTORYDISPOSEMAN = FACTORYDISPOSEMAN;
            }

            public String getOFFICIALMAN_CK() {
                return OFFICIALMAN_CK;
            }

            public void setOFFICIALMAN_CK(String OFFICIALMAN_CK) {
                this.OFFICIALMAN_CK = OFFICIALMAN_CK;
            }

            public String getSELFDISPOSEDATE() {
                return SELFDISPOSEDATE;
            }

            public void setSELFDISPOSEDATE(String SELFDISPOSEDATE) {
                this.SELFDISPOSEDATE = SELFDISPOSEDATE;
            }

            public String getTIMESTAMPS() {
                return TIMESTAMPS;
            }

            public void setTIMESTAMPS(String TIMESTAMPS) {
                this.TIMESTAMPS = TIMESTAMPS;
            }

            public int getBILLFLAG() {
                return BILLFLAG;
            }

            public void setBILLFLAG(int BILLFLAG) {
                this.BILLFLAG = BILLFLAG;
            }

            public String getCOLLECTIONDATE() {
                return COLLECTIONDATE;
            }

            public void setCOLLECTIONDATE(String COLLECTIONDATE) {
                this.COLLECTIONDATE = COLLECTIONDATE;
            }

            public String getCOLLECTIONOPERATORID() {
                return COLLECTIONOPERATORID;
            }

            public void setCOLLECTIONOPERATORID(String COLLECTIONOPERATORID) {
                this.COLLECTIONOPERATORID = COLLECTIONOPERATORID;
            }

            public String getHARMLESSRECEIVEDATE() {
                return HARMLESSRECEIVEDATE;
            }

            public void setHARMLESSRECEIVEDATE(String HARMLESSRECEIVEDATE) {
                this.HARMLESSRECEIVEDATE = HARMLESSRECEIVEDATE;
            }

            public String getHARMLESSRECEIVEOPERATORID() {
                return HARMLESSRECEIVEOPERATORID;
            }

            public void setHARMLESSRECEIVEOPERATORID(String HARMLESSRECEIVEOPERATORID) {
                this.HARMLESSRECEIVEOPERATORID = HARMLESSRECEIVEOPERATORID;
            }

            public String getHARMLESSDISPOSEDATE() {
                return HARMLESSDISPOSEDATE;
            }

            public void setHARMLESSDISPOSEDATE(String HARMLESSDISPOSEDATE) {
                this.HARMLESSDISPOSEDATE = HARMLESSDISPOSEDATE;
            }

            public String getHARMLESSDISPOSEOPERATORID() {
                return HARMLESSDISPOSEOPERATORID;
            }

            public void setHARMLESSDISPOSEOPERATORID(String HARMLESSDISPOSEOPERATORID) {
                this.HARMLESSDISPOSEOPERATORID = HARMLESSDISPOSEOPERATORID;
            }

            public int getPROVINCEID() {
                return PROVINCEID;
            }

            public void setPROVINCEID(int PROVINCEID) {
                this.PROVINCEID = PROVINCEID;
            }

            public int getCITYID() {
                return CITYID;
            }

            public void setCITYID(int CITYID) {
                this.CITYID = CITYID;
            }

            public int getCOUNTYID() {
                return COUNTYID;
            }

            public void setCOUNTYID(int COUNTYID) {
                this.COUNTYID = COUNTYID;
            }

            public int getTOWNID() {
                return TOWNID;
            }

            public void setTOWNID(int TOWNID) {
                this.TOWNID = TOWNID;
            }

            public String getTOWNNAME() {
                return TOWNNAME;
            }

            public void setTOWNNAME(String TOWNNAME) {
                this.TOWNNAME = TOWNNAME;
            }

            public String getVILLAGE() {
                return VILLAGE;
            }

            public void setVILLAGE(String VILLAGE) {
                this.VILLAGE = VILLAGE;
            }

            public String getBILLCODE() {
                return BILLCODE;
            }

            public void setBILLCODE(String BILLCODE) {
                this.BILLCODE = BILLCODE;
            }

            public String getPLATENUMBER() {
                return PLATENUMBER;
            }

            public void setPLATENUMBER(String PLATENUMBER) {
                this.PLATENUMBER = PLATENUMBER;
            }

            public String getSETTLENUMBER() {
                return SETTLENUMBER;
            }

            public void setSETTLENUMBER(String SETTLENUMBER) {
                this.SETTLENUMBER = SETTLENUMBER;
            }

            public String getSETTLEPRICE() {
                return SETTLEPRICE;
            }

            public void setSETTLEPRICE(String SETTLEPRICE) {
                this.SETTLEPRICE = SETTLEPRICE;
            }

            public String getSETTLEFLAG() {
                return SETTLEFLAG;
            }

            public void setSETTLEFLAG(String SETTLEFLAG) {
                this.SETTLEFLAG = SETTLEFLAG;
            }

            public String getOFFICIALMAN_WHH() {
                return OFFICIALMAN_WHH;
            }

            public void setOFFICIALMAN_WHH(String OFFICIALMAN_WHH) {
                this.OFFICIALMAN_WHH = OFFICIALMAN_WHH;
            }

            public String getBILLDATE() {
                return BILLDATE;
            }

            public void setBILLDATE(String BILLDATE) {
                this.BILLDATE = BILLDATE;
            }

            public int getISPUTONEARMARK() {
                return ISPUTONEARMARK;
            }

            public void setISPUTONEARMARK(int ISPUTONEARMARK) {
                this.ISPUTONEARMARK = ISPUTONEARMARK;
            }

            public String getAPPLYID() {
                return APPLYID;
            }

            public void setAPPLYID(String APPLYID) {
                this.APPLYID = APPLYID;
            }

            public String getPHOTOS() {
                return PHOTOS;
            }

            public void setPHOTOS(String PHOTOS) {
                this.PHOTOS = PHOTOS;
            }

            public String getAPPLYPHOTOS() {
                return APPLYPHOTOS;
            }

            public void setAPPLYPHOTOS(String APPLYPHOTOS) {
                this.APPLYPHOTOS = APPLYPHOTOS;
            }

            /**
             * Returns the int code, e.g. 5 for a value sent as 05.
             */
            public int getINSURTYPE() {
                return INSURTYPE;
            }

            public void setINSURTYPE(int INSURTYPE) {
                this.INSURTYPE = INSURTYPE;
            }

            public String getREPORTCODE() {
                return REPORTCODE;
            }

            public void setREPORTCODE(String REPORTCODE) {
                this.REPORTCODE = REPORTCODE;
            }

            public String getSENDERMANSIGN() {
                return SENDERMANSIGN;
            }

            public void setSENDERMANSIGN(String SENDERMANSIGN) {
                this.SENDERMANSIGN = SENDERMANSIGN;
            }

            public String getFANGYISIGN() {
                return FANGYISIGN;
            }

            public void setFANGYISIGN(String FANGYISIGN) {
                this.FANGYISIGN = FANGYISIGN;
            }

            public String getINSURANCESIGN() {
                return INSURANCESIGN;
            }

            public void setINSURANCESIGN(String INSURANCESIGN) {
                this.INSURANCESIGN = INSURANCESIGN;
            }

            public String getCOLLECTIONSIGN() {
                return COLLECTIONSIGN;
            }

            public void setCOLLECTIONSIGN(String COLLECTIONSIGN) {
                this.COLLECTIONSIGN = COLLECTIONSIGN;
            }

            public String getFACTORYSING() {
                return FACTORYSING;
            }

            public void setFACTORYSING(String FACTORYSING) {
                this.FACTORYSING = FACTORYSING;
            }

            public int getSTOCKQTY() {
                return STOCKQTY;
            }

            public void setSTOCKQTY(int STOCKQTY) {
                this.STOCKQTY = STOCKQTY;
            }

            public String getDEADREASON() {
                return DEADREASON;
            }

            public void setDEADREASON(String DEADREASON) {
                this.DEADREASON = DEADREASON;
            }

            public int getPAYFORQTY() {
                return PAYFORQTY;
            }

            public void setPAYFORQTY(int PAYFORQTY) {
                this.PAYFORQTY = PAYFORQTY;
            }

            public String getDISPOSEMANSIGN() {
                return DISPOSEMANSIGN;
            }

            public void setDISPOSEMANSIGN(String DISPOSEMANSIGN) {
                this.DISPOSEMANSIGN = DISPOSEMANSIGN;
            }

            public String getFACTORYHANDMANSIGN() {
                return FACTORYHANDMANSIGN;
            }

            public void setFACTORYHANDMANSIGN(String FACTORYHANDMANSIGN) {
                this.FACTORYHANDMANSIGN = FACTORYHANDMANSIGN;
            }

            public String getOFFICIALMAN_WHHSIGN() {
                return OFFICIALMAN_WHHSIGN;
            }

            public void setOFFICIALMAN_WHHSIGN(String OFFICIALMAN_WHHSIGN) {
                this.OFFICIALMAN_WHHSIGN = OFFICIALMAN_WHHSIGN;
            }

            public String getBATCHPHOTOS() {
                return BATCHPHOTOS;
            }

            public void setBATCHPHOTOS(String BATCHPHOTOS) {
                this.BATCHPHOTOS = BATCHPHOTOS;
            }

            public String getBATCHID() {
                return BATCHID;
            }

            public void setBATCHID(String BATCHID) {
                this.BATCHID = BATCHID;
            }

            public String getCLCOFFICIALMAN() {
                return CLCOFFICIALMAN;
            }

            public void setCLCOFFICIALMAN(String CLCOFFICIALMAN) {
                this.CLCOFFICIALMAN = CLCOFFICIALMAN;
            }

            public String getCLCOFFICIALMANSIGN() {
                return CLCOFFICIALMANSIGN;
            }

            public void setCLCOFFICIALMANSIGN(String CLCOFFICIALMANSIGN) {
                this.CLCOFFICIALMANSIGN = CLCOFFICIALMANSIGN;
            }

            public String getCOLLECTIONOPERATOROUID() {
                return COLLECTIONOPERATOROUID;
            }

            public void setCOLLECTIONOPERATOROUID(String COLLECTIONOPERATOROUID) {
                this.COLLECTIONOPERATOROUID = COLLECTIONOPERATOROUID;
            }

            public String getHARMLESSRECEIVEOPERATOROUID() {
                return HARMLESSRECEIVEOPERATOROUID;
            }

            public void setHARMLESSRECEIVEOPERATOROUID(String HARMLESSRECEIVEOPERATOROUID) {
                this.HARMLESSRECEIVEOPERATOROUID = HARMLESSRECEIVEOPERATOROUID;
            }

            public String getREPORTDATE() {
                return REPORTDATE;
            }

            public void setREPORTDATE(String REPORTDATE) {
                this.REPORTDATE = REPORTDATE;
            }

            public String getINSURANCEDATE() {
                return INSURANCEDATE;
            }

            public void setINSURANCEDATE(String INSURANCEDATE) {
                this.INSURANCEDATE = INSURANCEDATE;
            }

            /**
             * Returns the upper-case EXTENDINFO field, not ExtendInfo.
             */
            public String getEXTENDINFO() {
                return EXTENDINFO;
            }

            public void setEXTENDINFO(String EXTENDINFO) {
                this.EXTENDINFO = EXTENDINFO;
            }

            public String getCheckDate() {
                return CheckDate;
            }

            public void setCheckDate(String CheckDate) {
                this.CheckDate = CheckDate;
            }

            public String getCheckName() {
                return CheckName;
            }

            public void setCheckName(String CheckName) {
                this.CheckName = CheckName;
            }

            /**
             * Follows the is-prefix form for booleans, so introspection reports a property named
             * isPayForSign.
             */
            public boolean isIsPayForSign() {
                return IsPayForSign;
            }

            public void setIsPayForSign(boolean IsPayForSign) {
                this.IsPayForSign = IsPayForSign;
            }

            public String getLON() {
                return LON;
            }

            public void setLON(String LON) {
                this.LON = LON;
            }

            public String getLAT() {
                return LAT;
            }

            public void setLAT(String LAT) {
                this.LAT = LAT;
            }

            public int getEARMARKTYPE() {
                return EARMARKTYPE;
            }

            public void setEARMARKTYPE(int EARMARKTYPE) {
                this.EARMARKTYPE = EARMARKTYPE;
            }

            /**
             * Independent of getEARMARKTYPE; the two values can differ freely.
             */
            public int getEARMARKTYPE2() {
                return EARMARKTYPE2;
            }

            public void setEARMARKTYPE2(int EARMARKTYPE2) {
                this.EARMARKTYPE2 = EARMARKTYPE2;
            }

            /**
             * Returns an int, so no parsing is needed, unlike APPLYQTY.
             */
            public int getEarmarkQty() {
                return EarmarkQty;
            }

            public void setEarmarkQty(int earmarkQty) {
                EarmarkQty = earmarkQty;
            }

            public String getSURVEYDATE() {
                return SURVEYDATE;
            }

            public void setSURVEYDATE(String SURVEYDATE) {
                this.SURVEYDATE = SURVEYDATE;
            }

            /**
             * Casting the result with (long) drops any fraction, e.g. 42.9 becomes 42.
             */
            public double getSURVEYOPERATORID() {
                return SURVEYOPERATORID;
            }

            public void setSURVEYOPERATORID(double SURVEYOPERATORID) {
                this.SURVEYOPERATORID = SURVEYOPERATORID;
            }
        }

        /**
         * A small record carried beside the bill in DataBean; it repeats the names ID, FORMDATAID,
         * INSURANCECODE, DISPOSEQTY and PHOTOS, but holds its own values, and nothing here copies
         * them to or from BillBean.
         */
        public static class PigletRegisterBean implements Serializable {

            /**
             * ID : string
             * FORMDATAID : string
             * INSURANCECODE : string
             * DISPOSEQTY : 0
             * PHOTOS : string
             */

            private String ID;
            private String FORMDATAID;
            private String INSURANCECODE;
            /**
             * An int here, unlike BillBean's String field, so it needs no parsing; an absent count
             * reads as 0.
             */
            private int DISPOSEQTY;
            /**
             * One String for the photos of this record, separate from BillBean's PHOTOS.
             */
            private String PHOTOS;

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getFORMDATAID() {
                return FORMDATAID;
            }

            public void setFORMDATAID(String FORMDATAID) {
                this.FORMDATAID = FORMDATAID;
            }

            public String getINSURANCECODE() {
                return INSURANCECODE;
            }

            public void setINSURANCECODE(String INSURANCECODE) {
                this.INSURANCECODE = INSURANCECODE;
            }

            public int getDISPOSEQTY() {
                return DISPOSEQTY;
            }

            public void setDISPOSEQTY(int DISPOSEQTY) {
                this.DISPOSEQTY = DISPOSEQTY;
            }

            public String getPHOTOS() {
                return PHOTOS;
            }

            public void setPHOTOS(String PHOTOS) {
                this.PHOTOS = PHOTOS;
            }
        }
    }
}
