/*
 * Holds the reply to a policy-details request as plain mutable objects, with no logic beyond
 * accessors and one Parcel round trip. The outer object carries an error flag, a message and one
 * DataBean. DataBean groups a policy record (InsBean), an extended animal, bank and photo record
 * (ExpandBean), signing records (ListSignBean), a StDrug record, ID expiry text, two
 * region-selection lists and AI photo entries. Object getters return the stored reference itself,
 * so lists and nested beans are shared with whoever holds them. The one call-order rule:
 * ListSignBean's Parcel constructor must read fields in exactly the order writeToParcel writes
 * them.
 */
package com.drarivia.yz365.API.resultBean;

import android.os.Parcel;
import android.os.Parcelable;

import com.drarivia.yz365.bean.AIOrcImageUpBean;

import java.io.Serializable;
import java.util.List;

/*
    获取保单详情响应实体
 */
public class ResultGetInsDetails {
    /**
     * Primitive boolean, so a reply that never sets it reads as false, and callers cannot tell "no
     * error" from "flag missing". The getter name doubles the prefix and reads isIsError, while
     * the setter is setIsError.
     */
    private boolean isError;
    /**
     * Text sent with the reply; nothing here checks it, so it may be null whether or not isError
     * is true.
     */
    private String message;
    /**
     * Payload of the reply; it stays null until setData is called, so callers should check both
     * isError and a null data before reading any nested bean.
     */
    private DataBean data;

    /**
     * Returns the flag exactly as stored; nothing is inferred from message or data.
     */
    public boolean isIsError() {
        return isError;
    }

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
     * Returns the stored DataBean or null; no copy is made, so edits to the returned object change
     * this response.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an outer ResultGetInsDetails instance; it only
     * groups the sub-beans and adds no behavior.
     */
    public static class DataBean {
        /**
         * Field names here start with a capital letter (Ins, Expand, ListSign) unlike usual Java
         * style. Any code that binds values by field name depends on these exact spellings, not on
         * the accessor names.
         */
        private InsBean Ins;
        private ExpandBean Expand;
        private List<ListSignBean> ListSign;
        private ShuoTengDrugBean StDrug;//硕腾添加剂
        /**
         * Kept as raw text; no date parsing or validation happens here, so format and expiry
         * checks fall to the caller.
         */
        private String ZJExpiry;//证件有效期
        /**
         * The element type is DataBean.ResponsibleTownBean (Name, IsSelect, Id), not the
         * same-named class nested inside AffiliationDjOuBean.
         */
        private List<ResponsibleTownBean> ResponsibleTown;//责任归属地
        /**
         * Each entry carries its own nested town list, whose element type differs from the one
         * used by ResponsibleTown above.
         */
        private List<AffiliationDjOuBean> AffiliationDjOu;//所属
        /**
         * Has a getter but no setter in this class, so it stays null unless something assigns the
         * field directly.
         */
        private List<AIOrcImageUpBean> AIPhotos;//AI识别照片

        /**
         * Stores the text exactly as given, including null or an empty string.
         */
        public void setZJExpiry(String ZJExpiry) {
            this.ZJExpiry = ZJExpiry;
        }

        public String getZJExpiry() {
            return ZJExpiry;
        }

        /**
         * Returns the live list, not a copy: adding, removing or toggling selection on its
         * elements changes this DataBean too.
         */
        public List<ResponsibleTownBean> getResponsibleTown() {
            return ResponsibleTown;
        }

        public void setResponsibleTown(List<ResponsibleTownBean> responsibleTown) {
            ResponsibleTown = responsibleTown;
        }

        public List<AffiliationDjOuBean> getAffiliationDjOu() {
            return AffiliationDjOu;
        }

        public void setAffiliationDjOu(List<AffiliationDjOuBean> affiliationDjOu) {
            AffiliationDjOu = affiliationDjOu;
        }

        public ShuoTengDrugBean getStDrug() {
            return StDrug;
        }

        public void setStDrug(ShuoTengDrugBean stDrug) {
            StDrug = stDrug;
        }

        /**
         * Returns the live list or null; there is no matching setAIPhotos here.
         */
        public List<AIOrcImageUpBean> getAIPhotos() {
            return AIPhotos;
        }

        public InsBean getIns() {
            return Ins;
        }

        /**
         * Setter parameters are lower-case, so the bare name on the left resolves to the
         * capitalized field; the same pattern holds for Expand and ListSign.
         */
        public void setIns(InsBean ins) {
            Ins = ins;
        }

        public ExpandBean getExpand() {
            return Expand;
        }

        public void setExpand(ExpandBean expand) {
            Expand = expand;
        }

        /**
         * Returns the live list or null; each element is a ListSignBean that can be parcelled on
         * its own.
         */
        public List<ListSignBean> getListSign() {
            return ListSign;
        }

        /**
         * Stores the caller's list reference; later changes made through that reference show up
         * here.
         */
        public void setListSign(List<ListSignBean> listSign) {
            ListSign = listSign;
        }

