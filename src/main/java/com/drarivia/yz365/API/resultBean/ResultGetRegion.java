/*
 * Holds a reply envelope whose data is a list of id and name pairs. The pairs are Parcelable so a
 * list can be passed between screens.
 */
package com.drarivia.yz365.API.resultBean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/** Reply of GetRegion, GetTownList and the other region lookups. */
public class ResultGetRegion {
    private boolean isError;
    private String message;
    private List<DataBean> data;

    public boolean isIsError() {
        return isError;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Parcelable with an int Id, unlike the string Ids in ResultGetInsEnum.
     */
    public static class DataBean implements Parcelable {
        private int Id;
        private String Name;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written as an int, then a string. The Parcel constructor reads in that same order,
            // so both must change together.
            dest.writeInt(Id);
            dest.writeString(Name);
        }

        /**
         * Rebuilds an entry from a parcel and is used only through CREATOR.
         */
        protected DataBean(Parcel in) {
            this.Id = in.readInt();
            this.Name = in.readString();
        }

        /**
         * The platform finds this public static field by its name, CREATOR, when unparcelling
         * entries.
         */
        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public int getId() {
            return Id;
        }

        public String getName() {
            return Name;
        }
    }
}
