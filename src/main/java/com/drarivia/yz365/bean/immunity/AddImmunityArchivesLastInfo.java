/*
 * Combines one ImmunityArchivesInfo register with a list of EarmarkUpLastInfo begin/end earmark
 * pairs and a list of ImmunityAndVaccineInfo entries into a single object. It implements neither
 * Parcelable nor Serializable, so it cannot itself be put into a Bundle as an extra.
 */
package com.drarivia.yz365.bean.immunity;

import java.util.List;

public class AddImmunityArchivesLastInfo {
    private List<EarmarkUpLastInfo> imEarmark;
    private ImmunityArchivesInfo imRegister;
    private List<ImmunityAndVaccineInfo> imVaccine;

    public ImmunityArchivesInfo getImRegister() {
        return imRegister;
    }

    public void setImRegister(ImmunityArchivesInfo imRegister) {
        this.imRegister = imRegister;
    }

    public List<ImmunityAndVaccineInfo> getImVaccine() {
        return imVaccine;
    }

    public void setImVaccine(List<ImmunityAndVaccineInfo> imVaccine) {
        this.imVaccine = imVaccine;
    }

    public List<EarmarkUpLastInfo> getImEarmark() {
        return imEarmark;
    }

    public void setImEarmark(List<EarmarkUpLastInfo> imEarmark) {
        this.imEarmark = imEarmark;
    }
}
