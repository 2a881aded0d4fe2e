/*
 * Models the result of a single earmark lookup: an IsSuccess flag, an ErrorManssage string and a
 * BodyBean with the earmark's number, box and package codes, region, producer, and request and
 * approval details. There is no @SerializedName, so each key must match the capitalized field
 * spelling exactly, for example Body, IsSuccess and EarmarkNumber. Success here is a positive
 * flag, so a missing IsSuccess key reads as false rather than as success.
 */
package com.drarivia.yz365.API.resultBean;

public class ResultEarMarkQuery {

    /**
     * Body is null when its key is absent or null, so check IsSuccess and null before reading it.
     */
    private BodyBean Body;
    private String ErrorManssage;
    private boolean IsSuccess;

    public BodyBean getBody() {
        return Body;
    }

    public void setBody(BodyBean Body) {
        this.Body = Body;
    }

    public String getErrorManssage() {
        return ErrorManssage;
    }

    public void setErrorManssage(String ErrorManssage) {
        this.ErrorManssage = ErrorManssage;
    }

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public static class BodyBean {
        private String AnimalName;
        private int ApplyId;
        private String ApproveDate;
        private String BoxCode;
        /**
         * EarmarkNumber is a long, so values beyond the int range fit. Leading zeros are lost,
         * though: 0123 is stored as 123. The other earmark results keep this number as a String.
         */
        private long EarmarkNumber;
        private String PackageNumber;
        private String ProduceDate;
        private String ProducerName;
        /**
         * RegionCode is an int, so a code above 2147483647 fails to parse, and a missing key reads
         * as 0.
         */
        private int RegionCode;
        private String RegionName;
        private String RequestDate;
        private String RequestOrg;
        private int RequestnoteId;

        public String getAnimalName() {
            return AnimalName;
        }

        public void setAnimalName(String AnimalName) {
            this.AnimalName = AnimalName;
        }

        public int getApplyId() {
            return ApplyId;
        }

        public void setApplyId(int ApplyId) {
            this.ApplyId = ApplyId;
        }

        public String getApproveDate() {
            return ApproveDate;
        }

        public void setApproveDate(String ApproveDate) {
            this.ApproveDate = ApproveDate;
        }

        public String getBoxCode() {
            return BoxCode;
        }

        public void setBoxCode(String BoxCode) {
            this.BoxCode = BoxCode;
        }

        public long getEarmarkNumber() {
            return EarmarkNumber;
        }

        public void setEarmarkNumber(long EarmarkNumber) {
            this.EarmarkNumber = EarmarkNumber;
        }

        public String getPackageNumber() {
            return PackageNumber;
        }

        public void setPackageNumber(String PackageNumber) {
            this.PackageNumber = PackageNumber;
        }

        public String getProduceDate() {
            return ProduceDate;
        }

        public void setProduceDate(String ProduceDate) {
            this.ProduceDate = ProduceDate;
        }

        public String getProducerName() {
            return ProducerName;
        }

        public void setProducerName(String ProducerName) {
            this.ProducerName = ProducerName;
        }

        public int getRegionCode() {
            return RegionCode;
        }

        public void setRegionCode(int RegionCode) {
            this.RegionCode = RegionCode;
        }

        public String getRegionName() {
            return RegionName;
        }

        public void setRegionName(String RegionName) {
            this.RegionName = RegionName;
        }

        public String getRequestDate() {
            return RequestDate;
        }

        public void setRequestDate(String RequestDate) {
            this.RequestDate = RequestDate;
        }

        public String getRequestOrg() {
            return RequestOrg;
        }

        /**
         * The parameter is named RequestOrgName, but it sets RequestOrg, the field filled from the
         * RequestOrg key.
         */
        public void setRequestOrg(String RequestOrgName) {
            this.RequestOrg = RequestOrgName;
        }

        public int getRequestnoteId() {
            return RequestnoteId;
        }

        public void setRequestnoteId(int RequestnoteId) {
            this.RequestnoteId = RequestnoteId;
        }
    }
}
