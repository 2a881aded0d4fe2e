/*
 * Holds a reply with an error flag, a message and a single ClauseBeanInfo, and makes it Parcelable
 * for passing between Android components. Fields are written and read in the same order: flag,
 * message, item.
 */
package com.drarivia.yz365.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GetClauseSiginBean implements Parcelable {

    private boolean isError;
    private String message;
    private ClauseBeanInfo data;

    public boolean isError() {
        return isError;
    }

    public void setError(boolean error) {
        isError = error;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ClauseBeanInfo getData() {
        return data;
    }

    public void setData(ClauseBeanInfo data) {
        this.data = data;
    }


    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeByte((byte) (isError ? 1 : 0));
        parcel.writeString(message);
        // writeParcelable records the item's class name before its contents; a null item is
        // written as a marker that reads back as null.
        parcel.writeParcelable(data, i);
    }

    /**
     * Mirrors the protected constructor but fills an existing instance, so both must stay in step
     * with writeToParcel.
     */
    public void readFromParcel(Parcel parcel) {
        isError = parcel.readByte() != 0;
        message = parcel.readString();
        // The class loader of ClauseBeanInfo is passed so that the recorded class name can be
        // resolved during unparceling.
        data = parcel.readParcelable(ClauseBeanInfo.class.getClassLoader());
    }

    public GetClauseSiginBean() {

    }


    protected GetClauseSiginBean(Parcel parcel) {
        isError = parcel.readByte() != 0;
        message = parcel.readString();
        data = parcel.readParcelable(ClauseBeanInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GetClauseSiginBean> CREATOR = new Creator<GetClauseSiginBean>() {
        @Override
        public GetClauseSiginBean createFromParcel(Parcel in) {
            return new GetClauseSiginBean(in);
        }

        @Override
        public GetClauseSiginBean[] newArray(int size) {
            return new GetClauseSiginBean[size];
        }
    };
}
