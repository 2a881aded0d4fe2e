/*
 * Holds one clause record: codes, names, start and end dates as raw strings, money amounts, age
 * limits, flags, and a nested list of ClauseAmountLevelBeanInfo bands. Gson fills it from the
 * annotated JSON keys, and it travels between Android components as a Parcelable. writeToParcel
 * defines a fixed 19-field order, and readFromParcel and the Parcel constructor read it back in
 * exactly that order. The nested bands are written through their own writeToParcel and rebuilt
 * through their CREATOR, so any change to the band class's layout also changes the layout of this
 * class.
 */
package com.drarivia.yz365.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * des:投保条款
 */

public class ClauseBeanInfo implements Parcelable {

    @SerializedName("ClauseId")
    private int clauseId;
    @SerializedName("ClauseCode")
    private String clauseCode;
    @SerializedName("ClauseName")
    private String clauseName;
    /**
     * Start and end dates are kept as the raw strings from the JSON and are never parsed or
     * compared in this class.
     */
    @SerializedName("ClauseStartDate")
    private String clauseStartDate;
    @SerializedName("ClauseEndDate")
    private String clauseEndDate;
    /**
     * Both amounts are doubles, so they round-trip through the parcel at full precision, unlike
     * the float min/max inside each band.
     */
    @SerializedName("DeductibleAmount")
    private double deductibleAmount;
    @SerializedName("UnitClaimAmount")
    private double unitClaimAmount;
    /**
     * The getter is isClaimLevel() and the setter is setClaimLevel(), but Gson binds through the
     * field and its annotation, so renaming the accessors does not affect parsing.
     */
    @SerializedName("IsClaimLevel")
    private boolean isClaimLevel;
    /**
     * Stays null when the JSON has no AmountLevels key. writeTypedList writes a null list as a -1
     * count, and createTypedArrayList turns that back into null, so null survives the parcel round
     * trip as null, not as an empty list.
     */
    @SerializedName("AmountLevels")
    private List<ClauseAmountLevelBeanInfo> amountLevels;
    @SerializedName("CheckAgeFlag")
    private int checkAgeFlag;
    @SerializedName("CheckEarmarkFlag")
    private int checkEarmarkFlag;
    @SerializedName("MinAge")
    private int minAge;
    @SerializedName("MaxAge")
    private int maxAge;
    @SerializedName("Month")
    private int month;
    /**
     * The key is spelled AmountTargeType to match the incoming JSON. Correcting the spelling in
     * the annotation would leave the field at 0.
     */
    @SerializedName("AmountTargeType")
    private int amountTargeType;
    @SerializedName("InsuranceItemCode")
    private int insuranceItemCode;
    @SerializedName("InsuranceItemName")
    private String insuranceItemName;
    @SerializedName("ClauseGroupCode")
    private int clauseGroupCode;
    @SerializedName("ClauseGroupName")
    private String clauseGroupName;

    public int getClauseId() {
        return clauseId;
    }

    public void setClauseId(int clauseId) {
        this.clauseId = clauseId;
    }

    public String getClauseCode() {
        return clauseCode;
    }

    public void setClauseCode(String clauseCode) {
        this.clauseCode = clauseCode;
    }

    public String getClauseName() {
        return clauseName;
    }

    public void setClauseName(String clauseName) {
        this.clauseName = clauseName;
    }

    public String getClauseStartDate() {
        return clauseStartDate;
    }

    public void setClauseStartDate(String clauseStartDate) {
        this.clauseStartDate = clauseStartDate;
    }

    public String getClauseEndDate() {
        return clauseEndDate;
    }

    public void setClauseEndDate(String clauseEndDate) {
        this.clauseEndDate = clauseEndDate;
    }

    public double getDeductibleAmount() {
        return deductibleAmount;
    }

    public void setDeductibleAmount(double deductibleAmount) {
        this.deductibleAmount = deductibleAmount;
    }

    public double getUnitClaimAmount() {
        return unitClaimAmount;
    }

    public void setUnitClaimAmount(double unitClaimAmount) {
        this.unitClaimAmount = unitClaimAmount;
    }

    public boolean isClaimLevel() {
        return isClaimLevel;
    }

    public void setClaimLevel(boolean claimLevel) {
        isClaimLevel = claimLevel;
    }

    public List<ClauseAmountLevelBeanInfo> getAmountLevels() {
        return amountLevels;
    }

    public void setAmountLevels(List<ClauseAmountLevelBeanInfo> amountLevels) {
        this.amountLevels = amountLevels;
    }

    public int getCheckAgeFlag() {
        return checkAgeFlag;
    }

    public void setCheckAgeFlag(int checkAgeFlag) {
        this.checkAgeFlag = checkAgeFlag;
    }

    public int getCheckEarmarkFlag() {
        return checkEarmarkFlag;
    }

    public void setCheckEarmarkFlag(int checkEarmarkFlag) {
        this.checkEarmarkFlag = checkEarmarkFlag;
    }

    public int getMinAge() {
        return minAge;
    }

    public void setMinAge(int minAge) {
        this.minAge = minAge;
    }

    public int getMaxAge() {
        return maxAge;
    }

