/*
 * Holds a reply carrying an error flag, a message and a list of ClauseBeanInfo items, and makes it
 * Parcelable so Android can pass it between components. writeToParcel and both reading paths must
 * handle the fields in one order: flag, message, list.
 */
package com.drarivia.yz365.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GetClauseBean implements Parcelable {

    private boolean isError;
    private String message;
    private List<ClauseBeanInfo> data;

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

    public List<ClauseBeanInfo> getData() {
        return data;
    }

    public void setData(List<ClauseBeanInfo> data) {
        this.data = data;
    }


    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The boolean goes out as one byte, 1 or 0; on reading, any nonzero byte counts as true.
        parcel.writeByte((byte) (isError ? 1 : 0));
        parcel.writeString(message);
        // ClauseBeanInfo must expose a CREATOR for the typed list to be rebuilt; a null list is
        // written as a marker and reads back as null.
        parcel.writeTypedList(data);
    }

    /**
     * Repeats the protected constructor's reads on an existing instance; both must change together
     * with writeToParcel if fields are added.
     */
    public void readFromParcel(Parcel parcel) {
        isError = parcel.readByte() != 0;
        message = parcel.readString();
        data = parcel.createTypedArrayList(ClauseBeanInfo.CREATOR);
    }

    public GetClauseBean() {

    }


    protected GetClauseBean(Parcel parcel) {
        isError = parcel.readByte() != 0;
        message = parcel.readString();
        data = parcel.createTypedArrayList(ClauseBeanInfo.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GetClauseBean> CREATOR = new Creator<GetClauseBean>() {
        @Override
        public GetClauseBean createFromParcel(Parcel in) {
            return new GetClauseBean(in);
        }

        @Override
        public GetClauseBean[] newArray(int size) {
            return new GetClauseBean[size];
        }
    };
}
