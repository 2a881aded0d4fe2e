/*
 * Holds a registration result as plain data: an error flag, a message and a nested DataBean with
 * farm, owner, location, insured counts and photo fields. Every member is a private field with a
 * public getter and setter and no logic, so values come back exactly as set. Most fields are
 * Strings, including counts, coordinates and times, so callers parse them before arithmetic or
 * comparison. Only the nested bean implements Serializable, which lets it be carried by Java
 * serialization apart from this wrapper. Unset ints read as 0 and unset Strings as null.
 */
package com.drarivia.yz365.API.resultBean;

import java.io.Serializable;

/**
 * This wrapper does not implement Serializable, so Java serialization can carry a DataBean on its
 * own but not a ResultReg. Writing one to an ObjectOutputStream throws NotSerializableException.
 */
public class ResultReg {
    private boolean isError;
    private String message;
    private DataBean data;

    /**
     * Named isIsError because the field begins with is, so the accessor-based property is isError.
     */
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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Implements Serializable, and the serial version id is computed by the JVM from the class
     * shape. Adding, removing or retyping any field changes that id, and bytes written before the
     * change then fail to read back with InvalidClassException. No toString is overridden, so
     * printing shows only the class name and hash.
     */
    public static class DataBean implements Serializable {

        /**
         * ID is a String here, so comparing it with numeric ids needs a conversion first.
         */
        private String ID;
        private String FarmName;
        private String NoID;
        private String LinkMan;
        private String Telephone;
        private String Address;
        /**
         * ProvinceId, CityId, CountyId and TownId are ints and default to 0, while the matching
         * names such as CountyName and TownName are separate Strings; setting an id never updates
         * its name.
         */
        private int ProvinceId;
        private int CityId;
        private int CountyId;
        private String CountyName;
        private int TownId;
        private String TownName;
        private String RegionName;
        /**
         * InsuredNum, CurrentInsuredQty, HistoricalInsuredQty, LiveStockAmount, GrownAmount and
         * BreedLiveStockAmount are Strings. A count of 120 arrives and returns as the text 120 and
         * must be parsed before any sum. Integer.parseInt throws NumberFormatException on an empty
         * string and on null.
         */
        private String InsuredNum;
        private String CurrentInsuredQty;
        private String HistoricalInsuredQty;
        /**
         * UpdateTime and Timestamps are stored as text with no parsing or ordering, so comparing
         * two records by time needs conversion in the caller.
         */
        private String UpdateTime;
        private String Timestamps;
        /**
         * The underscore in the name is kept in both accessors, so the accessor-based property is
         * Paddock_Location_ID.
         */
        private String Paddock_Location_ID;
        /**
         * FarmType is an int and reads 0 when never set, so 0 can't be told apart from an absent
         * value.
         */
        private int FarmType;
        private String AnimalType;
        private String LiveStockAmount;
        private String GrownAmount;
        private String ComeFrom;
        private String DeviceCode;
        /**
         * Latitude and Longitude are text, so their digits stay exactly as stored, for example
         * 39.9042, with no rounding by a double. Parse them with Double.parseDouble before any
         * distance calculation.
         */
        private String Latitude;
        private String Longitude;
        private String CheckFlag;
        private String Village;
        private String RegOrgID;
        private String RegAccountID;
        private String OpenID;
        private String Status;
        /**
         * Photos is a single String; nothing here splits it into separate entries.
         */
        private String Photos;
        private String BreedLiveStockAmount;
        private String LocationAccountID;
        private String LOCATIONACCOUNTUSERNAME;
        /**
         * The accessors for ZJ_Photo, XC_Photo, YYZZ_Photo and YHK_Photo use upper-case names such
         * as getZJ_PHOTO and setZJ_PHOTO, so accessor-based property names differ from the field
         * names. Code mapping by field and code mapping by accessor see different keys.
         */
        private String ZJ_Photo;
        private String XC_Photo;
        private String YYZZ_Photo;
        private String YHK_Photo;
        private String ZJ_Expiry;
        /**
         * NOIDType is an int that defaults to 0, separate from the String NoID it sits beside;
         * neither field checks the other.
         */
        private int NOIDType;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getFarmName() {
            return FarmName;
        }

        public void setFarmName(String farmName) {
            FarmName = farmName;
        }

        public String getNoID() {
            return NoID;
        }

        public void setNoID(String noID) {
            NoID = noID;
        }

        public String getLinkMan() {
            return LinkMan;
        }

        public void setLinkMan(String linkMan) {
            LinkMan = linkMan;
        }

        public String getTelephone() {
            return Telephone;
        }

        public void setTelephone(String telephone) {
            Telephone = telephone;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String address) {
            Address = address;
        }

        public int getProvinceId() {
            return ProvinceId;
        }

        public void setProvinceId(int provinceId) {
            ProvinceId = provinceId;
        }

        public int getCityId() {
            return CityId;
        }

        public void setCityId(int cityId) {
            CityId = cityId;
        }

        public int getCountyId() {
            return CountyId;
        }

        public void setCountyId(int countyId) {
            CountyId = countyId;
        }

        public String getCountyName() {
            return CountyName;
        }

        public void setCountyName(String countyName) {
            CountyName = countyName;
        }

        public int getTownId() {
            return TownId;
        }

        public void setTownId(int townId) {
            TownId = townId;
        }

        public String getTownName() {
            return TownName;
        }

        public void setTownName(String townName) {
            TownName = townName;
        }

        public String getRegionName() {
            return RegionName;
        }

        public void setRegionName(String regionName) {
            RegionName = regionName;
        }

