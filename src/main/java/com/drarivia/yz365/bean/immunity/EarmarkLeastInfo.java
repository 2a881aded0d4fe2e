/*
 * Carries a list of earmark numbers as Long values together with a maximum and a minimum, and
 * makes them Parcelable for passing between Android components. writeToParcel emits the list, then
 * the maximum, then the minimum. readFromParcel and the Parcel constructor read the values back in
 * that same order, and CREATOR builds new instances through the constructor.
 */
package com.drarivia.yz365.bean.immunity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class EarmarkLeastInfo  implements Parcelable {
    /**
     * No setter keeps maxEarmark and minEarmark in step with the list, so callers must set all
     * three together.
     */
    private List<Long> earmarks;
    private long maxEarmark;
    private long minEarmark;

    public List<Long> getEarmarks() {
        return earmarks;
    }

    public void setEarmarks(List<Long> earmarks) {
        this.earmarks = earmarks;
    }

    public long getMaxEarmark() {
        return maxEarmark;
    }

    public void setMaxEarmark(long maxEarmark) {
        this.maxEarmark = maxEarmark;
    }

    public long getMinEarmark() {
        return minEarmark;
    }

    public void setMinEarmark(long minEarmark) {
        this.minEarmark = minEarmark;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.earmarks);
        dest.writeLong(this.maxEarmark);
        dest.writeLong(this.minEarmark);
    }

    public void readFromParcel(Parcel source) {
        // A fresh list is created before reading, so any list held earlier is replaced rather than
        // appended to.
        this.earmarks = new ArrayList<Long>();
        source.readList(this.earmarks, Long.class.getClassLoader());
        this.maxEarmark = source.readLong();
        this.minEarmark = source.readLong();
    }

    public EarmarkLeastInfo() {
    }

    protected EarmarkLeastInfo(Parcel in) {
        this.earmarks = new ArrayList<Long>();
        in.readList(this.earmarks, Long.class.getClassLoader());
        this.maxEarmark = in.readLong();
        this.minEarmark = in.readLong();
    }

    public static final Parcelable.Creator<EarmarkLeastInfo> CREATOR = new Parcelable.Creator<EarmarkLeastInfo>() {
        @Override
        public EarmarkLeastInfo createFromParcel(Parcel source) {
            return new EarmarkLeastInfo(source);
        }

        @Override
        public EarmarkLeastInfo[] newArray(int size) {
            return new EarmarkLeastInfo[size];
        }
    };
}
