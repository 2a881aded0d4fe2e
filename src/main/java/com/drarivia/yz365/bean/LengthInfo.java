/*
 * Holds eight text values for one record: earmark, length, weight, date, image path, location,
 * money and report. It can travel between Android components as a Parcelable. The constructor, the
 * Parcel constructor, writeToParcel and toString all handle the same eight fields, and the two
 * parcel methods must handle them in the same order.
 */
package com.drarivia.yz365.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LengthInfo implements Parcelable {
    private String earmark;
    private String weight;
    private String length;
    private String date;
    private String imgPath;
    private String location;
    private String money;
    private String report;

    /**
     * The parameter order is earmark, length, weight, which differs from the field declaration
     * order of earmark, weight, length. Callers must pass length before weight, or the two values
     * end up swapped with no error.
     */
    public LengthInfo(String earmark, String length, String weight, String date,  String imgPath, String location, String money, String report) {
        this.earmark = earmark;
        this.length = length;
        this.weight = weight;
        this.date = date;
        this.imgPath = imgPath;
        this.location = location;
        this.money = money;
        this.report = report;
    }

    /**
     * Reads the strings back in exactly the order writeToParcel writes them: earmark, length,
     * weight, date, imgPath, location, money, report. Changing the order on only one side puts
     * values into the wrong fields.
     */
    protected LengthInfo(Parcel in) {
        earmark = in.readString();
        length = in.readString();
        weight = in.readString();
        date = in.readString();
        imgPath = in.readString();
        location = in.readString();
        money = in.readString();
        report = in.readString();
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setEarmark(String earmark) {
        this.earmark = earmark;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setReport(String report) {
        this.report = report;
    }

    public String getEarmark() {
        return earmark;
    }

    public String getLength() {
        return length;
    }

    public String getDate() {
        return date;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getLocation() {
        return location;
    }

    public String getMoney() {
        return money;
    }

    public String getReport() {
        return report;
    }

    @Override
    public String toString() {
        // Prints all eight fields in quotes. A null field appears as 'null' because string
        // concatenation turns null into that text.
        return "LengthInfo{" +
                "earmark='" + earmark + '\'' +
                ", length='" + length + '\'' +
                ", weight='" + weight + '\'' +
                ", date='" + date + '\'' +
                ", imgPath='" + imgPath + '\'' +
                ", location='" + location + '\'' +
                ", money='" + money + '\'' +
                ", report='" + report + '\'' +
                '}';
    }


    /**
     * Android uses this static CREATOR to rebuild instances from a Parcel, so it must stay public
     * static final and keep this name.
     */
    public static final Creator<LengthInfo> CREATOR = new Creator<LengthInfo>() {
        @Override
        public LengthInfo createFromParcel(Parcel in) {
            return new LengthInfo(in);
        }

        @Override
        public LengthInfo[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null.
            return new LengthInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any null field is written as a null string and read back as null by the Parcel
        // constructor.
        dest.writeString(earmark);
        dest.writeString(length);
        dest.writeString(weight);
        dest.writeString(date);
        dest.writeString(imgPath);
        dest.writeString(location);
        dest.writeString(money);
        dest.writeString(report);
    }

    @Override
    public int describeContents() {
        // Returns 0, meaning the parcel holds no file descriptors or other special objects.
        return 0;
    }
}