        /**
         * Implements Serializable and holds only Strings, doubles and one int, so default Java
         * serialization can write the whole bean. Adding a field whose type is not serializable
         * would make that write fail with NotSerializableException.
         */
        public static class ExpandBean implements Serializable{
            /**
             * ID :	ID
             * FORMDATAID : FORMDATAID 保单ID
             * ANIMALSEX : ANIMALSEX 牲畜性别
             * ANIMALAGE : ANIMALAGE 牲畜年龄
             * ANIMALCOLOR : ANIMALCOLOR 牲畜毛色
             * ANIMALCODE ：ANIMALCODE 牲畜科目
             * ANIMALTYPES ：ANIMALTYPES 牲畜牲畜种类
             * ANIMALBREED ：ANIMALBREED 牲畜品种
             * ANIMALHEALTH ：ANIMALHEALTH 牲畜健康
             * ANIMALALREADYCHECK ：ANIMALALREADYCHECK 牲畜是否初检
             * UNITPRICE ：UNITPRICE 单价
             * MARKETPRICE ：MARKETPRICE 市场价
             * JUDGEPRICE ：JUDGEPRICE 增残后价格
             * LONGITUDE ：LONGITUDE 经度
             * LATITUDE ：LATITUDE 纬度
             * REMARK ：REMARK 备注
             * BANKCODE ：BANKCODE 开户账号银行
             * BANKACCOUNT ：BANKACCOUNT 开户账号
             * BANKNAME ：BANKNAME 开户账户名
             * BANKADDRESS ：BANKADDRESS 开户账户地址
             * BANKPROVINCE ：BANKPROVINCE 开户所在省份
             * BANKCITY ：BANKCITY 开户账户所在城市
             * ZJ_PHOTO : 身份证照片地址
             * XC_PHOTO ：现场拍照
             * YYZZ_PHOTO ：营业执照
             * YHK_PHOTO ：银行卡
             * GSZL_PHOTO ：公司资料照片
             * Cow_Photo ：奶牛照片
             * Drug_Photo ：添加剂照片
             * Receipt_Photo ：小票照片
             * Farm_Photo ：牧场照片
             */
            private String ID;
            /**
             * Link from this extended record to a policy, held as text; nothing here checks it
             * against InsBean.ID.
             */
            private String FORMDATAID;
            private String ANIMALSEX;
            /**
             * Age is a double while InsBean.MONTHAGE is text. An absent value reads as 0.0 and
             * cannot be told apart from a real zero.
             */
            private double ANIMALAGE;
            private String ANIMALCOLOR;
            private String ANIMALCODE;
            private String ANIMALTYPES;
            private String ANIMALBREED;
            private String ANIMALHEALTH;
            /**
             * Stored as an int rather than a boolean. This class defines no meaning for its
             * values, and a missing value reads as 0.
             */
            private int ANIMALALREADYCHECK;
            /**
             * The three prices are doubles, so arithmetic can pick up binary rounding; for
             * example, 0.1 + 0.2 gives 0.30000000000000004. Round or format before display or
             * comparison. No relation between unit, market and judged price is enforced here.
             */
            private double UNITPRICE;
            private double MARKETPRICE;
            private double JUDGEPRICE;
            /**
             * Coordinates are Strings, so numeric use needs parsing: Double.parseDouble throws
             * NumberFormatException on non-numeric text and NullPointerException on null.
             */
            private String LONGITUDE;
            private String LATITUDE;
            private String REMARK;
            /**
             * The bank fields are independent Strings with no format or completeness check.
             * InsBean has its own BANKNAME and BANKCODE, and nothing here keeps the two beans in
             * step.
             */
            private String BANKCODE;
            private String BANKACCOUNT;
            private String BANKNAME;
            private String BANKADDRESS;
            private String BANKPROVINCE;
            private String BANKCITY;

            /**
             * Each photo slot is a single String, not a list; nothing validates its content, so an
             * empty or null slot must be handled by the caller.
             */
            private String ZJ_PHOTO;
            private String XC_PHOTO;
            private String YYZZ_PHOTO;
            private String YHK_PHOTO;
            private String GSZL_PHOTO;
            private String Cow_Photo;
            private String Drug_Photo;
            private String Receipt_Photo;
            private String Farm_Photo;

            /**
             * Every accessor below is a direct field read or write, with no copying, trimming or
             * validation.
             */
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

            public String getANIMALSEX() {
                return ANIMALSEX;
            }

            public void setANIMALSEX(String ANIMALSEX) {
                this.ANIMALSEX = ANIMALSEX;
            }

            public double getANIMALAGE() {
                return ANIMALAGE;
            }

            public void setANIMALAGE(double ANIMALAGE) {
                this.ANIMALAGE = ANIMALAGE;
            }

            public String getANIMALCOLOR() {
                return ANIMALCOLOR;
            }

            public void setANIMALCOLOR(String ANIMALCOLOR) {
                this.ANIMALCOLOR = ANIMALCOLOR;
            }

            public String getANIMALCODE() {
                return ANIMALCODE;
            }

            public void setANIMALCODE(String ANIMALCODE) {
                this.ANIMALCODE = ANIMALCODE;
            }

            public String getANIMALTYPES() {
                return ANIMALTYPES;
            }

            public void setANIMALTYPES(String ANIMALTYPES) {
                this.ANIMALTYPES = ANIMALTYPES;
            }

            public String getANIMALBREED() {
                return ANIMALBREED;
            }

            public void setANIMALBREED(String ANIMALBREED) {
                this.ANIMALBREED = ANIMALBREED;
            }

