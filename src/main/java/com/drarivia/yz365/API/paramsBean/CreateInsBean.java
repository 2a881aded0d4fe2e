/*
 * Holds the request for creating an insurance record: an outer object with account, region and
 * signature fields that wraps two nested objects, one for the base record (CreateInsBaseBean) and
 * one for photos and bank details (CreateInsPhotoBean). A caller builds both nested objects first
 * and passes them to the outer constructor. It can then attach the AI photo list and the drug data
 * through the two setters. The outer class has no getters and no toString, so nothing in it reads
 * its fields back. The nested classes expose getters for some of their fields and print themselves
 * through toString.
 */
package com.drarivia.yz365.API.paramsBean;

import com.drarivia.yz365.API.resultBean.ShuoTengDrugBean;
import com.drarivia.yz365.bean.AIOrcImageUpBean;

import java.io.Serializable;
import java.util.List;

public class CreateInsBean {


    /**
     * Every field except AIPhotos and StDrug is written only by the constructor and has no setter,
     * so a value fixed at construction stays for the life of the object.
     */
    private String Code;
    private String AccountID;
    /**
     * The constructor stores the references it is given, so a change made later through a setter
     * on that same CreateInsBaseBean instance is seen through this field too.
     */
    private CreateInsBaseBean Ins;
    /**
     * Filled from the constructor parameter insPhotos; the field name and the parameter name
     * differ.
     */
    private CreateInsPhotoBean InsExpZHL;
    private String SignFarmPhtoto;
    private String SignInsPhoto;
    private String SignLongitude;//两个签名的经纬度
    private String SignLatitude;
    /**
     * These region and organisation identifiers are passed through as strings with no check or
     * parsing; RrgionType and its parameter rrgionType keep that spelling.
     */
    private String RegionCode;
    private String OuType;
    private String ParentId;
    private String RegionId;
    private String RrgionType;
    /**
     * Set from the last constructor argument and kept as a plain string, with no date format
     * checked here.
     */
    private String ZJExpiry;

    /**
     * Null unless setAIPhotos is called after construction; the setter stores the list reference
     * it receives.
     */
    private List<AIOrcImageUpBean> AIPhotos;
    /**
     * Also optional: stays null until setStDrug runs.
     */
    private ShuoTengDrugBean StDrug;

    /**
     * Takes fourteen positional arguments: twelve Strings and the two nested beans. Two String
     * arguments passed in the wrong order still compile, so callers must follow the parameter
     * order exactly.
     */
    public CreateInsBean(String code, String accountID, CreateInsBaseBean ins,
                         CreateInsPhotoBean insPhotos, String signFarmPhtoto,
                         String signInsPhoto, String signLongitude,
                         String signLatitude, String regionCode, String ouType,
                         String parentId, String regionId, String rrgionType ,String ZJExpiry) {

        Code = code;
        AccountID = accountID;
        Ins = ins;
        InsExpZHL = insPhotos;
        SignFarmPhtoto = signFarmPhtoto;
        SignInsPhoto = signInsPhoto;
        SignLongitude = signLongitude;
        SignLatitude = signLatitude;
        RegionCode = regionCode;
        OuType = ouType;
        ParentId = parentId;
        RegionId = regionId;
        RrgionType = rrgionType;
        // The this. prefix is needed here because the parameter has exactly the field's name; the
        // other assignments work because field and parameter differ in case.
        this.ZJExpiry = ZJExpiry;
    }

    /**
     * Calling this again replaces the earlier list instead of adding to it.
     */
    public void setAIPhotos(List<AIOrcImageUpBean> AIPhotos) {
        this.AIPhotos = AIPhotos;
    }
    public void setStDrug(ShuoTengDrugBean stDrug) {
        StDrug = stDrug;
    }

    /**
     * Groups photo references, bank details and a coordinate pair. It can be built empty and
     * filled through setters, or built through the thirteen-argument constructor.
     */
    public static class CreateInsPhotoBean {

