/*
 * Carries a farm's record from a response: the outer object holds an error flag, a message and one
 * nested DataBean, and DataBean holds the farm's fields, each read and written through a matching
 * getter and setter. No method checks, converts or derives anything, so every rule about valid
 * values, and every parse of a numeric or time string, falls to the code that fills or reads the
 * object. Primitive fields read as 0 or false until set, while String and DataBean fields read as
 * null.
 */
package com.drarivia.yz365.bean;

/**
 * 获取农场基本信息实体类
 *
 */


public class GetFarmInfoBean {

    /**
     * Primitive, so a bean that was never given a value reports false, the same as one whose value
     * says no error; the two cannot be told apart from this field.
     */
    private boolean isError;
    private String message;
    /**
     * Null until setData runs, so check it before reading any farm field; getData().getFarmName()
     * on an empty bean throws NullPointerException.
     */
    private DataBean data;

    /**
     * The name comes from prefixing is to the field name isError, so JavaBeans introspection
     * reports the property as isError, not isIsError.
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
     * Static nested, so it can be created without an outer GetFarmInfoBean and attached through
     * setData; the outer object only holds a reference to it.
     */
    public static class DataBean {

        private String ID;
        /**
         * The capitalised, underscored and all-caps spellings are repeated exactly in each getter
         * and setter, so any code that matches properties by field or accessor name depends on
         * every spelling staying as it is.
         */
        private String FarmName;
        private String NoID;
        private String LinkMan;
        private String Telephone;
        private String Address;
        /**
         * The region ids are int and read 0 when unset, while the matching names such as
         * CountyName and TownName are String and read null; a check for a missing region must test
         * each kind separately.
         */
        private int ProvinceId;
        private int CityId;
        private int CountyId;
        private String CountyName;
        private int TownId;
        private String TownName;
        private String RegionName;
        /**
         * InsuredNum and the two insured quantities are String, so summing or comparing them needs
         * Integer.parseInt or similar, which throws NumberFormatException for null or non-numeric
         * text.
         */
        private String InsuredNum;
        private String CurrentInsuredQty;
        private String HistoricalInsuredQty;
        /**
         * UpdateTime and Timestamps are plain strings with no format enforced here, so ordering
         * two records by them compares characters, not times, unless the caller parses them first.
         */
        private String UpdateTime;
        private String Timestamps;
        private String Paddock_Location_ID;
        private int FarmType;
        private String AnimalType;
        /**
         * LiveStockAmount, GrownAmount and BreedLiveStockAmount are String counts; for example
         * "120".compareTo("95") is negative because '1' precedes '9', so convert to numbers before
         * comparing.
         */
        private String LiveStockAmount;
        private String GrownAmount;
        private String ComeFrom;
        private String DeviceCode;
        /**
         * Latitude and Longitude are strings; Double.parseDouble turns "30.5" into 30.5 but throws
         * NullPointerException when the field was never set and NumberFormatException on
         * non-numeric text.
         */
        private String Latitude;
        private String Longitude;
        /**
         * CheckFlag and Status are String rather than boolean or enum, so tests must match the
         * exact stored text, and String.equals is case-sensitive.
         */
        private String CheckFlag;
        private String Village;
        private String RegOrgID;
        private String RegAccountID;
        private String OpenID;
        private String Status;
        /**
         * One String holds whatever single value is set; no method here splits it into separate
         * items.
         */
        private String Photos;
        private String BreedLiveStockAmount;
        private String LocationAccountID;
        /**
         * All capitals, unlike LocationAccountID above it; the accessors copy that spelling, so
         * they are getLOCATIONACCOUNTUSERNAME and setLOCATIONACCOUNTUSERNAME.
         */
        private String LOCATIONACCOUNTUSERNAME;
        /**
         * Shares part of its name with NoID, but nothing in the class ties their values together;
         * it reads 0 when unset.
         */
        private int NOIDType;
        /**
         * The four photo fields and ZJ_Expiry are separate Strings; setting one never changes
         * another.
         */
        private String ZJ_Photo;
        private String XC_Photo;
        private String YYZZ_Photo;
        private String YHK_Photo;
        private String ZJ_Expiry;
        private String EncryptStr;
        private int SystemType;

