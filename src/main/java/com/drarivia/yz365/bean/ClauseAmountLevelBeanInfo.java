/*
 * Holds one band of a clause: an id, a float min/max pair, an int amount and a comment. Gson fills
 * it from the JSON keys named in the annotations, and Android passes it between components as a
 * Parcelable. writeToParcel, readFromParcel and the Parcel constructor all use the same order:
 * int, float, float, int, String. CREATOR rebuilds single instances and also whole lists, which
 * ClauseBeanInfo relies on for its nested levels.
 */
package com.drarivia.yz365.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * des:承保条款赔付区间数
 */

public class ClauseAmountLevelBeanInfo implements Parcelable {

    /**
     * Gson matches the quoted key, not the field name, so the Java field can be renamed freely as
     * long as the annotation keeps its exact spelling and case.
     */
    @SerializedName("AmountLevelId")
    private int amountLevelId;
    @SerializedName("Min")
    private float min;
    @SerializedName("Max")
    private float max;
    @SerializedName("Amount")
    private int amount;
    @SerializedName("Comment")
    private String comment;

    public int getAmountLevelId() {
        return amountLevelId;
    }

    public void setAmountLevelId(int amountLevelId) {
        this.amountLevelId = amountLevelId;
    }

    public float getMin() {
        return min;
    }

    public void setMin(float min) {
        this.min = min;
    }

    public float getMax() {
        return max;
    }

    public void setMax(float max) {
        this.max = max;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel layout, and nothing in it marks field boundaries. If a
        // field is added here but not at the same spot in both readers, every later field reads
        // shifted bytes, for example min would receive the bits of amountLevelId.
        dest.writeInt(this.amountLevelId);
        dest.writeFloat(this.min);
        dest.writeFloat(this.max);
        dest.writeInt(this.amount);
        dest.writeString(this.comment);
    }

    /**
     * Refills an existing instance in place and reads in the same order as the Parcel constructor
     * below, so the two must be changed together.
     */
    public void readFromParcel(Parcel source) {
        this.amountLevelId = source.readInt();
        this.min = source.readFloat();
        this.max = source.readFloat();
        this.amount = source.readInt();
        this.comment = source.readString();
    }

    public ClauseAmountLevelBeanInfo() {
    }

    protected ClauseAmountLevelBeanInfo(Parcel in) {
        this.amountLevelId = in.readInt();
        this.min = in.readFloat();
        this.max = in.readFloat();
        this.amount = in.readInt();
        this.comment = in.readString();
    }

    /**
     * Parcelable requires a public static CREATOR field. ClauseBeanInfo passes this one to
     * createTypedArrayList to rebuild its list of levels.
     */
    public static final Parcelable.Creator<ClauseAmountLevelBeanInfo> CREATOR = new Parcelable.Creator<ClauseAmountLevelBeanInfo>() {
        @Override
        public ClauseAmountLevelBeanInfo createFromParcel(Parcel source) {
            return new ClauseAmountLevelBeanInfo(source);
        }

        @Override
        public ClauseAmountLevelBeanInfo[] newArray(int size) {
            return new ClauseAmountLevelBeanInfo[size];
        }
    };
}
