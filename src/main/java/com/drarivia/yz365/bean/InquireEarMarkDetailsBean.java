/*
 * Models a detailed reply as a three-part tree. The outer object carries the error flag, the
 * message and one DataBean, and DataBean groups a general information section, a certificate
 * section and a harmless-treatment section. Each section is a flat set of String fields read
 * through getters, with no setters and no logic. Every level can be null on its own, so a caller
 * walking from getData() down to a single field needs a null check at each step. Dates, amounts
 * and flags are all kept as text, and any parsing is left to the caller.
 */
package com.drarivia.yz365.bean;

/** Reply of QueryEarmarkDetails: an earmark's life cycle. */
public class InquireEarMarkDetailsBean {
    private boolean isError;
    private String message;
    private DataBean data;

    /**
     * The getter's name is built from the field name isError, which gives isIsError rather than
     * isError.
     */
    public boolean isIsError() {
        return isError;
    }

    public String getMessage() {
        return message;
    }

    /**
     * This is null if the reply had no data, so check it before calling the section getters.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Groups the three sections, and any of them may be null on its own; for example, when only
     * general information was filled, getCertificate() and getHarmlessTreatmentRegister() both
     * return null.
     */
    public static class DataBean {
        private GeneralInformationBean GeneralInformation;
        private CertificateBean Certificate;
        private HarmlessTreatmentRegisterBean HarmlessTreatmentRegister;

        public GeneralInformationBean getGeneralInformation() {
            return GeneralInformation;
        }

        public CertificateBean getCertificate() {
            return Certificate;
        }

        public HarmlessTreatmentRegisterBean getHarmlessTreatmentRegister() {
            return HarmlessTreatmentRegister;
        }

        /**
         * In the general section every value, including the dates and the IsHasInsuredAttribute
         * flag, is held as a String, so no date or boolean parsing happens here.
         */
        public static class GeneralInformationBean {
            private String ProducerName;
            private String ApplyId;
            private String BoxCode;
            private String PackageNumber;
            private String RegionName;
            private String AnimalName;
            /**
             * ProduceDate, RecieverDate, AssignedDate and UsedDate are raw strings in whatever
             * format they arrived; compare or sort them only after parsing.
             */
            private String ProduceDate;
            private String RecieverDate;
            private String RecieverAgency;
            private String Reciever;
            private String AssignedDate;
            private String AssignedAgency;
            private String UsedDate;
            private String UsedUser;
            private String FarmName;
            private String ThirdFarmName;
            /**
             * Kept as text rather than boolean, so callers must compare the string themselves;
             * null means the value was absent.
             */
            private String IsHasInsuredAttribute;
            private String InsuredCode;
            private String InsuredName;

            public String getProducerName() {
                return ProducerName;
            }

            public String getApplyId() {
                return ApplyId;
            }

            public String getBoxCode() {
                return BoxCode;
            }

            public String getPackageNumber() {
                return PackageNumber;
            }

            public String getRegionName() {
                return RegionName;
            }

            public String getAnimalName() {
                return AnimalName;
            }

            public String getProduceDate() {
                return ProduceDate;
            }

            public String getRecieverDate() {
                return RecieverDate;
            }

            public String getRecieverAgency() {
                return RecieverAgency;
            }

            public String getReciever() {
                return Reciever;
            }

            public String getAssignedDate() {
                return AssignedDate;
            }

            public String getAssignedAgency() {
                return AssignedAgency;
            }

            public String getUsedDate() {
                return UsedDate;
            }

            public String getUsedUser() {
                return UsedUser;
            }

            public String getFarmName() {
                return FarmName;
            }

            public String getThirdFarmName() {
                return ThirdFarmName;
            }

            /**
             * Returns the raw string unchanged, with no conversion to boolean.
             */
            public String getIsHasInsuredAttribute() {
                return IsHasInsuredAttribute;
            }

            public String getInsuredCode() {
                return InsuredCode;
            }

            public String getInsuredName() {
                return InsuredName;
            }
        }

        /**
         * The certificate section also holds only Strings; DeclarationAmount and CertificateAmount
         * are text, so summing or comparing them needs parsing first, and a non-numeric value
         * would make that parse fail in the caller.
         */
        public static class CertificateBean {
            private String OwnerName;
            private String DeclarationTime;
            /**
             * Amounts are text, so "12" and "12.0" are different strings even though they are
             * equal as numbers.
             */
            private String DeclarationAmount;
            private String CertificateAmount;
            private String CertificateTypeStr;
            private String AnimalTypeName;
            private String CertificatesFactoryNo;
            private String AgencyName;
            private String VeterinaryName;
            private String DateOfIssue;
            private String ObjName;
            /**
             * The start and end addresses are each one full string; nothing here splits them into
             * parts.
             */
            private String StartFullAddress;
            private String EndFullAddress;

            public String getOwnerName() {
                return OwnerName;
            }

            public String getDeclarationTime() {
                return DeclarationTime;
            }

            public String getDeclarationAmount() {
                return DeclarationAmount;
            }

            public String getCertificateAmount() {
                return CertificateAmount;
            }

            public String getCertificateTypeStr() {
                return CertificateTypeStr;
            }

            public String getAnimalTypeName() {
                return AnimalTypeName;
            }

            public String getCertificatesFactoryNo() {
                return CertificatesFactoryNo;
            }

            public String getAgencyName() {
                return AgencyName;
            }

            public String getVeterinaryName() {
                return VeterinaryName;
            }

            public String getDateOfIssue() {
                return DateOfIssue;
            }

            public String getObjName() {
                return ObjName;
            }

            public String getStartFullAddress() {
                return StartFullAddress;
            }

            public String getEndFullAddress() {
                return EndFullAddress;
            }
        }

        /**
         * The harmless-treatment section holds declaration, check, receipt and disposal values,
         * each a String; the fields are independent, so a receive date may be set while the
         * dispose date is still null.
         */
        public static class HarmlessTreatmentRegisterBean {
            private String DeclarationFarm;
            /**
             * This field has the same name as DeclarationTime in CertificateBean, but the two are
             * independent fields in separate sections.
             */
            private String DeclarationTime;
            private String CheckName;
            private String CheckDate;
            private String HarmlessReceiveOperatorOuName;
            private String HarmlessReceiveDate;
            private String HarmlessDisposeDate;
            private String HarmlessDisposeOperatorName;

            public String getDeclarationFarm() {
                return DeclarationFarm;
            }

            /**
             * Returns this section's DeclarationTime, not the certificate's.
             */
            public String getDeclarationTime() {
                return DeclarationTime;
            }

            public String getCheckName() {
                return CheckName;
            }

            public String getCheckDate() {
                return CheckDate;
            }

            public String getHarmlessReceiveOperatorOuName() {
                return HarmlessReceiveOperatorOuName;
            }

            public String getHarmlessReceiveDate() {
                return HarmlessReceiveDate;
            }

            public String getHarmlessDisposeDate() {
                return HarmlessDisposeDate;
            }

            public String getHarmlessDisposeOperatorName() {
                return HarmlessDisposeOperatorName;
            }
        }
    }
}