            public String getANIMALHEALTH() {
                return ANIMALHEALTH;
            }

            public void setANIMALHEALTH(String ANIMALHEALTH) {
                this.ANIMALHEALTH = ANIMALHEALTH;
            }

            public int getANIMALALREADYCHECK() {
                return ANIMALALREADYCHECK;
            }

            public void setANIMALALREADYCHECK(int ANIMALALREADYCHECK) {
                this.ANIMALALREADYCHECK = ANIMALALREADYCHECK;
            }

            public double getUNITPRICE() {
                return UNITPRICE;
            }

            public void setUNITPRICE(double UNITPRICE) {
                this.UNITPRICE = UNITPRICE;
            }

            public double getMARKETPRICE() {
                return MARKETPRICE;
            }

            public void setMARKETPRICE(double MARKETPRICE) {
                this.MARKETPRICE = MARKETPRICE;
            }

            public double getJUDGEPRICE() {
                return JUDGEPRICE;
            }

            public void setJUDGEPRICE(double JUDGEPRICE) {
                this.JUDGEPRICE = JUDGEPRICE;
            }

            public String getLONGITUDE() {
                return LONGITUDE;
            }

            public void setLONGITUDE(String LONGITUDE) {
                this.LONGITUDE = LONGITUDE;
            }

            public String getLATITUDE() {
                return LATITUDE;
            }

            public void setLATITUDE(String LATITUDE) {
                this.LATITUDE = LATITUDE;
            }

            public String getREMARK() {
                return REMARK;
            }

            public void setREMARK(String REMARK) {
                this.REMARK = REMARK;
            }

            public String getBANKCODE() {
                return BANKCODE;
            }

            public void setBANKCODE(String BANKCODE) {
                this.BANKCODE = BANKCODE;
            }

            public String getBANKACCOUNT() {
                return BANKACCOUNT;
            }

            public void setBANKACCOUNT(String BANKACCOUNT) {
                this.BANKACCOUNT = BANKACCOUNT;
            }

            public String getBANKNAME() {
                return BANKNAME;
            }

            public void setBANKNAME(String BANKNAME) {
                this.BANKNAME = BANKNAME;
            }

            public String getBANKADDRESS() {
                return BANKADDRESS;
            }

            public void setBANKADDRESS(String BANKADDRESS) {
                this.BANKADDRESS = BANKADDRESS;
            }

            public String getBANKPROVINCE() {
                return BANKPROVINCE;
            }

            public void setBANKPROVINCE(String BANKPROVINCE) {
                this.BANKPROVINCE = BANKPROVINCE;
            }

            public String getBANKCITY() {
                return BANKCITY;
            }

            public void setBANKCITY(String BANKCITY) {
                this.BANKCITY = BANKCITY;
            }

            public String getZJ_PHOTO() {
                return ZJ_PHOTO;
            }

            public void setZJ_PHOTO(String ZJ_PHOTO) {
                this.ZJ_PHOTO = ZJ_PHOTO;
            }

            public String getXC_PHOTO() {
                return XC_PHOTO;
            }

            public void setXC_PHOTO(String XC_PHOTO) {
                this.XC_PHOTO = XC_PHOTO;
            }

            public String getYYZZ_PHOTO() {
                return YYZZ_PHOTO;
            }

            public void setYYZZ_PHOTO(String YYZZ_PHOTO) {
                this.YYZZ_PHOTO = YYZZ_PHOTO;
            }

            public String getYHK_PHOTO() {
                return YHK_PHOTO;
            }

            public void setYHK_PHOTO(String YHK_PHOTO) {
                this.YHK_PHOTO = YHK_PHOTO;
            }

            public String getGSZL_PHOTO() {
                return GSZL_PHOTO;
            }

            public void setGSZL_PHOTO(String GSZL_PHOTO) {
                this.GSZL_PHOTO = GSZL_PHOTO;
            }

            public String getCow_Photo() {
                return Cow_Photo;
            }

            /**
             * The parameter differs from the field only in letter case, which is why the bare name
             * on the left resolves to the field. Renaming the parameter to Cow_Photo would make
             * this line assign the parameter to itself and leave the field unchanged.
             */
            public void setCow_Photo(String cow_Photo) {
                Cow_Photo = cow_Photo;
            }

            public String getDrug_Photo() {
                return Drug_Photo;
            }

            public void setDrug_Photo(String drug_Photo) {
                Drug_Photo = drug_Photo;
            }

            public String getReceipt_Photo() {
                return Receipt_Photo;
            }

            public void setReceipt_Photo(String receipt_Photo) {
                Receipt_Photo = receipt_Photo;
            }

            public String getFarm_Photo() {
                return Farm_Photo;
            }

            public void setFarm_Photo(String farm_Photo) {
                Farm_Photo = farm_Photo;
            }
        }

