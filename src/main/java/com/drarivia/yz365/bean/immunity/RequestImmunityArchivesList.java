/*
 * Filter and paging query for a list. The constructor sets animal type, farm name, status and
 * page, while region ids, contact filters and params are set afterwards; any left unset stay 0 or
 * null.
 */
package com.drarivia.yz365.bean.immunity;

public class RequestImmunityArchivesList {
    private String animaltype;
    private String farmName;
    private int cityId;
    private int countyId;
    private String status;

    /**
     * These two fields are capitalized, unlike the rest, and are reached through getLinkMan and
     * getPhoneNumber.
     */
    private String LinkMan;
    private String PhoneNumber;
    private int provinceId;
    private int pageNum;
    private int pageSize;
    private KVforSearchComm params;

    /**
     * type is stored as animaltype and state as status. pageNum and pageSize are stored exactly as
     * passed, with no range check.
     */
    public RequestImmunityArchivesList(String type, String farmName, String state, int pageNum, int pageSize) {
        animaltype = type;
        this.farmName = farmName;
        status = state;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }

    public void setParams(KVforSearchComm params) {
        this.params = params;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setCountyId(int countyId) {
        this.countyId = countyId;
    }

    public String getLinkMan() {
        return LinkMan;
    }

    public void setLinkMan(String linkMan) {
        LinkMan = linkMan;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }
}
