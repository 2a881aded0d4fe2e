/*
 * Holds one immunity register entry: farm and contact details, province, city, county and town ids
 * with a village name, animal type, several amounts, a status with reject reason, supplement
 * details, and creation and update stamps. It is Parcelable, so it can be passed between Android
 * components, and AddImmunityArchivesLastInfo refers to it as imRegister. writeToParcel writes all
 * 32 fields in declaration order, and readFromParcel and the Parcel constructor read them back in
 * exactly that order. CREATOR rebuilds instances through the constructor, so adding or moving a
 * field means changing all three places together.
 */
package com.drarivia.yz365.bean.immunity;

import android.os.Parcel;
import android.os.Parcelable;

public class ImmunityArchivesInfo implements Parcelable {
    private String address;
    private String animalName;
    /**
     * Ids, codes, flags and amounts are ints, so an unset value reads as 0 and cannot be told
     * apart from a real 0.
     */
    private int animalType;
    private int cityId;
    private int countyId;
    private int createdBy;
    private int delFlag;
    private int earmarkAmount;
    private int farmId;
    private String farmName;
    private int imAmount;
    private int imRegId;
    private int imRegType;
    private String linkMan;
    private int livestockAmount;
    private String phoneNumber;
    private int provinceId;
    /**
     * rejectReason and statusInfo are free text stored next to the int status; nothing here checks
     * them against it.
     */
    private String rejectReason;
    private int reviewerSsoUserId;
    private int shouldImAmount;
    private int status;
    private String statusInfo;
    private int supplementFlag;
    private String supplementInfo;
    private String supplementPhoto;
    /**
     * Creation and update times are kept as text exactly as given; nothing here parses or orders
     * them.
     */
    private String timeCreated;
    private String timeUpdated;
    private int townId;
    private int updatedBy;
    /**
     * shouldImQuantity is a separate field from shouldImAmount. Each is written and read on its
     * own, and neither is derived from the other.
     */
    private int shouldImQuantity;
    private String village;
    private int imRegOuId;

    /**
     * The accessors below store and return values unchanged, with no validation or conversion.
     */
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAnimalName() {
        return animalName;
    }

    public void setAnimalName(String animalName) {
        this.animalName = animalName;
    }

    public int getAnimalType() {
        return animalType;
    }