        /**
         * Policy record, Serializable like ExpandBean and likewise made only of Strings, ints and
         * a double, so default serialization covers all of its fields.
         */
        public static class InsBean implements Serializable {
            /**
             * ID : ID
             * APPLYID : APPLYID 申请单ID
             * REGIONID : REGIONID 区划ID
             * INSUREDUSERTYPE : INSUREDUSERTYPE 投保人用户类型
             * INSUREDNAME : INSUREDNAME 投保人姓名
             * NOID : NOID 保单号
             * LINKMAN ：LINKMAN 联系人
             * TELEPHONE ：TELEPHONE 联系人电话
             * ADDRESS ：ADDRESS 地址
             * ANIMALTYPE ：ANIMALTYPE 牲畜类型
             * MONTHAGE ：MONTHAGE 月龄
             * INSUREDQTY ：INSUREDQTY 投保数量
             * INSUREDSTARTDATE ：INSUREDSTARTDATE 保险开始日期
             * INSUREDENDDATE ：INSUREDENDDATE 保险结束日期
             * TOWNID ：TOWNID 乡镇ID
             * VETERINARYID ：VETERINARYID 业务经办人
             * DROWQTY ：DROWQTY
             * CERTIFICATEQTY ：CERTIFICATEQTY
             * LOSSQTY ：LOSSQTY
             * HARMLESSTREATMENTQTY ：HARMLESSTREATMENTQTY
             * CANCELQTY ：CANCELQTY
             * ISDELETE ：ISDELETE 是否被删除
             * PROVINCECODE ：PROVINCECODE 省代码
             * CITYCODE ：CITYCODE 市代码
             * COUNTYCODE ：COUNTYCODE 区县代码
             * CREATERID ：CREATERID 创建人ID
             * UPDATETIME ：UPDATETIME 修改时间
             * TIMESTAMPS ：TIMESTAMPS 时间戳
             * UNIONUSERQTY ：UNIONUSERQTY
             * INSURANCECODE ：INSURANCECODE 保险代码
             * VILLAGE ：VILLAGE 村
             * FARMID ：FARMID 养殖场
             * DeclareCount ：DeclareCount 申报次数
             * SUPPLEMENTQTY ：SUPPLEMENTQTY
             * SERVICEUSERID ：SERVICEUSERID
             * BANKNAME ：BANKNAME
             * BANKCODE ：BANKCODE
             * SETTLEMENT ：SETTLEMENT
             * SETTLEMENTDATE ：SETTLEMENTDATE 结算日期
             * UnionUser ：UnionUser
             * CREATEROUNAME ：CREATEROUNAME
             * INSURANCECLAUSE ：INSURANCECLAUSE 保险单类型
             * INSOUTYPE ：INSOUTYPE 保险公司
             * VERIFYMARK ：VERIFYMARK 核保成功
             * SIGNREMARK ：SIGNREMARK
             * UNIONFORMID ：UNIONFORMID 联合体Id
             */

            private String ID;
            private double APPLYID;
            /**
             * Region, town and the three area codes below are ints, so a missing value reads as 0
             * and there is no null to signal absence.
             */
            private int REGIONID;
            private int INSUREDUSERTYPE;
            private String INSUREDNAME;
            private String NOID;
            private String LINKMAN;
            private String TELEPHONE;
            private String ADDRESS;
            private int ANIMALTYPE;
            /**
             * Month age is text here, unlike ExpandBean.ANIMALAGE, which is a double; parse it
             * before any numeric comparison.
             */
            private String MONTHAGE;
            /**
             * The quantity fields (INSUREDQTY and the counts below) are plain ints. Nothing checks
             * that they are non-negative or enforces any relation between them.
             */
            private int INSUREDQTY;
            /**
             * Start and end dates are Strings; no parsing or ordering check happens here, so an
             * end before the start is stored as given.
             */
            private String INSUREDSTARTDATE;
            private String INSUREDENDDATE;
            private int TOWNID;
            private String VETERINARYID;
            private int DROWQTY;
            private int CERTIFICATEQTY;
            private int LOSSQTY;
            private int HARMLESSTREATMENTQTY;
            private int CANCELQTY;
            /**
             * Deletion marker held as an int, not a boolean; this class does not interpret its
             * values.
             */
            private int ISDELETE;
            private int PROVINCECODE;
            private int CITYCODE;
            private int COUNTYCODE;
            private int CREATERID;
            /**
             * Update time and timestamp are both kept as text and never parsed or compared here.
             */
            private String UPDATETIME;
            private String TIMESTAMPS;
            private String INSURANCECODE;
            private String UNIONUSERQTY;
            private String FARMID;
            private int DeclareCount;
            private int SUPPLEMENTQTY;
            private int SERVICEUSERID;
            private String BANKNAME;
            private String BANKCODE;
            /**
             * Settlement state is an int and its date a String; nothing here ties one to the
             * other.
             */
            private int SETTLEMENT;
            private String SETTLEMENTDATE;
            private String UnionUser;
            private String CREATEROUNAME;
            private int INSURANCECLAUSE;
            private int INSOUTYPE;
            private int VERIFYMARK;
            /**
             * Not listed in the field notes above; it is read and written through getBREEDQTY and
             * setBREEDQTY like the others.
             */
            private int BREEDQTY;
            private String SIGNREMARK;
            private String UNIONFORMID;
            private int CLAUSE_ID;
            /**
             * A count stored separately from DataBean.AIPhotos; nothing in this file keeps it
             * equal to that list's size.
             */
            private int AI_PHOTO_AMOUNT;

