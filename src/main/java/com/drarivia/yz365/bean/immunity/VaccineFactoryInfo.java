/*
 * Describes a vaccine manufacturer by id, short name and full name. VaccineInfo holds one of these
 * as its factory.
 */
package com.drarivia.yz365.bean.immunity;

public class VaccineFactoryInfo {

    private String factoryFullName;
    private String factoryName;
    private int vaccineFactoryId;

    public String getFactoryFullName() {
        return factoryFullName;
    }

    public void setFactoryFullName(String factoryFullName) {
        this.factoryFullName = factoryFullName;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    public int getVaccineFactoryId() {
        return vaccineFactoryId;
    }

    public void setVaccineFactoryId(int vaccineFactoryId) {
        this.vaccineFactoryId = vaccineFactoryId;
    }

}
