/*
 * Describes one vaccine by two ids, a full name and a trade name, and links to its manufacturer
 * through a nested VaccineFactoryInfo.
 */
package com.drarivia.yz365.bean.immunity;

public class VaccineInfo {

    /**
     * This reference is null until setFactory is called, so reading the factory's fields needs a
     * null check.
     */
    private VaccineFactoryInfo factory;
    private String vaccineFullName;
    /**
     * vaccineId and vaccineInfoId are separate fields, each with its own getter and setter, and
     * should not be treated as interchangeable.
     */
    private int vaccineId;
    private int vaccineInfoId;
    private String vaccineTradeName;

    public VaccineFactoryInfo getFactory() {
        return factory;
    }

    public void setFactory(VaccineFactoryInfo factory) {
        this.factory = factory;
    }

    public String getVaccineFullName() {
        return vaccineFullName;
    }

    public void setVaccineFullName(String vaccineFullName) {
        this.vaccineFullName = vaccineFullName;
    }

    public int getVaccineId() {
        return vaccineId;
    }

    public void setVaccineId(int vaccineId) {
        this.vaccineId = vaccineId;
    }

    public int getVaccineInfoId() {
        return vaccineInfoId;
    }

    public void setVaccineInfoId(int vaccineInfoId) {
        this.vaccineInfoId = vaccineInfoId;
    }

    public String getVaccineTradeName() {
        return vaccineTradeName;
    }

    public void setVaccineTradeName(String vaccineTradeName) {
        this.vaccineTradeName = vaccineTradeName;
    }
}