            /**
             * These three fields are declared after the rest, while their accessors come first in
             * the class; that ordering has no effect on the accessors.
             */
            private String FARMNAME;//养殖场名称
            private String VILLAGE;//村
            /**
             * An int with no value mapping defined here; it is stored apart from NOID and does not
             * change how NOID is held.
             */
            private int NOIDTYPE;

            public String getFARMNAME() {
                return FARMNAME;
            }

            public void setFARMNAME(String FARMNAME) {
                this.FARMNAME = FARMNAME;
            }

            public String getVILLAGE() {
                return VILLAGE;
            }

            public void setVILLAGE(String VILLAGE) {
                this.VILLAGE = VILLAGE;
            }

            public void setNOIDTYPE(int NOIDTYPE) {
                this.NOIDTYPE = NOIDTYPE;
            }

            public int getNOIDTYPE() {
                return NOIDTYPE;
            }

            /**
             * The parameter name is lower-case, so the unqualified assignment targets the field.
             */
            public void setUnionUser(String unionUser) {
                UnionUser = unionUser;
            }

            public String getUnionUser() {
                return UnionUser;
            }

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public double getAPPLYID() {
                return APPLYID;
            }

            public void setAPPLYID(double APPLYID) {
                this.APPLYID = APPLYID;
            }

            public int getREGIONID() {
                return REGIONID;
            }

            public void setREGIONID(int REGIONID) {
                this.REGIONID = REGIONID;
            }

            public int getINSUREDUSERTYPE() {
                return INSUREDUSERTYPE;
            }

            public void setINSUREDUSERTYPE(int INSUREDUSERTYPE) {
                this.INSUREDUSERTYPE = INSUREDUSERTYPE;
            }

            public String getINSUREDNAME() {
                return INSUREDNAME;
            }

            public void setINSUREDNAME(String INSUREDNAME) {
                this.INSUREDNAME = INSUREDNAME;
            }

            public String getNOID() {
                return NOID;
            }

            public void setNOID(String NOID) {
                this.NOID = NOID;
            }

            public String getLINKMAN() {
                return LINKMAN;
            }

            public void setLINKMAN(String LINKMAN) {
                this.LINKMAN = LINKMAN;
            }

            public String getTELEPHONE() {
                return TELEPHONE;
            }

            public void setTELEPHONE(String TELEPHONE) {
                this.TELEPHONE = TELEPHONE;
            }

            public String getADDRESS() {
                return ADDRESS;
            }

            public void setADDRESS(String ADDRESS) {
                this.ADDRESS = ADDRESS;
            }

            public int getANIMALTYPE() {
                return ANIMALTYPE;
            }

            public void setANIMALTYPE(int ANIMALTYPE) {
                this.ANIMALTYPE = ANIMALTYPE;
            }

            public String getMONTHAGE() {
                return MONTHAGE;
            }

            public void setMONTHAGE(String MONTHAGE) {
                this.MONTHAGE = MONTHAGE;
            }

            public int getINSUREDQTY() {
                return INSUREDQTY;
            }

            public void setINSUREDQTY(int INSUREDQTY) {
                this.INSUREDQTY = INSUREDQTY;
            }

            public String getINSUREDSTARTDATE() {
                return INSUREDSTARTDATE;
            }

            public void setINSUREDSTARTDATE(String INSUREDSTARTDATE) {
                this.INSUREDSTARTDATE = INSUREDSTARTDATE;
            }

            public String getINSUREDENDDATE() {
                return INSUREDENDDATE;
            }

            public void setINSUREDENDDATE(String INSUREDENDDATE) {
                this.INSUREDENDDATE = INSUREDENDDATE;
            }

            public int getTOWNID() {
                return TOWNID;
            }

            public void setTOWNID(int TOWNID) {
                this.TOWNID = TOWNID;
            }

            public String getVETERINARYID() {
                return VETERINARYID;
            }

            public void setVETERINARYID(String VETERINARYID) {
                this.VETERINARYID = VETERINARYID;
            }

            public int getDROWQTY() {
                return DROWQTY;
            }

            public void setDROWQTY(int DROWQTY) {
                this.DROWQTY = DROWQTY;
            }

            public int getCERTIFICATEQTY() {
                return CERTIFICATEQTY;
            }

            public void setCERTIFICATEQTY(int CERTIFICATEQTY) {
                this.CERTIFICATEQTY = CERTIFICATEQTY;
            }

            public int getLOSSQTY() {
                return LOSSQTY;
            }

            public void setLOSSQTY(int LOSSQTY) {
                this.LOSSQTY = LOSSQTY;
            }

            public int getHARMLESSTREATMENTQTY() {
                return HARMLESSTREATMENTQTY;
            }

            public void setHARMLESSTREATMENTQTY(int HARMLESSTREATMENTQTY) {
                this.HARMLESSTREATMENTQTY = HARMLESSTREATMENTQTY;
            }

            public int getCANCELQTY() {
                return CANCELQTY;
            }

            public void setCANCELQTY(int CANCELQTY) {
                this.CANCELQTY = CANCELQTY;
            }

            public int getISDELETE() {
                return ISDELETE;
            }

            public void setISDELETE(int ISDELETE) {
                this.ISDELETE = ISDELETE;
            }

            public int getPROVINCECODE() {
                return PROVINCECODE;
            }

            public void setPROVINCECODE(int PROVINCECODE) {
                this.PROVINCECODE = PROVINCECODE;
            }

