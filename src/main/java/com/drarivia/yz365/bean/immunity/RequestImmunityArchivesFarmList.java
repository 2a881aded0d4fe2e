/*
 * A write-only request: the constructor fixes the search name and paging, and optional filters are
 * added through setters. The three region ids are boxed Integers, so null can mark a filter as
 * unset, which a plain int could not.
 */
package com.drarivia.yz365.bean.immunity;

/** Request of ImmunityFarmList: one page of farms. */
public class RequestImmunityArchivesFarmList {
    private String objName;
    private int pageNum;
    private int pageSize;
    private String linkMan;
    private String phoneNum;
    private Integer registeredProvinceId;
    private Integer registeredCityId;
    private Integer registeredCountyId;
    private KVforSearchComm params;

    /**
     * No range check is made, so zero or negative page values pass through unchanged.
     */
    public RequestImmunityArchivesFarmList(String objName, int pageNum, int pageSize) {
        this.objName = objName;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }

    public void setLinkMan(String linkMan) {
        this.linkMan = linkMan;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setRegisteredProvinceId(Integer registeredProvinceId) {
        this.registeredProvinceId = registeredProvinceId;
    }

    public void setRegisteredCityId(Integer registeredCityId) {
        this.registeredCityId = registeredCityId;
    }

    public void setRegisteredCountyId(Integer registeredCountyId) {
        this.registeredCountyId = registeredCountyId;
    }

    /**
     * params holds the status and town filters, and it stays null unless set.
     */
    public void setParams(KVforSearchComm params) {
        this.params = params;
    }
}
