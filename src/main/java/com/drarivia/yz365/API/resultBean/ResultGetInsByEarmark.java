/*
 * Holds a result envelope: an error flag, a message and one DataBean record, which in turn carries
 * a list of UnionUserBean entries. All three levels implement Serializable, so a whole result,
 * list included, can be written with Java object serialization as long as the List implementation
 * stored in it is serializable too. Members are private fields with plain getters and setters and
 * no checks, so values pass through unchanged. Several ids and quantities are double in DataBean
 * but int or String in UnionUserBean, so moving values between the two levels needs explicit
 * conversion.
 */
package com.drarivia.yz365.API.resultBean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class's shape. Adding,
 * removing or retyping a field therefore makes previously serialized copies fail to read back,
 * with InvalidClassException.
 */
public class ResultGetInsByEarmark implements Serializable {

    /**
     * Defaults to false, so a result never given a flag looks successful.
     */
    private boolean isError;
    private String message;
    private DataBean data;

    /**
     * An is-prefix getter on a field already named isError yields the JavaBeans property name
     * isIsError; renaming it changes what bean-based tools see.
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
     * Returns the stored record itself; it is null until setData runs, so reading a field through
     * it without a check can throw NullPointerException.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * One insurance record. Fields keep the upper-case names as given, and their accessors copy
     * them exactly, e.g. getINSUREDNAME. The accessors are not in field order, but each pairs with
     * the field of its own name.
     */
    public static class DataBean implements Serializable {

        /**
         * ID and FARMID are Strings, while APPLYID, REGIONID and CREATERID are double, so joining
         * this record to numeric ids needs conversion.
         */
        private String ID;
        private String INSUREDNAME;
        private String NOID;
        private String SIGNREINSPHOTO;
        private String SIGNREFARMPHOTO;
        private String SIGNREMARK;
        /**
         * DeclareCount is the one int counter among the quantities; the other counts in this
         * record are double.
         */
        private int DeclareCount;
        private String FARMID;
        /**
         * Quantities are double, so a whole count such as 12 comes back as 12.0. Turning one into
         * an int needs a cast, which truncates: (int) 12.9 gives 12.
         */
        private double DROWQTY;
        private double CERTIFICATEQTY;
        private double LOSSQTY;
        private double HARMLESSTREATMENTQTY;
        private double CANCELQTY;
        /**
         * Flag-style values such as ISDELETE, SETTLEMENT and VERIFYMARK are int codes with no
         * meaning defined here; unset ones read as 0.
         */
        private int ISDELETE;
        /**
         * Region codes and ids are double. A double represents every whole number up to 2^53
         * exactly, so an integer code such as 110101 round-trips as 110101.0 and back through a
         * cast without loss.
         */
        private double PROVINCECODE;
        private double CITYCODE;
        private double COUNTYCODE;
        private double TOWNID;
        private double CREATERID;
        /**
         * Dates and times in this record are plain Strings with no format enforced here, so
         * sorting or comparing them needs parsing first.
         */
        private String UPDATETIME;
        private String TIMESTAMPS;
        private String VETERINARYID;
        private String INSURANCECODE;
        /**
         * UNIONUSERQTY is a separate double and is not computed from UnionUser; nothing here keeps
         * it equal to that list's size.
         */
        private double UNIONUSERQTY;
        private double SUPPLEMENTQTY;
        private int SERVICEUSERID;
        /**
         * BANKNAME and BANKCODE belong to the record itself. Each UnionUserBean keeps its own bank
         * fields, so the two levels can differ.
         */
        private String BANKNAME;
        private String BANKCODE;
        private int SETTLEMENT;
        private String SETTLEMENTDATE;
        private String CREATEROUNAME;
        /**
         * INSURANCECLAUSE and INSOUTYPE are int codes with no values defined here.
         */
        private int INSURANCECLAUSE;
        private int INSOUTYPE;
        private int VERIFYMARK;
        /**
         * BREEDQTY is a String here while UnionUserBean.BreedQty is an int, so copying between
         * them needs Integer.parseInt or String.valueOf.
         */
        private String BREEDQTY;
        private double INSUREDQTY;
        private double APPLYID;
        private double REGIONID;
        /**
         * INSUREDUSERTYPE and ANIMALTYPE are double, whereas UnionUserBean.AnimalType is a String,
         * so matching the two needs a conversion: String.valueOf(2.0) gives "2.0", not "2".
         */
        private double INSUREDUSERTYPE;
        private String ADDRESS;
        private double ANIMALTYPE;
        /**
         * MONTHAGE is text here while UnionUserBean.AnimalAge is a double.
         */
        private String MONTHAGE;
        private String INSUREDSTARTDATE;
        private String INSUREDENDDATE;
        private String LINKMAN;
        private String TELEPHONE;
        /**
         * Null until setUnionUser is called, so code iterating it must handle null as well as an
         * empty list.
         */
        private List<UnionUserBean> UnionUser;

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