        public String getInsuredNum() {
            return InsuredNum;
        }

        public void setInsuredNum(String insuredNum) {
            InsuredNum = insuredNum;
        }

        public String getCurrentInsuredQty() {
            return CurrentInsuredQty;
        }

        public void setCurrentInsuredQty(String currentInsuredQty) {
            CurrentInsuredQty = currentInsuredQty;
        }

        public String getHistoricalInsuredQty() {
            return HistoricalInsuredQty;
        }

        public void setHistoricalInsuredQty(String historicalInsuredQty) {
            HistoricalInsuredQty = historicalInsuredQty;
        }

        public String getUpdateTime() {
            return UpdateTime;
        }

        public void setUpdateTime(String updateTime) {
            UpdateTime = updateTime;
        }

        public String getTimestamps() {
            return Timestamps;
        }

        public void setTimestamps(String timestamps) {
            Timestamps = timestamps;
        }

        public String getPaddock_Location_ID() {
            return Paddock_Location_ID;
        }

        public void setPaddock_Location_ID(String paddock_Location_ID) {
            Paddock_Location_ID = paddock_Location_ID;
        }

        public int getFarmType() {
            return FarmType;
        }

        public void setFarmType(int farmType) {
            FarmType = farmType;
        }

        public String getAnimalType() {
            return AnimalType;
        }

        public void setAnimalType(String animalType) {
            AnimalType = animalType;
        }

        public String getLiveStockAmount() {
            return LiveStockAmount;
        }

        public void setLiveStockAmount(String liveStockAmount) {
            LiveStockAmount = liveStockAmount;
        }

        public String getGrownAmount() {
            return GrownAmount;
        }

        public void setGrownAmount(String grownAmount) {
            GrownAmount = grownAmount;
        }

        public String getComeFrom() {
            return ComeFrom;
        }

        public void setComeFrom(String comeFrom) {
            ComeFrom = comeFrom;
        }

        public String getDeviceCode() {
            return DeviceCode;
        }

        public void setDeviceCode(String deviceCode) {
            DeviceCode = deviceCode;
        }

        public String getLatitude() {
            return Latitude;
        }

        public void setLatitude(String latitude) {
            Latitude = latitude;
        }

        public String getLongitude() {
            return Longitude;
        }

        public void setLongitude(String longitude) {
            Longitude = longitude;
        }

        public String getCheckFlag() {
            return CheckFlag;
        }

        public void setCheckFlag(String checkFlag) {
            CheckFlag = checkFlag;
        }

        public String getVillage() {
            return Village;
        }

        public void setVillage(String village) {
            Village = village;
        }

        public String getRegOrgID() {
            return RegOrgID;
        }

        public void setRegOrgID(String regOrgID) {
            RegOrgID = regOrgID;
        }

        public String getRegAccountID() {
            return RegAccountID;
        }

        public void setRegAccountID(String regAccountID) {
            RegAccountID = regAccountID;
        }

        public String getOpenID() {
            return OpenID;
        }

        public void setOpenID(String openID) {
            OpenID = openID;
        }

        public String getStatus() {
            return Status;
        }

        public void setStatus(String status) {
            Status = status;
        }

        public String getPhotos() {
            return Photos;
        }

        public void setPhotos(String photos) {
            Photos = photos;
        }

        public String getBreedLiveStockAmount() {
            return BreedLiveStockAmount;
        }

        public void setBreedLiveStockAmount(String breedLiveStockAmount) {
            BreedLiveStockAmount = breedLiveStockAmount;
        }

        public String getLocationAccountID() {
            return LocationAccountID;
        }

        public void setLocationAccountID(String locationAccountID) {
            LocationAccountID = locationAccountID;
        }

        public String getLOCATIONACCOUNTUSERNAME() {
            return LOCATIONACCOUNTUSERNAME;
        }

        public void setLOCATIONACCOUNTUSERNAME(String LOCATIONACCOUNTUSERNAME) {
            this.LOCATIONACCOUNTUSERNAME = LOCATIONACCOUNTUSERNAME;
        }

        public int getNOIDType() {
            return NOIDType;
        }

        public void setNOIDType(int NOIDType) {
            this.NOIDType = NOIDType;
        }

        /**
         * Returns the mixed-case field ZJ_Photo under an upper-case accessor name; XC, YYZZ and
         * YHK below follow the same pattern.
         */
        public String getZJ_PHOTO() {
            return ZJ_Photo;
        }

        public void setZJ_PHOTO(String ZJ_PHOTO) {
            this.ZJ_Photo = ZJ_PHOTO;
        }

        public String getXC_PHOTO() {
            return XC_Photo;
        }

        public void setXC_PHOTO(String XC_PHOTO) {
            this.XC_Photo = XC_PHOTO;
        }

        public String getYYZZ_PHOTO() {
            return YYZZ_Photo;
        }

        public void setYYZZ_PHOTO(String YYZZ_PHOTO) {
            this.YYZZ_Photo = YYZZ_PHOTO;
        }

        public String getYHK_PHOTO() {
            return YHK_Photo;
        }

        public void setYHK_PHOTO(String YHK_PHOTO) {
            this.YHK_Photo = YHK_PHOTO;
        }

        /**
         * Stores the text as given with no date check; unlike the photo accessors, this pair
         * matches the field name exactly.
         */
        public void setZJ_Expiry(String ZJ_Expiry) {
            this.ZJ_Expiry = ZJ_Expiry;
        }


        public String getZJ_Expiry() {
            return ZJ_Expiry;
        }
    }
}
