/*
 * Holds one album image and carries it between components as a Parcelable. Only the path, date,
 * time and checked flag are stored and parcelled, and a new bean starts unchecked.
 */
package com.drarivia.yz365.view.album.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One image of the album: its file path, the day it was taken (the grouping key), the time it was
 * taken in milliseconds, and whether it is selected.
 */
public class MaterialBean implements Parcelable {
    private String path;
    private String createDate;
    private long createTime;
    private boolean checked;

    public MaterialBean(String path, String createDate, long id, String bucketName, String name, int type,
                        long size, long createTime, long duration, String thumbnail) {
        this.path = path;
        this.createDate = createDate;
        this.createTime = createTime;
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them; changing one without the
     * other mixes up the fields.
     */
    protected MaterialBean(Parcel in) {
        this.path = in.readString();
        this.createDate = in.readString();
        this.createTime = in.readLong();
        this.checked = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(createDate);
        dest.writeLong(createTime);
        // The flag travels as one byte: 1 for checked, 0 otherwise.
        dest.writeByte((byte) (checked ? 1 : 0));
    }

    /**
     * Android looks up CREATOR to rebuild beans, and arrays of them, from a parcel.
     */
    public static final Parcelable.Creator<MaterialBean> CREATOR = new Parcelable.Creator<MaterialBean>() {
        @Override
        public MaterialBean createFromParcel(Parcel source) {
            return new MaterialBean(source);
        }

        @Override
        public MaterialBean[] newArray(int size) {
            return new MaterialBean[size];
        }
    };

    public String getPath() {
        return path;
    }

    public String getCreateDate() {
        return createDate;
    }

    public long getCreateTime() {
        return createTime;
    }

    /**
     * Returns the same value as getCreateTime.
     */
    public long getTime() {
        return createTime;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