        public String getID() {
            return ID;
        }

        /**
         * Like every setter in this class, it stores the argument as given with no null or format
         * check, so a null or empty value replaces whatever was held.
         */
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

        public String getCountyName() {
            return CountyName;
        }

        public void setCountyName(String CountyName) {
            this.CountyName = CountyName;
        }

        public int getTownId() {
            return TownId;
        }

        public void setTownId(int TownId) {
            this.TownId = TownId;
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

        public String getInsuredNum() {
            return InsuredNum;
        }

        public void setInsuredNum(String InsuredNum) {
            this.InsuredNum = InsuredNum;
        }

        public String getCurrentInsuredQty() {
            return CurrentInsuredQty;
        }

        public void setCurrentInsuredQty(String CurrentInsuredQty) {
            this.CurrentInsuredQty = CurrentInsuredQty;
        }

        public String getHistoricalInsuredQty() {
            return HistoricalInsuredQty;
        }

        public void setHistoricalInsuredQty(String HistoricalInsuredQty) {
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

        public String getAnimalType() {
            return AnimalType;
        }

        public void setAnimalType(String AnimalType) {
            this.AnimalType = AnimalType;
        }

        public String getLiveStockAmount() {
            return LiveStockAmount;
        }

        public void setLiveStockAmount(String LiveStockAmount) {
            this.LiveStockAmount = LiveStockAmount;
        }

        public String getGrownAmount() {
            return GrownAmount;
        }

        public void setGrownAmount(String GrownAmount) {
            this.GrownAmount = GrownAmount;
        }

        public String getComeFrom() {
            return ComeFrom;
        }

        public void setComeFrom(String ComeFrom) {
            this.ComeFrom = ComeFrom;
        }

        public String getDeviceCode() {
            return DeviceCode;
        }

        public void setDeviceCode(String DeviceCode) {
            this.DeviceCode = DeviceCode;
        }

        public String getLatitude() {
            return Latitude;
        }

        public void setLatitude(String Latitude) {
            this.Latitude = Latitude;
        }

        public String getLongitude() {
            return Longitude;
        }

        public void setLongitude(String Longitude) {
            this.Longitude = Longitude;
        }

        public String getCheckFlag() {
            return CheckFlag;
        }

        public void setCheckFlag(String CheckFlag) {
            this.CheckFlag = CheckFlag;
        }

        public String getVillage() {
            return Village;
        }

        public void setVillage(String Village) {
            this.Village = Village;
        }

        public String getRegOrgID() {
            return RegOrgID;
        }

        public void setRegOrgID(String RegOrgID) {
            this.RegOrgID = RegOrgID;
        }

        public String getRegAccountID() {
            return RegAccountID;
        }

        public void setRegAccountID(String RegAccountID) {
            this.RegAccountID = RegAccountID;
        }

        public String getOpenID() {
            return OpenID;
        }

        public void setOpenID(String OpenID) {
            this.OpenID = OpenID;
        }

        public String getStatus() {
            return Status;
        }

        public void setStatus(String Status) {
            this.Status = Status;
        }

        public String getPhotos() {
            return Photos;
        }

        public void setPhotos(String Photos) {
            this.Photos = Photos;
        }

        public String getBreedLiveStockAmount() {
            return BreedLiveStockAmount;
        }

        public void setBreedLiveStockAmount(String BreedLiveStockAmount) {
            this.BreedLiveStockAmount = BreedLiveStockAmount;
        }

        public String getLocationAccountID() {
            return LocationAccountID;
        }

        public void setLocationAccountID(String LocationAccountID) {
            this.LocationAccountID = LocationAccountID;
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

        public String getZJ_Expiry() {
            return ZJ_Expiry;
        }

        public void setZJ_Expiry(String ZJ_Expiry) {
            this.ZJ_Expiry = ZJ_Expiry;
        }

        public String getEncryptStr() {
            return EncryptStr;
        }

        public void setEncryptStr(String EncryptStr) {
            this.EncryptStr = EncryptStr;
        }

        public int getSystemType() {
            return SystemType;
        }

        public void setSystemType(int SystemType) {
            this.SystemType = SystemType;
        }
    }
}