            public int getCITYCODE() {
                return CITYCODE;
            }

            public void setCITYCODE(int CITYCODE) {
                this.CITYCODE = CITYCODE;
            }

            public int getCOUNTYCODE() {
                return COUNTYCODE;
            }

            public void setCOUNTYCODE(int COUNTYCODE) {
                this.COUNTYCODE = COUNTYCODE;
            }

            public int getCREATERID() {
                return CREATERID;
            }

            public void setCREATERID(int CREATERID) {
                this.CREATERID = CREATERID;
            }

            public String getUPDATETIME() {
                return UPDATETIME;
            }

            /**
             * The parameter is named updateTime while the field is UPDATETIME; the this. prefix
             * keeps the assignment pointed at the field.
             */
            public void setUPDATETIME(String updateTime) {
                this.UPDATETIME = updateTime;
            }

            public String getTIMESTAMPS() {
                return TIMESTAMPS;
            }

            public void setTIMESTAMPS(String TIMESTAMPS) {
                this.TIMESTAMPS = TIMESTAMPS;
            }

            public String getINSURANCECODE() {
                return INSURANCECODE;
            }

            public void setINSURANCECODE(String INSURANCECODE) {
                this.INSURANCECODE = INSURANCECODE;
            }

            public String getUNIONUSERQTY() {
                return UNIONUSERQTY;
            }

            public void setUNIONUSERQTY(String UNIONUSERQTY) {
                this.UNIONUSERQTY = UNIONUSERQTY;
            }

            public String getFARMID() {
                return FARMID;
            }

            public void setFARMID(String FARMID) {
                this.FARMID = FARMID;
            }

            public int getDeclareCount() {
                return DeclareCount;
            }

            public void setDeclareCount(int DeclareCount) {
                this.DeclareCount = DeclareCount;
            }

            public int getSUPPLEMENTQTY() {
                return SUPPLEMENTQTY;
            }

            public void setSUPPLEMENTQTY(int SUPPLEMENTQTY) {
                this.SUPPLEMENTQTY = SUPPLEMENTQTY;
            }

            public int getSERVICEUSERID() {
                return SERVICEUSERID;
            }

            public void setSERVICEUSERID(int SERVICEUSERID) {
                this.SERVICEUSERID = SERVICEUSERID;
            }

            public String getBANKNAME() {
                return BANKNAME;
            }

            public void setBANKNAME(String BANKNAME) {
                this.BANKNAME = BANKNAME;
            }

            public String getBANKCODE() {
                return BANKCODE;
            }

            public void setBANKCODE(String BANKCODE) {
                this.BANKCODE = BANKCODE;
            }

            public int getSETTLEMENT() {
                return SETTLEMENT;
            }

            public void setSETTLEMENT(int SETTLEMENT) {
                this.SETTLEMENT = SETTLEMENT;
            }

            public String getSETTLEMENTDATE() {
                return SETTLEMENTDATE;
            }

            public void setSETTLEMENTDATE(String SETTLEMENTDATE) {
                this.SETTLEMENTDATE = SETTLEMENTDATE;
            }

            public String getCREATEROUNAME() {
                return CREATEROUNAME;
            }

            public void setCREATEROUNAME(String CREATEROUNAME) {
                this.CREATEROUNAME = CREATEROUNAME;
            }

            public int getINSURANCECLAUSE() {
                return INSURANCECLAUSE;
            }

            public void setINSURANCECLAUSE(int INSURANCECLAUSE) {
                this.INSURANCECLAUSE = INSURANCECLAUSE;
            }

            public int getINSOUTYPE() {
                return INSOUTYPE;
            }

            public void setINSOUTYPE(int INSOUTYPE) {
                this.INSOUTYPE = INSOUTYPE;
            }

            public int getVERIFYMARK() {
                return VERIFYMARK;
            }

            public void setVERIFYMARK(int VERIFYMARK) {
                this.VERIFYMARK = VERIFYMARK;
            }

            public int getBREEDQTY() {
                return BREEDQTY;
            }

            public void setBREEDQTY(int BREEDQTY) {
                this.BREEDQTY = BREEDQTY;
            }

            public String getSIGNREMARK() {
                return SIGNREMARK;
            }

            public void setSIGNREMARK(String SIGNREMARK) {
                this.SIGNREMARK = SIGNREMARK;
            }

            public String getUNIONFORMID() {
                return UNIONFORMID;
            }

            public void setUNIONFORMID(String UNIONFORMID) {
                this.UNIONFORMID = UNIONFORMID;
            }

            public int getCLAUSE_ID() {
                return CLAUSE_ID;
            }

            public void setCLAUSE_ID(int CLAUSE_ID) {
                this.CLAUSE_ID = CLAUSE_ID;
            }

            public int getAI_PHOTO_AMOUNT() {
                return AI_PHOTO_AMOUNT;
            }

            public void setAI_PHOTO_AMOUNT(int AI_PHOTO_AMOUNT) {
                this.AI_PHOTO_AMOUNT = AI_PHOTO_AMOUNT;
            }
        }

        /**
         * Signing record that is Parcelable rather than Serializable, so it can go into an Android
         * Bundle or Intent and be rebuilt through CREATOR. Its only constructor takes a Parcel, so
         * Java supplies no no-argument constructor for it.
         */
        public static class ListSignBean implements Parcelable {

