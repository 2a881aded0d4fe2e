/*
 * Holds four dictionary lists read straight from the reply, with no isError, message or data
 * wrapper, so there is no error flag to test and a list that is never set stays null.
 * BaseArchivesFragment reads the animal and ID-type lists through Constant. It parses each Id with
 * Integer.parseInt and matches a record's int code by comparing String.valueOf(code) with the Id.
 */
package com.drarivia.yz365.API.resultBean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/** Reply of GetInsEnum (no envelope): the insurance dictionaries. */
public class ResultGetInsEnum {
    private List<INSAnimalBean> INSAnimal;
    private List<INSClauseBean> INSClause;
    private List<INSNoIDTypeBean> INSNoIDType;
    private List<INSTypeBean> INSType;

    public List<INSAnimalBean> getINSAnimal() {
        return INSAnimal;
    }

    public List<INSClauseBean> getINSClause() {
        return INSClause;
    }

    public List<INSNoIDTypeBean> getINSNoIDType() {
        return INSNoIDType;
    }

    public List<INSTypeBean> getINSType() {
        return INSType;
    }

    /**
     * Parcelable, so entries can travel in an Intent or Bundle. writeToParcel and the Parcel
     * constructor must keep the same order, Id then Name, or a read would swap the two.
     */
    public static class INSAnimalBean implements Parcelable {
        private String Id;
        private String Name;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(Id);
            dest.writeString(Name);
        }

        /**
         * Reads back in exactly the order writeToParcel wrote.
         */
        protected INSAnimalBean(Parcel in) {
            this.Id = in.readString();
            this.Name = in.readString();
        }

        /**
         * The platform looks up this public static field by the name CREATOR to rebuild instances;
         * newArray only allocates the array.
         */
        public static final Parcelable.Creator<INSAnimalBean> CREATOR = new Parcelable.Creator<INSAnimalBean>() {
            @Override
            public INSAnimalBean createFromParcel(Parcel source) {
                return new INSAnimalBean(source);
            }

            @Override
            public INSAnimalBean[] newArray(int size) {
                return new INSAnimalBean[size];
            }
        };

        public String getId() {
            return Id;
        }

        public String getName() {
            return Name;
        }
    }

    public static class INSClauseBean {
    }

    /**
     * Unlike the animal and type entries, this one is not Parcelable, so it cannot be put in an
     * Intent as is. The fragment reaches these entries through Constant.insNoIDType instead.
     */
    public static class INSNoIDTypeBean {
        private String Id;
        private String Name;

        public String getId() {
            return Id;
        }

        public String getName() {
            return Name;
        }
    }

    /**
     * Uses the same Parcel layout as INSAnimalBean: two strings, Id first, read back in that
     * order.
     */
    public static class INSTypeBean implements Parcelable {
        private String Id;
        private String Name;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(Id);
            dest.writeString(Name);
        }

        protected INSTypeBean(Parcel in) {
            this.Id = in.readString();
            this.Name = in.readString();
        }

        public static final Parcelable.Creator<INSTypeBean> CREATOR = new Parcelable.Creator<INSTypeBean>() {
            @Override
            public INSTypeBean createFromParcel(Parcel source) {
                return new INSTypeBean(source);
            }

            @Override
            public INSTypeBean[] newArray(int size) {
                return new INSTypeBean[size];
            }
        };

        public String getId() {
            return Id;
        }

        public String getName() {
            return Name;
        }
    }
}