    public void setAnimalType(int animalType) {
        this.animalType = animalType;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getCountyId() {
        return countyId;
    }

    public void setCountyId(int countyId) {
        this.countyId = countyId;
    }

    public int getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(int createdBy) {
        this.createdBy = createdBy;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public int getEarmarkAmount() {
        return earmarkAmount;
    }

    public void setEarmarkAmount(int earmarkAmount) {
        this.earmarkAmount = earmarkAmount;
    }

    public int getFarmId() {
        return farmId;
    }

    public void setFarmId(int farmId) {
        this.farmId = farmId;
    }

    public String getFarmName() {
        return farmName;
    }

    public void setFarmName(String farmName) {
        this.farmName = farmName;
    }

    public int getImAmount() {
        return imAmount;
    }

    public void setImAmount(int imAmount) {
        this.imAmount = imAmount;
    }

    public int getImRegId() {
        return imRegId;
    }

    public void setImRegId(int imRegId) {
        this.imRegId = imRegId;
    }

    public int getImRegType() {
        return imRegType;
    }

    public void setImRegType(int imRegType) {
        this.imRegType = imRegType;
    }

    public String getLinkMan() {
        return linkMan;
    }

    public void setLinkMan(String linkMan) {
        this.linkMan = linkMan;
    }

    public int getLivestockAmount() {
        return livestockAmount;
    }

    public void setLivestockAmount(int livestockAmount) {
        this.livestockAmount = livestockAmount;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public int getReviewerSsoUserId() {
        return reviewerSsoUserId;
    }

    public void setReviewerSsoUserId(int reviewerSsoUserId) {
        this.reviewerSsoUserId = reviewerSsoUserId;
    }

    public int getShouldImAmount() {
        return shouldImAmount;
    }

    public void setShouldImAmount(int shouldImAmount) {
        this.shouldImAmount = shouldImAmount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusInfo() {
        return statusInfo;
    }

    public void setStatusInfo(String statusInfo) {
        this.statusInfo = statusInfo;
    }

    public int getSupplementFlag() {
        return supplementFlag;
    }

    public void setSupplementFlag(int supplementFlag) {
        this.supplementFlag = supplementFlag;
    }

    public String getSupplementInfo() {
        return supplementInfo;
    }

    public void setSupplementInfo(String supplementInfo) {
        this.supplementInfo = supplementInfo;
    }

    public String getSupplementPhoto() {
        return supplementPhoto;
    }

    public void setSupplementPhoto(String supplementPhoto) {
        this.supplementPhoto = supplementPhoto;
    }

    public String getTimeCreated() {
        return timeCreated;
    }

    public void setTimeCreated(String timeCreated) {
        this.timeCreated = timeCreated;
    }

    public String getTimeUpdated() {
        return timeUpdated;
    }

    public void setTimeUpdated(String timeUpdated) {
        this.timeUpdated = timeUpdated;
    }

    public int getTownId() {
        return townId;
    }

    public void setTownId(int townId) {
        this.townId = townId;
    }

    public int getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(int updatedBy) {
        this.updatedBy = updatedBy;
    }

    public int getShouldImQuantity() {
        return shouldImQuantity;
    }

    public void setShouldImQuantity(int shouldImQuantity) {
        this.shouldImQuantity = shouldImQuantity;
    }

    public String getVillage() {
        return village;
    }

    public void setVillage(String village) {
        this.village = village;
    }

    public int getImRegOuId() {
        return imRegOuId;
    }

    public void setImRegOuId(int imRegOuId) {
        this.imRegOuId = imRegOuId;
    }

    /**
     * Returns 0 because no field is a file descriptor, which is the only case that would need a
     * flag here.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes Strings with writeString and ints with writeInt in declaration order. A Parcel stores
     * no field names, so the reader knows which value is which only by its position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence starts with two Strings, address then animalName, followed by a run of
        // seven ints ending with farmId.
        dest.writeString(this.address);
        dest.writeString(this.animalName);
        dest.writeInt(this.animalType);
        dest.writeInt(this.cityId);
        dest.writeInt(this.countyId);
        dest.writeInt(this.createdBy);
        dest.writeInt(this.delFlag);
        dest.writeInt(this.earmarkAmount);
        dest.writeInt(this.farmId);
        dest.writeString(this.farmName);
        dest.writeInt(this.imAmount);
        dest.writeInt(this.imRegId);
        dest.writeInt(this.imRegType);
        dest.writeString(this.linkMan);
        dest.writeInt(this.livestockAmount);
        // phoneNumber is a String, so leading zeros and a plus sign survive the round trip.
        dest.writeString(this.phoneNumber);
        dest.writeInt(this.provinceId);
        dest.writeString(this.rejectReason);
        dest.writeInt(this.reviewerSsoUserId);
        dest.writeInt(this.shouldImAmount);
        dest.writeInt(this.status);
        dest.writeString(this.statusInfo);
        dest.writeInt(this.supplementFlag);
        dest.writeString(this.supplementInfo);
        dest.writeString(this.supplementPhoto);
        dest.writeString(this.timeCreated);
        dest.writeString(this.timeUpdated);
        dest.writeInt(this.townId);
        dest.writeInt(this.updatedBy);
        dest.writeInt(this.shouldImQuantity);
        // village and imRegOuId close the sequence. Any field added after them must also be read
        // last in both readers.
        dest.writeString(this.village);
        dest.writeInt(this.imRegOuId);
    }

    /**
     * Overwrites every field of an existing instance from the parcel, using the same steps as the
     * Parcel constructor. For example, if a writeInt were inserted after cityId without a matching
     * read, countyId would receive that value. Every later field would then shift by one, with
     * Strings and ints crossing over.
     */
    public void readFromParcel(Parcel source) {
        // Reading starts at the parcel's current position, which must be where writeToParcel
        // began; otherwise address receives whatever value lies there.
        this.address = source.readString();
        this.animalName = source.readString();
        this.animalType = source.readInt();
        this.cityId = source.readInt();
        this.countyId = source.readInt();
        this.createdBy = source.readInt();
        this.delFlag = source.readInt();
        this.earmarkAmount = source.readInt();
        this.farmId = source.readInt();
        this.farmName = source.readString();
        this.imAmount = source.readInt();
        this.imRegId = source.readInt();
        this.imRegType = source.readInt();
        this.linkMan = source.readString();
        this.livestockAmount = source.readInt();
        this.phoneNumber = source.readString();
        this.provinceId = source.readInt();
        this.rejectReason = source.readString();
        this.reviewerSsoUserId = source.readInt();
        this.shouldImAmount = source.readInt();
        this.status = source.readInt();
        this.statusInfo = source.readString();
        this.supplementFlag = source.readInt();
        this.supplementInfo = source.readString();
        this.supplementPhoto = source.readString();
        this.timeCreated = source.readString();
        this.timeUpdated = source.readString();
        this.townId = source.readInt();
        this.updatedBy = source.readInt();
        this.shouldImQuantity = source.readInt();
        this.village = source.readString();
        this.imRegOuId = source.readInt();
    }

    /**
     * Creates an empty entry for setters or readFromParcel to fill.
     */
    public ImmunityArchivesInfo() {
    }

    /**
     * CREATOR uses this constructor. It repeats readFromParcel line for line, so the two must be
     * kept identical.
     */
    protected ImmunityArchivesInfo(Parcel in) {
        this.address = in.readString();
        this.animalName = in.readString();
        this.animalType = in.readInt();
        this.cityId = in.readInt();
        this.countyId = in.readInt();
        this.createdBy = in.readInt();
        this.delFlag = in.readInt();
        this.earmarkAmount = in.readInt();
        this.farmId = in.readInt();
        this.farmName = in.readString();
        this.imAmount = in.readInt();
        this.imRegId = in.readInt();
        this.imRegType = in.readInt();
        this.linkMan = in.readString();
        this.livestockAmount = in.readInt();
        this.phoneNumber = in.readString();
        this.provinceId = in.readInt();
        this.rejectReason = in.readString();
        this.reviewerSsoUserId = in.readInt();
        this.shouldImAmount = in.readInt();
        this.status = in.readInt();
        this.statusInfo = in.readString();
        this.supplementFlag = in.readInt();
        this.supplementInfo = in.readString();
        this.supplementPhoto = in.readString();
        this.timeCreated = in.readString();
        this.timeUpdated = in.readString();
        this.townId = in.readInt();
        this.updatedBy = in.readInt();
        this.shouldImQuantity = in.readInt();
        this.village = in.readString();
        this.imRegOuId = in.readInt();
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild instances from a Parcel.
     * createFromParcel delegates to the protected constructor, and newArray only allocates an
     * array of nulls.
     */
    public static final Parcelable.Creator<ImmunityArchivesInfo> CREATOR = new Parcelable.Creator<ImmunityArchivesInfo>() {
        @Override
        public ImmunityArchivesInfo createFromParcel(Parcel source) {
            // The parcel's read position advances past all 32 values, so the next object in the
            // same parcel starts right after imRegOuId.
            return new ImmunityArchivesInfo(source);
        }

        @Override
        public ImmunityArchivesInfo[] newArray(int size) {
            return new ImmunityArchivesInfo[size];
        }
    };
}