            /**
             * Four fields are ints (RECEIVERTYPE, SIGNSTATUS, SENDTYPE, OPERATORID) and the other
             * fifteen are Strings. The Parcel code moves them with writeInt/readInt and
             * writeString/readString to match.
             */
            private String SENDERID;
            private int RECEIVERTYPE;
            private String RECEIVERFARMID;
            private String RECEIVERVETID;
            private String RECEIVERCODE;
            private String RECEIVERNAME;
            private String MESSAGE;
            private String DETAILURL;
            private String SENDTIME;
            private String REPLYTIME;
            private String SIGNPHOTO;
            /**
             * SIGNSTATUS is an int, while INSSignStatus below is a separate String; the two are
             * stored and parcelled independently, and nothing relates them.
             */
            private int SIGNSTATUS;
            private String TIMESTAMPS;
            private int SENDTYPE;
            private String BILLID;
            /**
             * Coordinates held as text, as in ExpandBean, so they need parsing before numeric use.
             */
            private String LONGITUDE;
            private String LATITUDE;
            private int OPERATORID;
            private String INSSignStatus;

            public String getSENDERID() {
                return SENDERID;
            }

            public void setSENDERID(String SENDERID) {
                this.SENDERID = SENDERID;
            }

            public int getRECEIVERTYPE() {
                return RECEIVERTYPE;
            }

            public void setRECEIVERTYPE(int RECEIVERTYPE) {
                this.RECEIVERTYPE = RECEIVERTYPE;
            }

            public String getRECEIVERFARMID() {
                return RECEIVERFARMID;
            }

            public void setRECEIVERFARMID(String RECEIVERFARMID) {
                this.RECEIVERFARMID = RECEIVERFARMID;
            }

            public String getRECEIVERVETID() {
                return RECEIVERVETID;
            }

            public void setRECEIVERVETID(String RECEIVERVETID) {
                this.RECEIVERVETID = RECEIVERVETID;
            }

            public String getRECEIVERCODE() {
                return RECEIVERCODE;
            }

            public void setRECEIVERCODE(String RECEIVERCODE) {
                this.RECEIVERCODE = RECEIVERCODE;
            }

            public String getRECEIVERNAME() {
                return RECEIVERNAME;
            }

            public void setRECEIVERNAME(String RECEIVERNAME) {
                this.RECEIVERNAME = RECEIVERNAME;
            }

            public String getMESSAGE() {
                return MESSAGE;
            }

            public void setMESSAGE(String MESSAGE) {
                this.MESSAGE = MESSAGE;
            }

            public String getDETAILURL() {
                return DETAILURL;
            }

            public void setDETAILURL(String DETAILURL) {
                this.DETAILURL = DETAILURL;
            }

            /**
             * Send and reply times are Strings and are parcelled as given; nothing here parses or
             * orders them.
             */
            public String getSENDTIME() {
                return SENDTIME;
            }

            public void setSENDTIME(String SENDTIME) {
                this.SENDTIME = SENDTIME;
            }

            public String getREPLYTIME() {
                return REPLYTIME;
            }

            public void setREPLYTIME(String REPLYTIME) {
                this.REPLYTIME = REPLYTIME;
            }

            public String getSIGNPHOTO() {
                return SIGNPHOTO;
            }

            public void setSIGNPHOTO(String SIGNPHOTO) {
                this.SIGNPHOTO = SIGNPHOTO;
            }

            public int getSIGNSTATUS() {
                return SIGNSTATUS;
            }

            public void setSIGNSTATUS(int SIGNSTATUS) {
                this.SIGNSTATUS = SIGNSTATUS;
            }

            public String getTIMESTAMPS() {
                return TIMESTAMPS;
            }

            public void setTIMESTAMPS(String TIMESTAMPS) {
                this.TIMESTAMPS = TIMESTAMPS;
            }

            public int getSENDTYPE() {
                return SENDTYPE;
            }

            public void setSENDTYPE(int SENDTYPE) {
                this.SENDTYPE = SENDTYPE;
            }

            public String getBILLID() {
                return BILLID;
            }

            public void setBILLID(String BILLID) {
                this.BILLID = BILLID;
            }

            public String getLONGITUDE() {
                return LONGITUDE;
            }

            public void setLONGITUDE(String LONGITUDE) {
                this.LONGITUDE = LONGITUDE;
            }

            public String getLATITUDE() {
                return LATITUDE;
            }

            public void setLATITUDE(String LATITUDE) {
                this.LATITUDE = LATITUDE;
            }

            public int getOPERATORID() {
                return OPERATORID;
            }

            public void setOPERATORID(int OPERATORID) {
                this.OPERATORID = OPERATORID;
            }

            public String getINSSignStatus() {
                return INSSignStatus;
            }

            public void setINSSignStatus(String INSSignStatus) {
                this.INSSignStatus = INSSignStatus;
            }

