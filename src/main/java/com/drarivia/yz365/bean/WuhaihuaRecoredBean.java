/*
 * Wraps a response as an error flag, a message and a list of DataBean entries, one entry per
 * record. Each entry keeps identifiers, names, quantities, a score and a date as Strings, and only
 * BILLFLAG and IsIns as ints, so callers must parse the text values before any arithmetic or
 * numeric comparison.
 */
package com.drarivia.yz365.bean;

import java.util.List;

public class WuhaihuaRecoredBean {

    private boolean isError;
    private String message;
    private List<DataBean> data;

    /**
     * The getter name repeats the is prefix because the field itself is named isError; the setter
     * takes IsError to match.
     */
    public boolean isIsError() {
        return isError;
    }

    public void setIsError(boolean IsError) {
        this.isError = IsError;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String Message) {
        this.message = Message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> Data) {
        this.data = Data;
    }

    public static class DataBean {

        private String ID;
        private String Name;
        private String AnimalTypeName;
        /**
         * DisposeQty and ApplyQty are text, so comparing them as Strings orders them lexically:
         * "10" sorts before "9".
         */
        private String DisposeQty;
        private String ApplyQty;
        private String ServiceScore;
        private String SignDate;
        /**
         * FarmID is held as text, whereas ImmunityArchivesInfo keeps farmId as an int, so matching
         * the two needs a conversion.
         */
        private String FarmID;
        /**
         * BILLFLAG and IsIns are the only int fields, so an unset value reads back as 0 rather
         * than null.
         */
        private int BILLFLAG;
        private int IsIns;
        private String InsurType;
        private String InsuranceCode;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getAnimalTypeName() {
            return AnimalTypeName;
        }

        public void setAnimalTypeName(String AnimalTypeName) {
            this.AnimalTypeName = AnimalTypeName;
        }

        public String getDisposeQty() {
            return DisposeQty;
        }

        public void setDisposeQty(String DisposeQty) {
            this.DisposeQty = DisposeQty;
        }

        public String getApplyQty() {
            return ApplyQty;
        }

        public void setApplyQty(String ApplyQty) {
            this.ApplyQty = ApplyQty;
        }

        public String getServiceScore() {
            return ServiceScore;
        }

        public void setServiceScore(String ServiceScore) {
            this.ServiceScore = ServiceScore;
        }

        public String getSignDate() {
            return SignDate;
        }

        public void setSignDate(String SignDate) {
            this.SignDate = SignDate;
        }

        public String getFarmID() {
            return FarmID;
        }

        public void setFarmID(String FarmID) {
            this.FarmID = FarmID;
        }

        public int getBILLFLAG() {
            return BILLFLAG;
        }

        public void setBILLFLAG(int BILLFLAG) {
            this.BILLFLAG = BILLFLAG;
        }

        public int getIsIns() {
            return IsIns;
        }

        public void setIsIns(int IsIns) {
            this.IsIns = IsIns;
        }

        public String getInsurType() {
            return InsurType;
        }

        public void setInsurType(String InsurType) {
            this.InsurType = InsurType;
        }

        public String getInsuranceCode() {
            return InsuranceCode;
        }

        public void setInsuranceCode(String InsuranceCode) {
            this.InsuranceCode = InsuranceCode;
        }
    }
}
