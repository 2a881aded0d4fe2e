/*
 * Carries one farm's record, with contacts, registered region ids and address, and inventory,
 * between Android components through a Parcel. The Parcel constructor and writeToParcel must
 * handle the same 18 fields in the same order. Equality and hashing depend on objId alone, so any
 * two records with the same objId count as the same farm in sets and maps.
 */
package com.drarivia.yz365.bean.immunity;

import android.os.Parcel;
import android.os.Parcelable;

public class ImmunityFarmInfo implements Parcelable {

    /**
     * Only objId is compared, so records that differ in name, address or inventory are still equal
     * when their objId matches; a HashSet will keep just the first one added. The instanceof check
     * lets subclass instances equal this class.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ImmunityFarmInfo)) {
            return false;
        }

        ImmunityFarmInfo gc = (ImmunityFarmInfo) o;

        return getObjId() == gc.getObjId();
    }

    /**
     * Returns objId itself, which keeps hashCode consistent with equals: equal records share an
     * objId and therefore a hash.
     */
    @Override
    public int hashCode() {
        return getObjId();
    }

    private int actualInventory;
    private String linkMan;
    private String objGuid;
    private int objId;
    private String objName;
    private int objType;
    private String phoneNum;
    private String principal;
    private String principalTel;
    private String registeredAddress;
    private int registeredCityId;
    private int registeredCountyId;
    private int registeredProvinceId;
    private int registeredTownId;
    private String registeredTownName;
    private String registeredVillage;
    private int ssoUserId;
    private String unifiedCode;

    /**
     * Parcel values carry no field names, so these reads must match the writes in writeToParcel
     * one for one. If a field is added or moved on only one side, every later value is read into
     * the wrong field or as the wrong type.
     */
    protected ImmunityFarmInfo(Parcel in) {
        actualInventory = in.readInt();
        linkMan = in.readString();
        objGuid = in.readString();
        objId = in.readInt();
        objName = in.readString();
        objType = in.readInt();
        phoneNum = in.readString();
        principal = in.readString();
        principalTel = in.readString();
        registeredAddress = in.readString();
        registeredCityId = in.readInt();
        registeredCountyId = in.readInt();
        registeredProvinceId = in.readInt();
        registeredTownId = in.readInt();
        registeredTownName = in.readString();
        registeredVillage = in.readString();
        ssoUserId = in.readInt();
        unifiedCode = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances, so it must stay
     * public, static and so named. newArray returns an array of nulls of the requested size.
     */
    public static final Creator<ImmunityFarmInfo> CREATOR = new Creator<ImmunityFarmInfo>() {
        @Override
        public ImmunityFarmInfo createFromParcel(Parcel in) {
            return new ImmunityFarmInfo(in);
        }

        @Override
        public ImmunityFarmInfo[] newArray(int size) {
            return new ImmunityFarmInfo[size];
        }
    };

    public int getActualInventory() {
        return actualInventory;
    }

    public void setActualInventory(int actualInventory) {
        this.actualInventory = actualInventory;
    }

    public String getLinkMan() {
        return linkMan;
    }

    public void setLinkMan(String linkMan) {
        this.linkMan = linkMan;
    }

    public String getObjGuid() {
        return objGuid;
    }

    public void setObjGuid(String objGuid) {
        this.objGuid = objGuid;
    }

    /**
     * equals and hashCode both use this value, so calling setObjId on a record already stored in a
     * HashSet or HashMap key leaves it in the wrong bucket, where lookups will not find it.
     */
    public int getObjId() {
        return objId;
    }

    public void setObjId(int objId) {
        this.objId = objId;
    }

    public String getObjName() {
        return objName;
    }

    public void setObjName(String objName) {
        this.objName = objName;
    }

    public int getObjType() {
        return objType;
    }

    public void setObjType(int objType) {
        this.objType = objType;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getPrincipal() {
        return principal;
    }

    public void setPrincipal(String principal) {
        this.principal = principal;
    }

    public String getPrincipalTel() {
        return principalTel;
    }

    public void setPrincipalTel(String principalTel) {
        this.principalTel = principalTel;
    }

    public String getRegisteredAddress() {
        return registeredAddress;
    }

    public void setRegisteredAddress(String registeredAddress) {
        this.registeredAddress = registeredAddress;
    }

    public int getRegisteredCityId() {
        return registeredCityId;
    }

    public void setRegisteredCityId(int registeredCityId) {
        this.registeredCityId = registeredCityId;
    }

    public int getRegisteredCountyId() {
        return registeredCountyId;
    }

    public void setRegisteredCountyId(int registeredCountyId) {
        this.registeredCountyId = registeredCountyId;
    }

    public int getRegisteredProvinceId() {
        return registeredProvinceId;
    }

    public void setRegisteredProvinceId(int registeredProvinceId) {
        this.registeredProvinceId = registeredProvinceId;
    }

    public int getRegisteredTownId() {
        return registeredTownId;
    }

    public void setRegisteredTownId(int registeredTownId) {
        this.registeredTownId = registeredTownId;
    }

    public String getRegisteredTownName() {
        return registeredTownName;
    }

    public void setRegisteredTownName(String registeredTownName) {
        this.registeredTownName = registeredTownName;
    }

    public String getRegisteredVillage() {
        return registeredVillage;
    }

    public void setRegisteredVillage(String registeredVillage) {
        this.registeredVillage = registeredVillage;
    }

    public int getSsoUserId() {
        return ssoUserId;
    }

    public void setSsoUserId(int ssoUserId) {
        this.ssoUserId = ssoUserId;
    }

    public String getUnifiedCode() {
        return unifiedCode;
    }

    public void setUnifiedCode(String unifiedCode) {
        this.unifiedCode = unifiedCode;
    }

    /**
     * Zero signals that the parcel contains no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the 18 fields in the order the Parcel constructor reads them and ignores flags.
     * Parcel.writeString accepts null, and readString then gives null back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(actualInventory);
        dest.writeString(linkMan);
        dest.writeString(objGuid);
        dest.writeInt(objId);
        dest.writeString(objName);
        dest.writeInt(objType);
        dest.writeString(phoneNum);
        dest.writeString(principal);
        dest.writeString(principalTel);
        dest.writeString(registeredAddress);
        dest.writeInt(registeredCityId);
        dest.writeInt(registeredCountyId);
        dest.writeInt(registeredProvinceId);
        dest.writeInt(registeredTownId);
        dest.writeString(registeredTownName);
        dest.writeString(registeredVillage);
        dest.writeInt(ssoUserId);
        dest.writeString(unifiedCode);
    }
}