    public void setMaxAge(int maxAge) {
        this.maxAge = maxAge;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getAmountTargeType() {
        return amountTargeType;
    }

    public void setAmountTargeType(int amountTargeType) {
        this.amountTargeType = amountTargeType;
    }

    public int getInsuranceItemCode() {
        return insuranceItemCode;
    }

    public void setInsuranceItemCode(int insuranceItemCode) {
        this.insuranceItemCode = insuranceItemCode;
    }

    public String getInsuranceItemName() {
        return insuranceItemName;
    }

    public void setInsuranceItemName(String insuranceItemName) {
        this.insuranceItemName = insuranceItemName;
    }

    public int getClauseGroupCode() {
        return clauseGroupCode;
    }

    public void setClauseGroupCode(int clauseGroupCode) {
        this.clauseGroupCode = clauseGroupCode;
    }

    public String getClauseGroupName() {
        return clauseGroupName;
    }

    public void setClauseGroupName(String clauseGroupName) {
        this.clauseGroupName = clauseGroupName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the contract. Strings, doubles and ints carry no tags, so the readers
        // must use the same sequence or every later field is misread.
        dest.writeInt(this.clauseId);
        dest.writeString(this.clauseCode);
        dest.writeString(this.clauseName);
        dest.writeString(this.clauseStartDate);
        dest.writeString(this.clauseEndDate);
        dest.writeDouble(this.deductibleAmount);
        dest.writeDouble(this.unitClaimAmount);
        // A boolean is sent as one byte, 1 or 0. The readers test for != 0, so any nonzero byte
        // reads back as true.
        dest.writeByte(this.isClaimLevel ? (byte) 1 : (byte) 0);
        // Writes a count followed by each band's own writeToParcel output. The bands therefore sit
        // inline in this parcel, between isClaimLevel and checkAgeFlag.
        dest.writeTypedList(this.amountLevels);
        dest.writeInt(this.checkAgeFlag);
        dest.writeInt(this.checkEarmarkFlag);
        dest.writeInt(this.minAge);
        dest.writeInt(this.maxAge);
        dest.writeInt(this.month);
        dest.writeInt(this.amountTargeType);
        dest.writeInt(this.insuranceItemCode);
        dest.writeString(this.insuranceItemName);
        dest.writeInt(this.clauseGroupCode);
        dest.writeString(this.clauseGroupName);
    }

    /**
     * Refills an existing instance in place, field for field in the same order as the Parcel
     * constructor. Both must change with writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.clauseId = source.readInt();
        this.clauseCode = source.readString();
        this.clauseName = source.readString();
        this.clauseStartDate = source.readString();
        this.clauseEndDate = source.readString();
        this.deductibleAmount = source.readDouble();
        this.unitClaimAmount = source.readDouble();
        this.isClaimLevel = source.readByte() != 0;
        // Uses the band class's CREATOR to rebuild each element. That works only if the band's
        // writer and reader agree on their own layout.
        this.amountLevels = source.createTypedArrayList(ClauseAmountLevelBeanInfo.CREATOR);
        this.checkAgeFlag = source.readInt();
        this.checkEarmarkFlag = source.readInt();
        this.minAge = source.readInt();
        this.maxAge = source.readInt();
        this.month = source.readInt();
        this.amountTargeType = source.readInt();
        this.insuranceItemCode = source.readInt();
        this.insuranceItemName = source.readString();
        this.clauseGroupCode = source.readInt();
        this.clauseGroupName = source.readString();
    }

    public ClauseBeanInfo() {
    }

    /**
     * Used only by CREATOR. It mirrors readFromParcel exactly, including reading the boolean as a
     * byte and the nested list through the band CREATOR.
     */
    protected ClauseBeanInfo(Parcel in) {
        this.clauseId = in.readInt();
        this.clauseCode = in.readString();
        this.clauseName = in.readString();
        this.clauseStartDate = in.readString();
        this.clauseEndDate = in.readString();
        this.deductibleAmount = in.readDouble();
        this.unitClaimAmount = in.readDouble();
        this.isClaimLevel = in.readByte() != 0;
        this.amountLevels = in.createTypedArrayList(ClauseAmountLevelBeanInfo.CREATOR);
        this.checkAgeFlag = in.readInt();
        this.checkEarmarkFlag = in.readInt();
        this.minAge = in.readInt();
        this.maxAge = in.readInt();
        this.month = in.readInt();
        this.amountTargeType = in.readInt();
        this.insuranceItemCode = in.readInt();
        this.insuranceItemName = in.readString();
        this.clauseGroupCode = in.readInt();
        this.clauseGroupName = in.readString();
    }

    /**
     * Parcelable requires a public static CREATOR. newArray only allocates an array of nulls for
     * the framework to fill.
     */
    public static final Parcelable.Creator<ClauseBeanInfo> CREATOR = new Parcelable.Creator<ClauseBeanInfo>() {
        @Override
        public ClauseBeanInfo createFromParcel(Parcel source) {
            return new ClauseBeanInfo(source);
        }

        @Override
        public ClauseBeanInfo[] newArray(int size) {
            return new ClauseBeanInfo[size];
        }
    };
}