            /**
             * Rebuilds the bean by reading values in exactly the sequence writeToParcel wrote
             * them, because a Parcel stores no field names. If a new int were written right after
             * SENDERID but not read here, RECEIVERTYPE would receive it and every later read would
             * shift by one value. readString returns null where null was written, so null Strings
             * survive the round trip.
             */
            protected ListSignBean(Parcel in) {
                SENDERID = in.readString();
                RECEIVERTYPE = in.readInt();
                RECEIVERFARMID = in.readString();
                RECEIVERVETID = in.readString();
                RECEIVERCODE = in.readString();
                RECEIVERNAME = in.readString();
                MESSAGE = in.readString();
                DETAILURL = in.readString();
                SENDTIME = in.readString();
                REPLYTIME = in.readString();
                SIGNPHOTO = in.readString();
                SIGNSTATUS = in.readInt();
                TIMESTAMPS = in.readString();
                SENDTYPE = in.readInt();
                BILLID = in.readString();
                LONGITUDE = in.readString();
                LATITUDE = in.readString();
                OPERATORID = in.readInt();
                INSSignStatus = in.readString();
            }

            /**
             * Writes the 19 fields in the fixed order the Parcel constructor reads them. Any added
             * field must be written and read at the same position in both methods. The flags
             * argument is not used.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(SENDERID);
                dest.writeInt(RECEIVERTYPE);
                dest.writeString(RECEIVERFARMID);
                dest.writeString(RECEIVERVETID);
                dest.writeString(RECEIVERCODE);
                dest.writeString(RECEIVERNAME);
                dest.writeString(MESSAGE);
                dest.writeString(DETAILURL);
                dest.writeString(SENDTIME);
                dest.writeString(REPLYTIME);
                dest.writeString(SIGNPHOTO);
                dest.writeInt(SIGNSTATUS);
                dest.writeString(TIMESTAMPS);
                dest.writeInt(SENDTYPE);
                dest.writeString(BILLID);
                dest.writeString(LONGITUDE);
                dest.writeString(LATITUDE);
                dest.writeInt(OPERATORID);
                dest.writeString(INSSignStatus);
            }

            /**
             * Zero means the parcelled content holds no file descriptors, which matches the fact
             * that only Strings and ints are written.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Android's Parcelable mechanism looks up this public static final CREATOR field to
             * rebuild instances and arrays of this bean.
             */
            public static final Creator<ListSignBean> CREATOR = new Creator<ListSignBean>() {
                @Override
                public ListSignBean createFromParcel(Parcel in) {
                    // Each call reads the next 19 values from the Parcel's current position, so
                    // the Parcel must be positioned at the start of this bean's data.
                    return new ListSignBean(in);
                }

                @Override
                public ListSignBean[] newArray(int size) {
                    // Returns an array of the requested size whose slots are all null; the caller
                    // fills them.
                    return new ListSignBean[size];
                }
            };
        }


        /**
         * 责任归属地
         */

        public static class ResponsibleTownBean {

            /**
             * Top-level town entry used by DataBean.ResponsibleTown. Its boolean accessors are
             * isSelect and setSelect, which drop the Is of the field name, unlike isIsError on the
             * outer class.
             */
            private String Name;
            /**
             * Defaults to false. Nothing here clears other entries' flags when one is set, so any
             * single-selection rule is up to the caller.
             */
            private boolean IsSelect;
            private int Id;

            public int getId() {
                return Id;
            }

            public void setId(int id) {
                Id = id;
            }

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public boolean isSelect() {
                return IsSelect;
            }

            /**
             * Stores the flag only; no parent list or other entry is updated.
             */
            public void setSelect(boolean select) {
                IsSelect = select;
            }
        }

        //所属
        public static class AffiliationDjOuBean {
            /**
             * Affiliation entry with its own region id, id and selection flag, plus a town list
             * whose elements are the nested class declared at the end of this class.
             */
            private String Name;
            private boolean IsSelect;
            private int RegionId;
            private int Id;

            /**
             * Inside AffiliationDjOuBean, the simple name ResponsibleTownBean means the nested
             * class below, which shadows DataBean.ResponsibleTownBean. A list from
             * DataBean.getResponsibleTown therefore cannot be passed to setResponsibleTown here
             * without converting each element.
             */
            private List<ResponsibleTownBean> ResponsibleTown;

            public int getId() {
                return Id;
            }

            public void setId(int id) {
                Id = id;
            }

            public String getName() {
                return Name;
            }

            public void setName(String name) {
                Name = name;
            }

            public int getRegionId() {
                return RegionId;
            }

            public void setRegionId(int regionId) {
                RegionId = regionId;
            }

            /**
             * Returns the live list, so changes made by callers are seen by this entry.
             */
            public List<ResponsibleTownBean> getResponsibleTown() {
                return ResponsibleTown;
            }

            public void setResponsibleTown(List<ResponsibleTownBean> responsibleTown) {
                ResponsibleTown = responsibleTown;
            }

            /**
             * Same accessor naming as the top-level town entry; the flag defaults to false and is
             * set independently of the nested towns' state.
             */
            public boolean isSelect() {
                return IsSelect;
            }

            public void setSelect(boolean select) {
                IsSelect = select;
            }

            /**
             * Differs from DataBean.ResponsibleTownBean: its fields are lower-case id and name,
             * and it has no selection flag. Code that walks both town lists must handle the two
             * classes separately, since neither extends the other.
             */
            public static class ResponsibleTownBean {

                /**
                 * Defaults to 0 when unset, so an id of 0 cannot be told apart from a missing one.
                 */
                private int id;
                private String name;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }

}
