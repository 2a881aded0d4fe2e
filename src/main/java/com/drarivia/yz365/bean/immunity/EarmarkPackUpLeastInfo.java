/*
 * Describes one package of earmarks: its code, its total, two check markers and the
 * EarmarkLeastInfo parts inside it, all Parcelable for passing between components. Equality looks
 * only at packageCode and total. List lookups such as contains or indexOf therefore treat two
 * packages with the same code and total as the same package. Writing to a Parcel and both readers
 * follow one fixed field order.
 */
package com.drarivia.yz365.bean.immunity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class EarmarkPackUpLeastInfo implements Parcelable {
    private List<EarmarkLeastInfo> earmarkPart;
    private String packageCode;
    private boolean allCheckPack;
    private int checkFlag;
    private int total;

    public List<EarmarkLeastInfo> getEarmarkPart() {
        return earmarkPart;
    }

    public void setEarmarkPart(List<EarmarkLeastInfo> earmarkPart) {
        this.earmarkPart = earmarkPart;
    }

    public String getPackageCode() {
        return packageCode;
    }

    public void setPackageCode(String packageCode) {
        this.packageCode = packageCode;
    }

    public boolean isAllCheckPack() {
        return allCheckPack;
    }

    public void setAllCheckPack(boolean allCheckPack) {
        this.allCheckPack = allCheckPack;
    }

    public int getCheckFlag() {
        return checkFlag;
    }

    public void setCheckFlag(int checkFlag) {
        this.checkFlag = checkFlag;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EarmarkPackUpLeastInfo)) {
            return false;
        }
        EarmarkPackUpLeastInfo earmarkPackUpLeastInfo = (EarmarkPackUpLeastInfo) obj;
        // For example, two packages with code "P1" and total 20 compare equal even if their
        // checkFlag or parts differ. "P1" with totals 20 and 21 do not compare equal, and two null
        // codes match because Objects.equals treats null as equal to null.
        return this.getTotal() == earmarkPackUpLeastInfo.getTotal() &&
                Objects.equals(this.getPackageCode(), earmarkPackUpLeastInfo.getPackageCode());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each EarmarkLeastInfo in the list is written through its own writeToParcel, so its field
        // order is nested inside this one.
        dest.writeList(this.earmarkPart);
        dest.writeString(this.packageCode);
        // The boolean is stored as one byte, 1 or 0, and the readers turn any nonzero byte back
        // into true.
        dest.writeByte(this.allCheckPack ? (byte) 1 : (byte) 0);
        dest.writeInt(this.checkFlag);
        dest.writeInt(this.total);
    }

    public void readFromParcel(Parcel source) {
        this.earmarkPart = new ArrayList<EarmarkLeastInfo>();
        // The class loader of EarmarkLeastInfo lets readList find that class's CREATOR for each
        // element.
        source.readList(this.earmarkPart, EarmarkLeastInfo.class.getClassLoader());
        this.packageCode = source.readString();
        this.allCheckPack = source.readByte() != 0;
        this.checkFlag = source.readInt();
        this.total = source.readInt();
    }

    public EarmarkPackUpLeastInfo() {
    }

    protected EarmarkPackUpLeastInfo(Parcel in) {
        this.earmarkPart = new ArrayList<EarmarkLeastInfo>();
        in.readList(this.earmarkPart, EarmarkLeastInfo.class.getClassLoader());
        this.packageCode = in.readString();
        this.allCheckPack = in.readByte() != 0;
        this.checkFlag = in.readInt();
        this.total = in.readInt();
    }

    public static final Parcelable.Creator<EarmarkPackUpLeastInfo> CREATOR = new Parcelable.Creator<EarmarkPackUpLeastInfo>() {
        @Override
        public EarmarkPackUpLeastInfo createFromParcel(Parcel source) {
            return new EarmarkPackUpLeastInfo(source);
        }

        @Override
        public EarmarkPackUpLeastInfo[] newArray(int size) {
            return new EarmarkPackUpLeastInfo[size];
        }
    };
}
