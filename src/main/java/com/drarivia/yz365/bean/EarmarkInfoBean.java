/*
 * Holds one earmark entry: the earmark, weight, height, photos and date strings, plus an int pay
 * flag and an int length level. It travels between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must keep the same seven-field order. Unlike the clause
 * beans, it has no no-argument constructor and no readFromParcel, so callers always build it with
 * field values or through CREATOR.
 */
package com.drarivia.yz365.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class EarmarkInfoBean implements Parcelable {

    private String earmark;
    private String weight;
    private String heigh;
    private String photos;
    private String date;
    /**
     * The field is spelled with a capital IsPay. The accessors are getIsPay() and setIsPay().
     */
    private int IsPay;
    private int lengthLevel;

    /**
     * The short form passes 0 for both isPay and lengthLevel. For example, new EarmarkInfoBean(e,
     * w, h, p, d) yields getIsPay() == 0 and getLengthLevel() == 0.
     */
    public EarmarkInfoBean(String earmark, String weight, String heigh, String photos, String date) {
        this(earmark, weight, heigh, photos, date, 0, 0);
    }

    public EarmarkInfoBean(String earmark, String weight, String heigh, String photos,
                           String date, int isPay, int lengthLevel) {
        this.earmark = earmark;
        this.weight = weight;
        this.heigh = heigh;
        this.photos = photos;
        this.date = date;
        // The parameter is isPay and the field is IsPay, so the names differ and no this. is
        // needed here.
        IsPay = isPay;
        this.lengthLevel = lengthLevel;
    }

    public String getEarmark() {
        return earmark;
    }

    public void setEarmark(String earmark) {
        this.earmark = earmark;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getHeigh() {
        return heigh;
    }

    public void setHeigh(String heigh) {
        this.heigh = heigh;
    }

    public String getPhotos() {
        return photos;
    }

    public void setPhotos(String photos) {
        this.photos = photos;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getIsPay() {
        return IsPay;
    }

    public void setIsPay(int IsPay) {
        this.IsPay = IsPay;
    }

    public int getLengthLevel() {
        return lengthLevel;
    }

    public void setLengthLevel(int lengthLevel) {
        this.lengthLevel = lengthLevel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Five strings followed by two ints. The Parcel constructor reads in this exact order, and
        // any field added here must be read at the same position there.
        dest.writeString(this.earmark);
        dest.writeString(this.weight);
        dest.writeString(this.heigh);
        dest.writeString(this.photos);
        dest.writeString(this.date);
        dest.writeInt(this.IsPay);
        dest.writeInt(this.lengthLevel);
    }

    /**
     * Used by CREATOR. If its order drifts from writeToParcel, IsPay and lengthLevel read string
     * bytes as ints, or the strings shift.
     */
    protected EarmarkInfoBean(Parcel in) {
        this.earmark = in.readString();
        this.weight = in.readString();
        this.heigh = in.readString();
        this.photos = in.readString();
        this.date = in.readString();
        this.IsPay = in.readInt();
        this.lengthLevel = in.readInt();
    }

    /**
     * Parcelable requires a public static CREATOR. newArray only allocates an array of nulls for
     * the framework to fill.
     */
    public static final Parcelable.Creator<EarmarkInfoBean> CREATOR = new Parcelable.Creator<EarmarkInfoBean>() {
        @Override
        public EarmarkInfoBean createFromParcel(Parcel source) {
            return new EarmarkInfoBean(source);
        }

        @Override
        public EarmarkInfoBean[] newArray(int size) {
            return new EarmarkInfoBean[size];
        }
    };
}
