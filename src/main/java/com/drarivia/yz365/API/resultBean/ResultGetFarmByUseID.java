/*
 * Holds a result envelope for a farm lookup: an error flag, a message string and one nested
 * DataBean record with the farm's details. Every member is a private field with a plain getter and
 * setter. Values go in only through the setters and come back unchanged, with no checks, parsing
 * or defaults beyond Java's own (false, 0, null). Nothing here ties the flag to the payload, so
 * data can be null or filled whatever the flag says.
 */
package com.drarivia.yz365.API.resultBean;

public class ResultGetFarmByUseID {

    /**
     * Defaults to false, so an instance whose flag was never set reports no error.
     */
    private boolean isError;
    private String message;
    private DataBean data;

    /**
     * Named isIsError because the boolean field is isError and the getter uses the is-prefix form;
     * JavaBeans introspection therefore sees a property called isIsError, and renaming the method
     * changes that property name for any bean-based tool.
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
     * Returns the stored record itself, not a copy, so edits made through it change this result;
     * it is null until setData is called.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * One farm record. Fields keep the capitalised names as given, so their accessors read getID,
     * getNoID and so on, and each setter simply overwrites its field.
     */
    public static class DataBean {

        private String ID;
        private String FarmName;
        private String NoID;
        private String LinkMan;
        private String Telephone;
        private String Address;
        /**
         * Region ids are int and default to 0 when unset, so an unset id cannot be told apart from
         * an id that really was 0.
         */
        private int ProvinceId;
        private int CityId;
        private int CountyId;
        private String CountyName;
        private int TownId;
        private String TownName;
        /**
         * The insured counts below are Strings, not numbers, so arithmetic needs parsing first:
         * Integer.parseInt("15") gives 15, while a null or non-numeric value throws.
         */
        private String InsuredNum;
        private String CurrentInsuredQty;
        private String HistoricalInsuredQty;
        /**
         * Times are plain Strings with no format enforced here, so ordering or comparing them
         * needs parsing.
         */
        private String UpdateTime;
        private String Timestamps;
        private String Paddock_Location_ID;
        /**
         * FarmType, AnimalType, ComeFrom and CheckFlag are bare int codes whose meanings are not
         * defined in this class; unset ones read as 0.
         */
        private int FarmType;
        private int AnimalType;
        private String LiveStockAmount;
        private String GrownAmount;
        private int ComeFrom;
        private String DeviceCode;
        /**
         * Coordinates are kept as text, so convert them before computing:
         * Double.parseDouble("30.5") gives 30.5.
         */
        private String Latitude;
        private String Longitude;
        private int CheckFlag;
        private String Village;
        /**
         * RegOrgID and RegAccountID are int like the region ids, so unset values also read as 0.
         */
        private int RegOrgID;
        private int RegAccountID;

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

        /**
         * Returns the raw id string; the underscores in the name are kept as they are, so the
         * accessor is getPaddock_Location_ID.
         */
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
    }
}
