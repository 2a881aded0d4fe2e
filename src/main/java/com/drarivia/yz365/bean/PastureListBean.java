/*
 * Holds an error flag, a text message and a list of DataBean records, with both the wrapper and
 * DataBean implementing Serializable. Each DataBean carries 48 fields mixing Strings, ints,
 * doubles and Object-typed slots, and each accessor reads or writes exactly one field without
 * conversion or checks. Unset ints and doubles read as 0 or 0.0 while unset Strings and Objects
 * read as null, so for primitive fields a missing value and a genuine zero look the same.
 * Serializing a record succeeds only when every Object-typed field holds null or a serializable
 * value.
 */
package com.drarivia.yz365.bean;

import java.io.Serializable;
import java.util.List;

public class PastureListBean implements Serializable {

    /**
     * False by default; nothing here links it to message or data.
     */
    private boolean isError;
    private String message;
    /**
     * Null until setData runs; getData returns the same list reference, so changes made through it
     * show in this wrapper.
     */
    private List<DataBean> data;

    public boolean isIsError() {
        return isError;
    }

    public void setIsError(boolean isError) {
        this.isError = isError;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Implements Serializable like the wrapper, so a whole list of records can go through Java
     * object streams when its Object fields allow it.
     */
    public static class DataBean implements Serializable {

        /**
         * ID and NoID are Strings while the region ids below are ints, so matching one against the
         * other needs a conversion first.
         */
        private String ID;
        private String FarmName;
        private String NoID;
        /**
         * The first contact pair; Linkman1 and Telephone1 further down are separate fields that
         * nothing here copies into or out of.
         */
        private String LinkMan;
        private String Telephone;
        private String Address;
        /**
         * The four region ids are ints defaulting to 0, while the region names below mix types:
         * CountyName is an Object, and TownName and RegionName are Strings.
         */
        private int ProvinceId;
        private int CityId;
        private int CountyId;
        private int TownId;
        /**
         * InsuredNum is an int, but the current and historical quantities beside it are
         * Object-typed and may be null.
         */
        private int InsuredNum;
        private Object CurrentInsuredQty;
        private Object HistoricalInsuredQty;
        /**
         * Both time fields are raw Strings; no parsing or comparison happens here, so their format
         * is whatever was set.
         */
        private String UpdateTime;
        private String Timestamps;
        /**
         * A String id, unlike RegOrgID and RegAccountID, which are ints.
         */
        private String Paddock_Location_ID;
        /**
         * The type fields from here to ComeFrom are ints with no mapping of their values in this
         * class.
         */
        private int FarmType;
        private int AnimalType;
        /**
         * Two independent ints; no relation between them is enforced here.
         */
        private int LiveStockAmount;
        private int GrownAmount;
        private int ComeFrom;
        private String DeviceCode;
        /**
         * Latitude precedes Longitude; both are doubles with no range check, so values such as
         * 200.0 or NaN are stored as given, and an unset record reports 0.0, 0.0.
         */
        private double Latitude;
        private double Longitude;
        private int CheckFlag;
        /**
         * A plain String name with no matching id field.
         */
        private String Village;
        /**
         * Both registration ids are ints, while LocationAccountID below is an Object.
         */
        private int RegOrgID;
        private int RegAccountID;
        private String OpenID;
        /**
         * Object-typed, so its runtime type decides how callers can read it; a cast to the wrong
         * type throws ClassCastException.
         */
        private Object Status;
        /**
         * One String holding whatever was set; nothing in this class splits or validates it, and
         * the four named photo fields below are stored separately.
         */
        private String Photos;
        private Object BreedLiveStockAmount;
        private Object LocationAccountID;
        /**
         * An int kept beside the String NoID; setting one never changes the other.
         */
        private int NOIDType;
        private String ZJ_Photo;
        private String XC_Photo;
        private String YYZZ_Photo;
        private String YHK_Photo;
        private String Linkman1;
        private String Telephone1;
        /**
         * Both expiry values are Strings with no date parsing, so comparing them against a date
         * needs a conversion first.
         */
        private String ZJ_Expiry;
        private String YYZZ_Expiry;
        private Object CountyName;
        private String TownName;
        private String RegionName;
        /**
         * Counts typed as Object; for a Number, arithmetic needs intValue() first, and a null
         * value must be checked before that call.
         */
        private Object UnexpiredInsCount;
        private Object ExpiredInsCount;
        /**
         * Object-typed, so even a textual value needs a cast or toString() to be read as a String.
         */
        private Object LOCATIONACCOUNTUSERNAME;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getFarmName() {
            return FarmName;
        }

        public void setFarmName(String FarmName) {
            this.FarmName = FarmName;
        }

        public String getNoID() {
            return NoID;
        }

        public void setNoID(String NoID) {
            this.NoID = NoID;
        }

        public String getLinkMan() {
            return LinkMan;
        }

        public void setLinkMan(String LinkMan) {
            this.LinkMan = LinkMan;
        }

        public String getTelephone() {
            return Telephone;
        }

        public void setTelephone(String Telephone) {
            this.Telephone = Telephone;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public int getProvinceId() {
            return ProvinceId;
        }

        public void setProvinceId(int ProvinceId) {
            this.ProvinceId = ProvinceId;
        }

        public int getCityId() {
            return CityId;
        }

        public void setCityId(int CityId) {
            this.CityId = CityId;
        }

        public int getCountyId() {
            return CountyId;
        }

        public void setCountyId(int CountyId) {
            this.CountyId = CountyId;
        }

        public int getTownId() {
            return TownId;
        }

        public void setTownId(int TownId) {
            this.TownId = TownId;
        }

        public int getInsuredNum() {
            return InsuredNum;
        }

        public void setInsuredNum(int InsuredNum) {
            this.InsuredNum = InsuredNum;
        }

        /**
         * Returns the stored Object untouched, which may be null even when InsuredNum is non-zero.
         */
        public Object getCurrentInsuredQty() {
            return CurrentInsuredQty;
        }

        public void setCurrentInsuredQty(Object CurrentInsuredQty) {
            this.CurrentInsuredQty = CurrentInsuredQty;
        }

        public Object getHistoricalInsuredQty() {
            return HistoricalInsuredQty;
        }

        public void setHistoricalInsuredQty(Object HistoricalInsuredQty) {
            this.HistoricalInsuredQty = HistoricalInsuredQty;
        }

        public String getUpdateTime() {
            return UpdateTime;
        }

        public void setUpdateTime(String UpdateTime) {
            this.UpdateTime = UpdateTime;
        }

        public String getTimestamps() {
            return Timestamps;
        }

        public void setTimestamps(String Timestamps) {
            this.Timestamps = Timestamps;
        }

        public String getPaddock_Location_ID() {
            return Paddock_Location_ID;
        }

        public void setPaddock_Location_ID(String Paddock_Location_ID) {
            this.Paddock_Location_ID = Paddock_Location_ID;
        }

        public int getFarmType() {
            return FarmType;
        }

        public void setFarmType(int FarmType) {
            this.FarmType = FarmType;
        }

        public int getAnimalType() {
            return AnimalType;
        }

        public void setAnimalType(int AnimalType) {
            this.AnimalType = AnimalType;
        }

        public int getLiveStockAmount() {
            return LiveStockAmount;
        }

        public void setLiveStockAmount(int LiveStockAmount) {
            this.LiveStockAmount = LiveStockAmount;
        }

        public int getGrownAmount() {
            return GrownAmount;
        }

        public void setGrownAmount(int GrownAmount) {
            this.GrownAmount = GrownAmount;
        }

        public int getComeFrom() {
            return ComeFrom;
        }

        public void setComeFrom(int ComeFrom) {
            this.ComeFrom = ComeFrom;
        }

        public String getDeviceCode() {
            return DeviceCode;
        }

        public void setDeviceCode(String DeviceCode) {
            this.DeviceCode = DeviceCode;
        }

        public double getLatitude() {
            return Latitude;
        }

        public void setLatitude(double Latitude) {
            this.Latitude = Latitude;
        }

        public double getLongitude() {
            return Longitude;
        }

        public void setLongitude(double Longitude) {
            this.Longitude = Longitude;
        }

        public int getCheckFlag() {
            return CheckFlag;
        }

        public void setCheckFlag(int CheckFlag) {
            this.CheckFlag = CheckFlag;
        }

        public String getVillage() {
            return Village;
        }

        public void setVillage(String Village) {
            this.Village = Village;
        }

        public int getRegOrgID() {
            return RegOrgID;
        }

        public void setRegOrgID(int RegOrgID) {
            this.RegOrgID = RegOrgID;
        }

        public int getRegAccountID() {
            return RegAccountID;
        }

        public void setRegAccountID(int RegAccountID) {
            this.RegAccountID = RegAccountID;
        }

        public String getOpenID() {
            return OpenID;
        }

        public void setOpenID(String OpenID) {
            this.OpenID = OpenID;
        }

        public Object getStatus() {
            return Status;
        }

        public void setStatus(Object Status) {
            this.Status = Status;
        }

        public String getPhotos() {
            return Photos;
        }

        /**
         * Overwrites the whole string; nothing here appends to the previous value.
         */
        public void setPhotos(String Photos) {
            this.Photos = Photos;
        }

        public Object getBreedLiveStockAmount() {
            return BreedLiveStockAmount;
        }

        public void setBreedLiveStockAmount(Object BreedLiveStockAmount) {
            this.BreedLiveStockAmount = BreedLiveStockAmount;
        }

        public Object getLocationAccountID() {
            return LocationAccountID;
        }

        public void setLocationAccountID(Object LocationAccountID) {
            this.LocationAccountID = LocationAccountID;
        }

        public int getNOIDType() {
            return NOIDType;
        }

        public void setNOIDType(int NOIDType) {
            this.NOIDType = NOIDType;
        }

        public String getZJ_Photo() {
            return ZJ_Photo;
        }

        public void setZJ_Photo(String ZJ_Photo) {
            this.ZJ_Photo = ZJ_Photo;
        }

        public String getXC_Photo() {
            return XC_Photo;
        }

        public void setXC_Photo(String XC_Photo) {
            this.XC_Photo = XC_Photo;
        }

        public String getYYZZ_Photo() {
            return YYZZ_Photo;
        }

        public void setYYZZ_Photo(String YYZZ_Photo) {
            this.YYZZ_Photo = YYZZ_Photo;
        }

        public String getYHK_Photo() {
            return YHK_Photo;
        }

        public void setYHK_Photo(String YHK_Photo) {
            this.YHK_Photo = YHK_Photo;
        }

        public String getLinkman1() {
            return Linkman1;
        }

        public void setLinkman1(String Linkman1) {
            this.Linkman1 = Linkman1;
        }

        public String getTelephone1() {
            return Telephone1;
        }

        public void setTelephone1(String Telephone1) {
            this.Telephone1 = Telephone1;
        }

        public String getZJ_Expiry() {
            return ZJ_Expiry;
        }

        public void setZJ_Expiry(String ZJ_Expiry) {
            this.ZJ_Expiry = ZJ_Expiry;
        }

        public String getYYZZ_Expiry() {
            return YYZZ_Expiry;
        }

        public void setYYZZ_Expiry(String YYZZ_Expiry) {
            this.YYZZ_Expiry = YYZZ_Expiry;
        }

        /**
         * Returns an Object, unlike getTownName; casting it to String throws ClassCastException if
         * a non-String value was stored.
         */
        public Object getCountyName() {
            return CountyName;
        }

        public void setCountyName(Object CountyName) {
            this.CountyName = CountyName;
        }

        public String getTownName() {
            return TownName;
        }

        public void setTownName(String TownName) {
            this.TownName = TownName;
        }

        public String getRegionName() {
            return RegionName;
        }

        public void setRegionName(String RegionName) {
            this.RegionName = RegionName;
        }

        public Object getUnexpiredInsCount() {
            return UnexpiredInsCount;
        }

        public void setUnexpiredInsCount(Object UnexpiredInsCount) {
            this.UnexpiredInsCount = UnexpiredInsCount;
        }

        public Object getExpiredInsCount() {
            return ExpiredInsCount;
        }

        public void setExpiredInsCount(Object ExpiredInsCount) {
            this.ExpiredInsCount = ExpiredInsCount;
        }

        /**
         * Returns the stored Object as is; null when never set.
         */
        public Object getLOCATIONACCOUNTUSERNAME() {
            return LOCATIONACCOUNTUSERNAME;
        }

        public void setLOCATIONACCOUNTUSERNAME(Object LOCATIONACCOUNTUSERNAME) {
            this.LOCATIONACCOUNTUSERNAME = LOCATIONACCOUNTUSERNAME;
        }
    }
}