        private String ID;
        private String ZJ_PHOTO;
        private String XC_PHOTO;
        private String YYZZ_PHOTO;
        private String YHK_PHOTO;
        private String BANKCODE;
        private String BANKACCOUNT;
        private String BANKNAME;
        private String BANKADDRESS;
        private String BANKPROVINCE;
        private String BANKCITY;
        private String LONGITUDE;
        private String LATITUDE;
        /**
         * Not covered by the constructor, so it stays null unless setGSZL_PHOTO is called.
         */
        private String GSZL_PHOTO;

        /**
         * These four fields are outside the constructor and have setters only, so nothing but
         * toString reads them in this class.
         */
        private String Cow_Photo;//牛群照
        private String Drug_Photo;//药品照
        private String Receipt_Photo;//出栏票/保单
        private String Farm_Photo;//养殖场照

        public String getLONGITUDE() {
            return LONGITUDE;
        }

        public void setLONGITUDE(String LONGITUDE) {
            this.LONGITUDE = LONGITUDE;
        }

        /**
         * Reads LATITUDE even though the accessor names drop the final E; callers must use
         * getLATITUD and setLATITUD.
         */
        public String getLATITUD() {
            return LATITUDE;
        }

        public void setLATITUD(String LATITUD) {
            this.LATITUDE = LATITUD;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getID() {
            return ID;
        }

        /**
         * Leaves every field null, for callers that fill the bean entirely through setters.
         */
        public CreateInsPhotoBean() {
        }

        /**
         * Fills thirteen fields in parameter order, from ID to LATITUDE. GSZL_PHOTO and the four
         * photo fields after it stay null.
         */
        public CreateInsPhotoBean(String ID, String ZJ_PHOTO,
                                  String XC_PHOTO, String YYZZ_PHOTO,
                                  String YHK_PHOTO, String BANKCODE,
                                  String BANKACCOUNT, String BANKNAME,
                                  String BANKADDRESS, String BANKPROVINCE,
                                  String BANKCITY, String LONGITUDE, String LATITUDE) {

            this.ID = ID;
            this.ZJ_PHOTO = ZJ_PHOTO;
            this.XC_PHOTO = XC_PHOTO;
            this.YYZZ_PHOTO = YYZZ_PHOTO;
            this.YHK_PHOTO = YHK_PHOTO;
            this.BANKCODE = BANKCODE;
            this.BANKACCOUNT = BANKACCOUNT;
            this.BANKNAME = BANKNAME;
            this.BANKADDRESS = BANKADDRESS;
            this.BANKPROVINCE = BANKPROVINCE;
            this.BANKCITY = BANKCITY;
            this.LONGITUDE = LONGITUDE;
            this.LATITUDE = LATITUDE;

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

        public String getGSZL_PHOTO() {
            return GSZL_PHOTO;
        }

        public void setGSZL_PHOTO(String GSZL_PHOTO) {
            this.GSZL_PHOTO = GSZL_PHOTO;
        }

        public void setCow_Photo(String cow_Photo) {
            Cow_Photo = cow_Photo;
        }

        public void setDrug_Photo(String drug_Photo) {
            Drug_Photo = drug_Photo;
        }

        public void setReceipt_Photo(String receipt_Photo) {
            Receipt_Photo = receipt_Photo;
        }

        public void setFarm_Photo(String farm_Photo) {
            Farm_Photo = farm_Photo;
        }

        @Override
        public String toString() {
            // Prints every field. The last four appear under labels that differ from their field
            // names, so a printed line shows those labels instead of Cow_Photo, Drug_Photo,
            // Receipt_Photo and Farm_Photo.
            return "CreateInsPhotoBean{" +
                    "ID='" + ID + '\'' +
                    ", ZJ_PHOTO='" + ZJ_PHOTO + '\'' +
                    ", XC_PHOTO='" + XC_PHOTO + '\'' +
                    ", YYZZ_PHOTO='" + YYZZ_PHOTO + '\'' +
                    ", YHK_PHOTO='" + YHK_PHOTO + '\'' +
                    ", BANKCODE='" + BANKCODE + '\'' +
                    ", BANKACCOUNT='" + BANKACCOUNT + '\'' +
                    ", BANKNAME='" + BANKNAME + '\'' +
                    ", BANKADDRESS='" + BANKADDRESS + '\'' +
                    ", BANKPROVINCE='" + BANKPROVINCE + '\'' +
                    ", BANKCITY='" + BANKCITY + '\'' +
                    ", LONGITUDE='" + LONGITUDE + '\'' +
                    ", LATITUDE='" + LATITUDE + '\'' +
                    ", GSZL_PHOTO='" + GSZL_PHOTO + '\'' +
                    ", NIUQUN_PHOTO='" + Cow_Photo + '\'' +
                    ", YAOPIN_PHOTO='" + Drug_Photo + '\'' +
                    ", FAPIAO_PHOTO='" + Receipt_Photo + '\'' +
                    ", YANGZHICHANG_PHOTO='" + Farm_Photo + '\'' +
                    '}';
        }
    }

    /**
     * Marked Serializable, so when an instance is serialized, every field goes with it, including
     * AI_PHOTO_AMOUNT, which the constructor does not set.
     */
    public static class CreateInsBaseBean implements Serializable {
        private String INSUREDUSERTYPE;//参保人/养殖场类型
        private String INSUREDNAME;//农户
        private String FARMNAME;//养殖场名字
        private String NOID;
        private String LINKMAN;
        private String TELEPHONE;
        private String ADDRESS;
        private String ANIMALTYPE;//保险品种
        private String MONTHAGE;
        private String INSUREDQTY;
        private String INSUREDSTARTDATE;
        private String INSUREDENDDATE;
        private String TOWNID;
        private String FARMID;
        private String BREEDQTY;
        /**
         * The int fields (VERIFYMARK, INSURANCECLAUSE, INSTYPE, NOIDTYPE, CLAUSE_ID and
         * AI_PHOTO_AMOUNT) default to 0; the String fields default to null when not supplied.
         */
        private int VERIFYMARK;
        private int INSURANCECLAUSE;//保险条款
        private String ID;
        private int INSTYPE;
        private String UNIONFORMID;
        private int NOIDTYPE;//证件类型
        private String VILLAGE;
        private int CLAUSE_ID;

        /**
         * Takes twenty-three positional arguments. FARMNAME comes before INSUREDNAME here, the
         * reverse of the field order, and both are Strings, so swapping them compiles without
         * error.
         */
        public CreateInsBaseBean(String INSUREDUSERTYPE, String FARMNAME, String INSUREDNAME,
                                 String NOID, String LINKMAN, String TELEPHONE, String ADDRESS,
                                 String ANIMALTYPE, String MONTHAGE, String INSUREDQTY,
                                 String INSUREDSTARTDATE, String INSUREDENDDATE, String TOWNID,
                                 String FARMID, String BREEDQTY, int VERIFYMARK, int INSURANCECLAUSE,
                                 String ID, int INSTYPE, String UNIONFORMID, int NOIDTYPE, String VILLAGE,
                                 int CLAUSE_ID) {
            this.INSUREDUSERTYPE = INSUREDUSERTYPE;
            this.INSUREDNAME = INSUREDNAME;
            this.FARMNAME = FARMNAME;
            this.NOID = NOID;
            this.LINKMAN = LINKMAN;
            this.TELEPHONE = TELEPHONE;
            this.ADDRESS = ADDRESS;
            this.ANIMALTYPE = ANIMALTYPE;
            this.MONTHAGE = MONTHAGE;
            this.INSUREDQTY = INSUREDQTY;
            this.INSUREDSTARTDATE = INSUREDSTARTDATE;
            this.INSUREDENDDATE = INSUREDENDDATE;
            this.TOWNID = TOWNID;
            this.FARMID = FARMID;
            this.BREEDQTY = BREEDQTY;
            this.VERIFYMARK = VERIFYMARK;
            this.INSURANCECLAUSE = INSURANCECLAUSE;
            this.ID = ID;
            this.INSTYPE = INSTYPE;
            this.UNIONFORMID = UNIONFORMID;
            this.NOIDTYPE = NOIDTYPE;
            this.VILLAGE = VILLAGE;
            this.CLAUSE_ID = CLAUSE_ID;
        }


        /**
         * 养殖场名称
         */
        public String getINSURANCE_APPLICANT() {
            // There is no INSURANCE_APPLICANT field; this getter and the setter below read and
            // write FARMNAME.
            return FARMNAME;
        }

        public void setINSURANCE_APPLICANT(String FARMNAME) {
            this.FARMNAME = FARMNAME;
        }

        public String getVILLAGE() {
            return VILLAGE;
        }

        public void setVILLAGE(String VILLAGE) {
            this.VILLAGE = VILLAGE;
        }

        /**
         * Only some fields have setters; the others keep their constructor values from then on.
         */
        public void setNOIDTYPE(int NOIDTYPE) {
            this.NOIDTYPE = NOIDTYPE;
        }

        public void setNOID(String NOID) {
            this.NOID = NOID;
        }

        public void setINSTYPE(int INSTYPE) {
            this.INSTYPE = INSTYPE;
        }

        public void setUNIONFORMID(String UNIONFORMID) {
            this.UNIONFORMID = UNIONFORMID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }


        public void setFARMID(String FARMID) {
            this.FARMID = FARMID;
        }

        public int getCLAUSE_ID() {
            return CLAUSE_ID;
        }

        public void setCLAUSE_ID(int CLAUSE_ID) {
            this.CLAUSE_ID = CLAUSE_ID;
        }

        public int getNOIDTYPE() {
            return NOIDTYPE;
        }

        /**
         * Backed by a field declared further down that the constructor never sets, so it returns 0
         * until setAI_PHOTO_AMOUNT is called.
         */
        public int getAI_PHOTO_AMOUNT() {
            return AI_PHOTO_AMOUNT;
        }

        public void setAI_PHOTO_AMOUNT(int AI_PHOTO_AMOUNT) {
            this.AI_PHOTO_AMOUNT = AI_PHOTO_AMOUNT;
        }

        private int AI_PHOTO_AMOUNT;

        @Override
        public String toString() {
            // Prints all twenty-three constructor fields, moving NOIDTYPE and ID up to follow
            // NOID; AI_PHOTO_AMOUNT is not printed.
            return "CreateInsBaseBean{" +
                    "INSUREDUSERTYPE='" + INSUREDUSERTYPE + '\'' +
                    ", INSUREDNAME='" + INSUREDNAME + '\'' +
                    ", NOID='" + NOID + '\'' +
                    ", NOIDTYPE='" + NOIDTYPE + '\'' +
                    ", ID='" + ID + '\'' +
                    ", FARMNAME='" + FARMNAME + '\'' +
                    ", LINKMAN='" + LINKMAN + '\'' +
                    ", TELEPHONE='" + TELEPHONE + '\'' +
                    ", ADDRESS='" + ADDRESS + '\'' +
                    ", ANIMALTYPE='" + ANIMALTYPE + '\'' +
                    ", MONTHAGE='" + MONTHAGE + '\'' +
                    ", INSUREDQTY='" + INSUREDQTY + '\'' +
                    ", INSUREDSTARTDATE='" + INSUREDSTARTDATE + '\'' +
                    ", INSUREDENDDATE='" + INSUREDENDDATE + '\'' +
                    ", TOWNID='" + TOWNID + '\'' +
                    ", FARMID='" + FARMID + '\'' +
                    ", BREEDQTY='" + BREEDQTY + '\'' +
                    ", VERIFYMARK=" + VERIFYMARK +
                    "\', INSURANCECLAUSE=" + INSURANCECLAUSE +
                    "\', INSTYPE=" + INSTYPE +
                    "\', UNIONFORMID=" + UNIONFORMID +
                    "\', VILLAGE=" + VILLAGE +
                    "\', CLAUSE_ID=" + CLAUSE_ID +
                    '\'' +
                    '}';
        }
    }


}
