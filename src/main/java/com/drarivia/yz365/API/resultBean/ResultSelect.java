/*
 * Models the reply of a select-style lookup as an error flag, a message, and a list of DataBean
 * records. Each record is a flat holder of text and integer attributes: names and contact, region
 * ids and names, insured counts, location, photo references and binding flags. Values are only
 * stored and returned, with nothing checked, converted or derived. Callers should read isIsError
 * and getMessage before trusting getData. With no constructor, every field starts at the Java
 * default: false, null, or 0 for the int members.
 */
package com.drarivia.yz365.API.resultBean;

import java.io.Serializable;
import java.util.List;

/**
 * The outer wrapper does not implement Serializable, although its nested DataBean does.
 */
public class ResultSelect {

    /**
     * The accessors are named isIsError and setIsError, so bean-style tools that derive property
     * names from accessors see a property called isError, matching the field name.
     */
    private boolean isError;
    private String message;
    /**
     * This stays null until setData is called, so code that iterates it must check for null first.
     */
    private List<DataBean> data;

    /**
     * Returns the stored flag unchanged; it defaults to false when nothing set it.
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

    /**
     * Returns the same list reference that was passed to setData, so changes made through it are
     * visible to every holder of this object.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Each instance is one record of the list. Because it implements Serializable, a record can go
     * through Java serialization on its own, without the outer ResultSelect, which cannot.
     */
    public static class DataBean implements Serializable{

        private String ID;
        private String FarmName;
        private String NoID;
        private String LinkMan;
        private String Telephone;
        private String Address;
        /**
         * The four region ids are primitive ints, so an absent value reads as 0 and cannot be told
         * apart from a real id of 0.
         */
        private int ProvinceId;
        private int CityId;
        private int CountyId;
        private int TownId;
        private String RegionName;
        /**
         * The insured and livestock counts are kept as String, not as numbers. A caller that needs
         * arithmetic must parse them, and non-numeric text fails only at that parse step, not
         * here.
         */
        private String InsuredNum;
        private String CurrentInsuredQty;
        private String HistoricalInsuredQty;
        private String UpdateTime;
        private String Timestamps;
        private String Paddock_Location_ID;
        private int FarmType;
        private String AnimalType;
        private String LiveStockAmount;
        private String GrownAmount;
        private String ComeFrom;
        private String DeviceCode;
        /**
         * Latitude and Longitude are kept as text, so any numeric use needs parsing by the caller.
         */
        private String Latitude;
        private String Longitude;
        private String CheckFlag;
        private String Village;
        private String RegOrgID;
        private String RegAccountID;
        private String OpenID;
        private String Status;
        private String Photos;
        private String BreedLiveStockAmount;
        private String LocationAccountID;
        /**
         * The field keeps its all-caps spelling, and its accessors, getLOCATIONACCOUNTUSERNAME and
         * setLOCATIONACCOUNTUSERNAME, use the same case.
         */
        private String LOCATIONACCOUNTUSERNAME;
        private int NOIDType;
        /**
         * These four photo fields end in _Photo, but their accessors end in _PHOTO (getZJ_PHOTO
         * and so on). Tools that map by field name and tools that map by accessor name therefore
         * see different keys for the same value.
         */
        private String ZJ_Photo;
        private String XC_Photo;
        private String YYZZ_Photo;
        private String YHK_Photo;
        /**
         * This flag is an int rather than a boolean, so any value besides the expected ones is
         * stored as given.
         */
        private int IsBindUnifiedCode;
        private int SystemType;
        private String ZJ_Expiry;
        private String EncryptStr;
        private String CountyName;
        private String TownName;
        private String PolicyHolder;
        /**
         * This is the only boxed member, so unlike the int fields it can be null to mean no value
         * was supplied.
         */
        private Integer Bind_Substation;

        /**
         * May return null, and assigning the result to an int unboxes it and throws
         * NullPointerException in that case.
         */
        public Integer getBind_Substation() {
            return Bind_Substation;
        }

        public void setBind_Substation(Integer bind_Substation) {
            Bind_Substation = bind_Substation;
        }


        public String getPolicyHolder() {
            return PolicyHolder;
        }

        public void setPolicyHolder(String policyHolder) {
            PolicyHolder = policyHolder;
        }

        public String getEncryptStr() {
            return EncryptStr;
        }

        public void setEncryptStr(String encryptStr) {
            EncryptStr = encryptStr;
        }

        public int getSystemType() {
            return SystemType;
        }

        public void setSystemType(int systemType) {
            SystemType = systemType;
        }

        public void setZJ_Expiry(String ZJ_Expiry) {
            this.ZJ_Expiry = ZJ_Expiry;
        }

        public String getZJ_Expiry() {
            return ZJ_Expiry;
        }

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

        public String getCountyName() {
            return CountyName;
        }

        public void setCountyName(String countyName) {
            CountyName = countyName;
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

        public void setTownName(String townName) {
            TownName = townName;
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

        /**
         * The accessor name differs from the field ZJ_Photo, so the bean property seen through
         * accessors is ZJ_PHOTO.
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
         * Returns 0 when the value was never set, the same as an explicit 0.
         */
        public int getIsBindUnifiedCode() {
            return IsBindUnifiedCode;
        }

        public void setIsBindUnifiedCode(int IsBindUnifiedCode) {
            this.IsBindUnifiedCode = IsBindUnifiedCode;
        }

    }
}
