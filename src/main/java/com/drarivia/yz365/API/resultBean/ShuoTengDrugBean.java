/*
 * Holds one drug line: an id, a link to a form record, integer ids for the drug name and type, an
 * amount and a spec, and the display name and type as text. Accessors only store and return
 * values, and toString formats all eight fields for logging.
 */
package com.drarivia.yz365.API.resultBean;

public class ShuoTengDrugBean {

    private String id;
    private String formDataId;
    /**
     * The four int members default to 0, so an unset amount or id reads as 0.
     */
    private int drugNameId;
    private int drugAmount;
    private int drugSpec;
    private int drugTypeId;
    private String drugName;
    private String drugType;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFormDataId() {
        return formDataId;
    }

    public void setFormDataId(String formDataId) {
        this.formDataId = formDataId;
    }

    public int getDrugNameId() {
        return drugNameId;
    }

    public void setDrugNameId(int drugNameId) {
        this.drugNameId = drugNameId;
    }

    public int getDrugAmount() {
        return drugAmount;
    }

    public void setDrugAmount(int drugAmount) {
        this.drugAmount = drugAmount;
    }

    public int getDrugSpec() {
        return drugSpec;
    }

    public void setDrugSpec(int drugSpec) {
        this.drugSpec = drugSpec;
    }

    public int getDrugTypeId() {
        return drugTypeId;
    }

    public void setDrugTypeId(int drugTypeId) {
        this.drugTypeId = drugTypeId;
    }

    public String getDrugName() {
        return drugName;
    }

    public void setDrugName(String drugName) {
        this.drugName = drugName;
    }

    public String getDrugType() {
        return drugType;
    }

    public void setDrugType(String drugType) {
        this.drugType = drugType;
    }

    /**
     * The output starts with the label CreateDrugBean and uses upper-case keys such as
     * DRUG_NAME_ID, so log lines show those labels, not this class's name or its field names.
     */
    @Override
    public String toString() {
        return "CreateDrugBean{" +
                "ID='" + id + '\'' +
                ", FORMDATAID='" + formDataId + '\'' +
                ", DRUG_NAME_ID=" + drugNameId +
                ", DRUG_AMOUNT=" + drugAmount +
                ", DRUG_SPEC=" + drugSpec +
                ", DRUG_TYPE_ID=" + drugTypeId +
                ", DRUG_NAME='" + drugName + '\'' +
                ", DRUG_TYPE='" + drugType + '\'' +
                '}';
    }
}
