/*
 * A mutable record for one vaccination entry, built with setters and read with getters. Each
 * choice is kept three ways, as an id, a display name and the selected object (diseaseCheck,
 * vaccineCheck, immuneNumberCheck), and nothing keeps these in step, so a caller who changes one
 * must set the others. The vaccine and factory ids are write-only here, with setters but no
 * getters.
 */
package com.drarivia.yz365.bean.immunity;

/** One vaccination of an immunity archive: disease, vaccine, factory, dose number and date. */
public class ImmunityAndVaccineInfo {
    /**
     * diseaseId is a boxed Integer, so it can be null when no disease is chosen, while vaccineId,
     * factoryId and imVacNumber are ints that default to 0.
     */
    private Integer diseaseId;
    private String diseaseName;
    private ImmunityKeyValueInfo diseaseCheck;
    private int vaccineId;
    private String vaccineName;
    private VaccineInfo vaccineCheck;
    private int factoryId;
    private String factoryName;
    /**
     * imVacNumber and imVacNumberName are held apart; for example, setting the number to 2 leaves
     * the name unchanged.
     */
    private int imVacNumber;
    private String imVacNumberName;
    private ImmunityKeyValueInfo immuneNumberCheck;
    /**
     * The date is a plain string, and no format is enforced here.
     */
    private String imVacTime;

    public Integer getDiseaseId() {
        return diseaseId;
    }

    /**
     * Passing null is allowed because the field is boxed; a caller that unboxes getDiseaseId()
     * into an int would then throw a NullPointerException.
     */
    public void setDiseaseId(Integer diseaseId) {
        this.diseaseId = diseaseId;
    }

    public String getDiseaseName() {
        return diseaseName;
    }

    public void setDiseaseName(String diseaseName) {
        this.diseaseName = diseaseName;
    }

    public ImmunityKeyValueInfo getDiseaseCheck() {
        return diseaseCheck;
    }

    public void setDiseaseCheck(ImmunityKeyValueInfo diseaseCheck) {
        this.diseaseCheck = diseaseCheck;
    }

    public void setVaccineId(int vaccineId) {
        this.vaccineId = vaccineId;
    }

    public String getVaccineName() {
        return vaccineName;
    }

    public void setVaccineName(String vaccineName) {
        this.vaccineName = vaccineName;
    }

    public VaccineInfo getVaccineCheck() {
        return vaccineCheck;
    }

    public void setVaccineCheck(VaccineInfo vaccineCheck) {
        this.vaccineCheck = vaccineCheck;
    }

    public void setFactoryId(int factoryId) {
        this.factoryId = factoryId;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    public int getImVacNumber() {
        return imVacNumber;
    }

    public void setImVacNumber(int imVacNumber) {
        this.imVacNumber = imVacNumber;
    }

    public String getImVacNumberName() {
        return imVacNumberName;
    }

    public void setImVacNumberName(String imVacNumberName) {
        this.imVacNumberName = imVacNumberName;
    }

    public ImmunityKeyValueInfo getImmuneNumberCheck() {
        return immuneNumberCheck;
    }

    public void setImmuneNumberCheck(ImmunityKeyValueInfo immuneNumberCheck) {
        this.immuneNumberCheck = immuneNumberCheck;
    }

    public String getImVacTime() {
        return imVacTime;
    }

    public void setImVacTime(String imVacTime) {
        this.imVacTime = imVacTime;
    }
}