        public double getREGIONID() {
            return REGIONID;
        }

        public void setREGIONID(double REGIONID) {
            this.REGIONID = REGIONID;
        }

        public double getINSUREDUSERTYPE() {
            return INSUREDUSERTYPE;
        }

        public void setINSUREDUSERTYPE(double INSUREDUSERTYPE) {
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

        public double getANIMALTYPE() {
            return ANIMALTYPE;
        }

        public void setANIMALTYPE(double ANIMALTYPE) {
            this.ANIMALTYPE = ANIMALTYPE;
        }

        public String getMONTHAGE() {
            return MONTHAGE;
        }

        public void setMONTHAGE(String MONTHAGE) {
            this.MONTHAGE = MONTHAGE;
        }

        /**
         * INSUREDQTY is double; UnionUserBean has no field of that name, only per-entry counters
         * such as AssignQty.
         */
        public double getINSUREDQTY() {
            return INSUREDQTY;
        }

        public void setINSUREDQTY(double INSUREDQTY) {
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

        public double getTOWNID() {
            return TOWNID;
        }

        public void setTOWNID(double TOWNID) {
            this.TOWNID = TOWNID;
        }

        public String getVETERINARYID() {
            return VETERINARYID;
        }

        public void setVETERINARYID(String VETERINARYID) {
            this.VETERINARYID = VETERINARYID;
        }

        public double getDROWQTY() {
            return DROWQTY;
        }

        public void setDROWQTY(double DROWQTY) {
            this.DROWQTY = DROWQTY;
        }

        public double getCERTIFICATEQTY() {
            return CERTIFICATEQTY;
        }

        public void setCERTIFICATEQTY(double CERTIFICATEQTY) {
            this.CERTIFICATEQTY = CERTIFICATEQTY;
        }

        public double getLOSSQTY() {
            return LOSSQTY;
        }

        public void setLOSSQTY(double LOSSQTY) {
            this.LOSSQTY = LOSSQTY;
        }

        public double getHARMLESSTREATMENTQTY() {
            return HARMLESSTREATMENTQTY;
        }

        public void setHARMLESSTREATMENTQTY(double HARMLESSTREATMENTQTY) {
            this.HARMLESSTREATMENTQTY = HARMLESSTREATMENTQTY;
        }

        public double getCANCELQTY() {
            return CANCELQTY;
        }

        public void setCANCELQTY(double CANCELQTY) {
            this.CANCELQTY = CANCELQTY;
        }

        /**
         * Returns ISDELETE as stored; an unset value reads 0, the same as an explicit 0.
         */
        public int getISDELETE() {
            return ISDELETE;
        }

        public void setISDELETE(int ISDELETE) {
            this.ISDELETE = ISDELETE;
        }

        public double getPROVINCECODE() {
            return PROVINCECODE;
        }

        public void setPROVINCECODE(double PROVINCECODE) {
            this.PROVINCECODE = PROVINCECODE;
        }

        public double getCITYCODE() {
            return CITYCODE;
        }

        public void setCITYCODE(double CITYCODE) {
            this.CITYCODE = CITYCODE;
        }

        public double getCOUNTYCODE() {
            return COUNTYCODE;
        }

        public void setCOUNTYCODE(double COUNTYCODE) {
            this.COUNTYCODE = COUNTYCODE;
        }

        /**
         * CREATERID is double here but CreaterId is int in UnionUserBean; a cast from double to
         * int truncates, so 7.9 becomes 7.
         */
        public double getCREATERID() {
            return CREATERID;
        }

        public void setCREATERID(double CREATERID) {
            this.CREATERID = CREATERID;
        }

        public String getUPDATETIME() {
            return UPDATETIME;
        }

        public void setUPDATETIME(String UPDATETIME) {
            this.UPDATETIME = UPDATETIME;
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

        public double getUNIONUSERQTY() {
            return UNIONUSERQTY;
        }

        public void setUNIONUSERQTY(double UNIONUSERQTY) {
            this.UNIONUSERQTY = UNIONUSERQTY;
        }

        public String getFARMID() {
            return FARMID;
        }

        public void setFARMID(String FARMID) {
            this.FARMID = FARMID;
        }


        /**
         * DeclareCount keeps its mixed-case name, so its accessors are getDeclareCount and
         * setDeclareCount rather than the upper-case form used by the rest.
         */
        public int getDeclareCount() {
            return DeclareCount;
        }

        public void setDeclareCount(int DeclareCount) {
            this.DeclareCount = DeclareCount;
        }


        /**
         * The parent SUPPLEMENTQTY is double while UnionUserBean.SUPPLEMENTQTY is int. Summing
         * child values into it widens them automatically, but writing the parent value into a
         * child needs a truncating cast, e.g. 3.0 to 3.
         */
        public double getSUPPLEMENTQTY() {
            return SUPPLEMENTQTY;
        }

        public void setSUPPLEMENTQTY(double SUPPLEMENTQTY) {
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

        /**
         * SETTLEMENT is int and SETTLEMENTDATE is a String; nothing links the two, so a date can
         * be present while the code is 0.
         */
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

        public String getBREEDQTY() {
            return BREEDQTY;
        }

        public void setBREEDQTY(String BREEDQTY) {
            this.BREEDQTY = BREEDQTY;
        }

        /**
         * The three SIGNRE* strings are held as given with no format check, and each is null until
         * set.
         */
        public String getSIGNREMARK() {
            return SIGNREMARK;
        }

        public void setSIGNREMARK(String SIGNREMARK) {
            this.SIGNREMARK = SIGNREMARK;
        }

        public String getSIGNREINSPHOTO() {
            return SIGNREINSPHOTO;
        }

        public void setSIGNREINSPHOTO(String SIGNREINSPHOTO) {
            this.SIGNREINSPHOTO = SIGNREINSPHOTO;
        }

        public String getSIGNREFARMPHOTO() {
            return SIGNREFARMPHOTO;
        }

        public void setSIGNREFARMPHOTO(String SIGNREFARMPHOTO) {
            this.SIGNREFARMPHOTO = SIGNREFARMPHOTO;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing entries through it
         * changes this record; it is null if never set.
         */
        public List<UnionUserBean> getUnionUser() {
            return UnionUser;
        }

        /**
         * Stores the given list reference as is, so later changes the caller makes to that list
         * show through this record. For serialization the List implementation must also be
         * Serializable, as ArrayList is.
         */
        public void setUnionUser(List<UnionUserBean> UnionUser) {
            this.UnionUser = UnionUser;
        }

        /**
         * One entry of the UnionUser list. It is also Serializable so it can travel inside a
         * serialized DataBean, and it repeats several DataBean field names with different types,
         * as noted on the fields.
         */
        public static class UnionUserBean implements Serializable {

            private String Id;
            private String UserName;
            private String NoID;
            private String Telephone;
            private String AnimalSex;
            /**
             * AnimalAge and the prices are double, so sums of prices can show binary rounding: 0.1
             * + 0.2 yields 0.30000000000000004. Format them before display.
             */
            private double AnimalAge;
            private String AnimalColor;
            private String AnimalCode;
            private String AnimalType;
            private String AnimalBreed;
            private String AnimalHealth;
            private int AnimalAlreadyCheck;
            private String AnimalUnit;
            private double UnitPrice;
            private double MarketPrice;
            private double JudgePrice;
            /**
             * InsuranceAmount is int while InsuranceCost and FarmersCost are Strings, so combining
             * them needs parsing: Double.parseDouble("12.5") gives 12.5.
             */
            private int InsuranceAmount;
            private String InsuranceCost;
            private String FarmersCost;
            private String BankCode;
            private String BankName;
            private String BankAddress;
            private String BankProvince;
            private String BankCity;
            /**
             * Ids and counters from here on are int, unlike the double ones in DataBean; unset
             * ones read as 0.
             */
            private int CreaterId;
            private int Isdelete;
            private String UpdateTime;
            private String Timestamps;
            private String FormDataId;
            /**
             * The per-entry quantity counters are int, so aggregating them into the parent's
             * double totals widens each value without loss.
             */
            private int AssignQty;
            private int CertificateQty;
            private int HarmlessTreatmentQty;
            private int CancelQty;
            private int LossQty;
            private String FarmID;
            /**
             * These share names with DataBean's SUPPLEMENTQTY and VERIFYMARK but are both int
             * here, whereas the parent SUPPLEMENTQTY is double.
             */
            private int SUPPLEMENTQTY;
            private int VERIFYMARK;
            private String Remark;
            /**
             * The photo and remark fields mirror the parent's SIGNRE* fields by name and type but
             * are stored separately, so setting one level does not change the other.
             */
            private String SIGNREFARMPHOTO;
            private String SIGNREINSPHOTO;
            private String SIGNREMARK;
            private int BreedQty;

            /**
             * Id is a String, unlike the int CreaterId. It uses mixed case, so the accessor is
             * getId rather than getID as in DataBean.
             */
            public String getId() {
                return Id;
            }

            public void setId(String Id) {
                this.Id = Id;
            }

            public String getUserName() {
                return UserName;
            }

            public void setUserName(String UserName) {
                this.UserName = UserName;
            }

            public String getNoID() {
                return NoID;
            }

            public void setNoID(String NoID) {
                this.NoID = NoID;
            }

            public String getTelephone() {
                return Telephone;
            }

            public void setTelephone(String Telephone) {
                this.Telephone = Telephone;
            }

            public String getAnimalSex() {
                return AnimalSex;
            }

            public void setAnimalSex(String AnimalSex) {
                this.AnimalSex = AnimalSex;
            }

            public double getAnimalAge() {
                return AnimalAge;
            }

            public void setAnimalAge(double AnimalAge) {
                this.AnimalAge = AnimalAge;
            }

            public String getAnimalColor() {
                return AnimalColor;
            }

            public void setAnimalColor(String AnimalColor) {
                this.AnimalColor = AnimalColor;
            }

            public String getAnimalCode() {
                return AnimalCode;
            }

            public void setAnimalCode(String AnimalCode) {
                this.AnimalCode = AnimalCode;
            }

            public String getAnimalType() {
                return AnimalType;
            }

            public void setAnimalType(String AnimalType) {
                this.AnimalType = AnimalType;
            }

            public String getAnimalBreed() {
                return AnimalBreed;
            }

            public void setAnimalBreed(String AnimalBreed) {
                this.AnimalBreed = AnimalBreed;
            }

            public String getAnimalHealth() {
                return AnimalHealth;
            }

            public void setAnimalHealth(String AnimalHealth) {
                this.AnimalHealth = AnimalHealth;
            }

            public int getAnimalAlreadyCheck() {
                return AnimalAlreadyCheck;
            }

            public void setAnimalAlreadyCheck(int AnimalAlreadyCheck) {
                this.AnimalAlreadyCheck = AnimalAlreadyCheck;
            }

            public String getAnimalUnit() {
                return AnimalUnit;
            }

            public void setAnimalUnit(String AnimalUnit) {
                this.AnimalUnit = AnimalUnit;
            }

            public double getUnitPrice() {
                return UnitPrice;
            }

            public void setUnitPrice(double UnitPrice) {
                this.UnitPrice = UnitPrice;
            }

            public double getMarketPrice() {
                return MarketPrice;
            }

            public void setMarketPrice(double MarketPrice) {
                this.MarketPrice = MarketPrice;
            }

            public double getJudgePrice() {
                return JudgePrice;
            }

            public void setJudgePrice(double JudgePrice) {
                this.JudgePrice = JudgePrice;
            }

            public int getInsuranceAmount() {
                return InsuranceAmount;
            }

            public void setInsuranceAmount(int InsuranceAmount) {
                this.InsuranceAmount = InsuranceAmount;
            }

            public String getInsuranceCost() {
                return InsuranceCost;
            }

            public void setInsuranceCost(String InsuranceCost) {
                this.InsuranceCost = InsuranceCost;
            }

            public String getFarmersCost() {
                return FarmersCost;
            }

            public void setFarmersCost(String FarmersCost) {
                this.FarmersCost = FarmersCost;
            }

            public String getBankCode() {
                return BankCode;
            }

            public void setBankCode(String BankCode) {
                this.BankCode = BankCode;
            }

            public String getBankName() {
                return BankName;
            }

            public void setBankName(String BankName) {
                this.BankName = BankName;
            }

            public String getBankAddress() {
                return BankAddress;
            }

            public void setBankAddress(String BankAddress) {
                this.BankAddress = BankAddress;
            }

            public String getBankProvince() {
                return BankProvince;
            }

            public void setBankProvince(String BankProvince) {
                this.BankProvince = BankProvince;
            }

            public String getBankCity() {
                return BankCity;
            }

            public void setBankCity(String BankCity) {
                this.BankCity = BankCity;
            }

            public int getCreaterId() {
                return CreaterId;
            }

            public void setCreaterId(int CreaterId) {
                this.CreaterId = CreaterId;
            }

            /**
             * Isdelete is the entry's own int flag. It is separate from DataBean's ISDELETE, and
             * neither is updated from the other.
             */
            public int getIsdelete() {
                return Isdelete;
            }

            public void setIsdelete(int Isdelete) {
                this.Isdelete = Isdelete;
            }

            public String getUpdateTime() {
                return UpdateTime;
            }

            public void setUpdateTime(String UpdateTime) {
                this.UpdateTime = UpdateTime;
            }

            public String getTimestamps() {
                return Timestamps;
            }

            public void setTimestamps(String Timestamps) {
                this.Timestamps = Timestamps;
            }

            /**
             * FormDataId and FarmID are Strings, so comparing them with the parent's FARMID uses
             * equals, not ==.
             */
            public String getFormDataId() {
                return FormDataId;
            }

            public void setFormDataId(String FormDataId) {
                this.FormDataId = FormDataId;
            }

            public int getAssignQty() {
                return AssignQty;
            }

            public void setAssignQty(int AssignQty) {
                this.AssignQty = AssignQty;
            }

            public int getCertificateQty() {
                return CertificateQty;
            }

            public void setCertificateQty(int CertificateQty) {
                this.CertificateQty = CertificateQty;
            }

            public int getHarmlessTreatmentQty() {
                return HarmlessTreatmentQty;
            }

            public void setHarmlessTreatmentQty(int HarmlessTreatmentQty) {
                this.HarmlessTreatmentQty = HarmlessTreatmentQty;
            }

            public int getCancelQty() {
                return CancelQty;
            }

            public void setCancelQty(int CancelQty) {
                this.CancelQty = CancelQty;
            }

            public int getLossQty() {
                return LossQty;
            }

            public void setLossQty(int LossQty) {
                this.LossQty = LossQty;
            }

            public String getFarmID() {
                return FarmID;
            }

            public void setFarmID(String FarmID) {
                this.FarmID = FarmID;
            }

            public int getSUPPLEMENTQTY() {
                return SUPPLEMENTQTY;
            }

            public void setSUPPLEMENTQTY(int SUPPLEMENTQTY) {
                this.SUPPLEMENTQTY = SUPPLEMENTQTY;
            }

            /**
             * Returns the entry's int VERIFYMARK; the parent's getVERIFYMARK is also int, so the
             * two compare directly.
             */
            public int getVERIFYMARK() {
                return VERIFYMARK;
            }

            public void setVERIFYMARK(int VERIFYMARK) {
                this.VERIFYMARK = VERIFYMARK;
            }

            public String getRemark() {
                return Remark;
            }

            public void setRemark(String Remark) {
                this.Remark = Remark;
            }

            /**
             * BankAccount's field is declared below these accessors. Java resolves fields
             * regardless of declaration order, so this compiles, and the value reads null until
             * set.
             */
            public String getBankAccount() {
                return BankAccount;
            }

            /**
             * The parameter is lower-case, so the plain assignment reaches the field without a
             * this. prefix.
             */
            public void setBankAccount(String bankAccount) {
                BankAccount = bankAccount;
            }

            /**
             * BankAccount has no counterpart in DataBean, which keeps only BANKNAME and BANKCODE.
             */
            private String BankAccount;
            /**
             * BreedQty is int, while the parent BREEDQTY is a String.
             */
            public int getBreedQty() {
                return BreedQty;
            }

            public void setBreedQty(int BreedQty) {
                this.BreedQty = BreedQty;
            }

            public String getSIGNREMARK() {
                return SIGNREMARK;
            }

            public void setSIGNREMARK(String SIGNREMARK) {
                this.SIGNREMARK = SIGNREMARK;
            }

            public String getSIGNREINSPHOTO() {
                return SIGNREINSPHOTO;
            }

            public void setSIGNREINSPHOTO(String SIGNREINSPHOTO) {
                this.SIGNREINSPHOTO = SIGNREINSPHOTO;
            }

            /**
             * Returns the entry's own photo value, independent of the parent's getSIGNREFARMPHOTO.
             */
            public String getSIGNREFARMPHOTO() {
                return SIGNREFARMPHOTO;
            }

            public void setSIGNREFARMPHOTO(String SIGNREFARMPHOTO) {
                this.SIGNREFARMPHOTO = SIGNREFARMPHOTO;
            }
        }
    }
}
