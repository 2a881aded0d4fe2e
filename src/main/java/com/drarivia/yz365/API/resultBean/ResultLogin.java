/*
 * Holds a login result as plain data: an error flag, a second flag needLoginYBPC, a message, and a
 * nested DataBean with user, organisation and region details. Every member is a private field with
 * a public getter and setter and no logic, so values go in through setters and come back unchanged
 * through getters. Nothing is validated or derived. Unset ints read as 0, booleans as false, and
 * Strings and objects as null. The outer toString embeds the text of the inner bean's toString
 * under data.
 */
package com.drarivia.yz365.API.resultBean;

/**
 * data stays null until setData is called, so code reading getData must handle null, for example
 * after an error result that carried no payload.
 */
public class ResultLogin {

    /**
     * The accessors are isIsError and setIsError because the field already begins with is, so
     * under JavaBeans naming the property is called isError, not error.
     */
    private boolean isError;
    /**
     * Read through isNeedLoginYBPC and false unless set. The outer toString does not print it, so
     * logs of this object never show its value.
     */
    private boolean needLoginYBPC;
    private String message;
    private DataBean data;

    public boolean isIsError() {
        return isError;
    }

    public void setIsError(boolean isError) {
        this.isError = isError;
    }

    public boolean isNeedLoginYBPC() {
        return needLoginYBPC;
    }

    public void setNeedLoginYBPC(boolean needLoginYBPC) {
        this.needLoginYBPC = needLoginYBPC;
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
     * Static nested, so a DataBean exists without any ResultLogin and can be passed around on its
     * own; the outer object refers to one only through setData.
     */
    public static class DataBean {

        /**
         * Numeric ids in this bean are int and start at 0 when never set, so a stored 0 can't be
         * told apart from a value that was never assigned.
         */
        private int ID;
        private String LoginId;
        private String Name;
        private String Gender;
        private String Birthday;
        private String Mobile;
        /**
         * Declared as Object, so any value may be stored here; readers must check the runtime type
         * before casting, and toString prints it through its own toString or as null.
         */
        private Object Address;
        private int OuId;
        private int OuType;
        private String OuName;
        private String RoleId;
        /**
         * MenuIds and Controllers are single Strings; nothing here splits them into parts, so any
         * parsing into lists happens in the caller.
         */
        private String MenuIds;
        private String Controllers;
        /**
         * ResponsibleArea, OuResponsibleArea, UserResponsibleArea and CollectionArea are
         * independent fields; setting one never changes another.
         */
        private String ResponsibleArea;
        private int RegionId;
        /**
         * long rather than int, so codes above 2147483647 fit; a 12-digit value such as
         * 110101001000 would overflow an int but is held exactly here.
         */
        private long RegionCode;
        /**
         * Spelled RrgionType in the field and in both accessors, so a rename must change all three
         * together to keep them matched.
         */
        private int RrgionType;
        private String FullName;
        private String ShortName;
        private String OuResponsibleArea;
        private int ParentId;
        private int ProvinceID;
        private int CityID;
        private int CountyID;
        private String UserResponsibleArea;
        private String CollectionArea;
        /**
         * IsSowRegion and IsCanUseQRCode are read through isSowRegion and isCanUseQRCode, so their
         * accessor-based property names are sowRegion and canUseQRCode.
         */
        private boolean IsSowRegion;
        private boolean IsCanUseQRCode;
        /**
         * Exposed as getFactoryOuId and setFactoryOuId, so the accessor-based property name is
         * factoryOuId while the field keeps its own name. Code that maps by field and code that
         * maps by accessor therefore see different names for the same value.
         */
        private int WhhFactoryOuID;
        /**
         * The accessors are isDefaultPassword and setDefaultPassword, so the bean property is
         * defaultPassword even though the field keeps the is prefix.
         */
        private boolean isDefaultPassword;
        /**
         * Held as a String, unlike the int OuId, so no numeric conversion happens when it is set
         * or read.
         */
        private String COLLECTIONOUID;
        private int OuChannel;

        public int getOuChannel() {
            return OuChannel;
        }

        public void setOuChannel(int ouChannel) {
            OuChannel = ouChannel;
        }

        public String getCOLLECTIONOUID() {
            return COLLECTIONOUID;
        }

        public void setCOLLECTIONOUID(String COLLECTIONOUID) {
            this.COLLECTIONOUID = COLLECTIONOUID;
        }

        public boolean isDefaultPassword() {
            return isDefaultPassword;
        }

        public void setDefaultPassword(boolean defaultPassword) {
            isDefaultPassword = defaultPassword;
        }

        public int getFactoryOuId() {
            return WhhFactoryOuID;
        }

        public void setFactoryOuId(int factoryOuId) {
            WhhFactoryOuID = factoryOuId;
        }

        public boolean isCanUseQRCode() {
            return IsCanUseQRCode;
        }

        public void setCanUseQRCode(boolean canUseQRCode) {
            IsCanUseQRCode = canUseQRCode;
        }

        public boolean isSowRegion() {
            return IsSowRegion;
        }

        public void setSowRegion(boolean sowRegion) {
            IsSowRegion = sowRegion;
        }

        public void setCollectionArea(String collectionArea) {
            CollectionArea = collectionArea;
        }


        public String getCollectionArea() {
            return CollectionArea;
        }


        public void setUserResponsibleArea(String UserResponsibleArea) {
            this.UserResponsibleArea = UserResponsibleArea;
        }


        public String getUserResponsibleArea() {
            return UserResponsibleArea;
        }

        public String getOuResponsibleArea() {
            return OuResponsibleArea;
        }

        public void setOuResponsibleArea(String ouResponsibleArea) {
            OuResponsibleArea = ouResponsibleArea;
        }

        public int getProvinceID() {
            return ProvinceID;
        }

        public void setProvinceID(int ProvinceID) {
            this.ProvinceID = ProvinceID;
        }

        public int getCityID() {
            return CityID;
        }

        public void setCityID(int CityID) {
            this.CityID = CityID;
        }

        public int getCountyID() {
            return CountyID;
        }

        public void setCountyID(int CountyID) {
            this.CountyID = CountyID;
        }

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getLoginId() {
            return LoginId;
        }

        public void setLoginId(String LoginId) {
            this.LoginId = LoginId;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getGender() {
            return Gender;
        }

        public void setGender(String Gender) {
            this.Gender = Gender;
        }

        public String getBirthday() {
            return Birthday;
        }

        public void setBirthday(String Birthday) {
            this.Birthday = Birthday;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String Mobile) {
            this.Mobile = Mobile;
        }

        public Object getAddress() {
            return Address;
        }

        public void setAddress(Object Address) {
            this.Address = Address;
        }

        public int getOuId() {
            return OuId;
        }

        public void setOuId(int OuId) {
            this.OuId = OuId;
        }

        public int getOuType() {
            return OuType;
        }

        public void setOuType(int OuType) {
            this.OuType = OuType;
        }

        public String getOuName() {
            return OuName;
        }

        public void setOuName(String OuName) {
            this.OuName = OuName;
        }

        public String getRoleId() {
            return RoleId;
        }

        public void setRoleId(String RoleId) {
            this.RoleId = RoleId;
        }

        public String getMenuIds() {
            return MenuIds;
        }

        public void setMenuIds(String MenuIds) {
            this.MenuIds = MenuIds;
        }

        public String getControllers() {
            return Controllers;
        }

        public void setControllers(String Controllers) {
            this.Controllers = Controllers;
        }

        public String getResponsibleArea() {
            return ResponsibleArea;
        }

        public void setResponsibleArea(String ResponsibleArea) {
            this.ResponsibleArea = ResponsibleArea;
        }

        public int getRegionId() {
            return RegionId;
        }

        public void setRegionId(int RegionId) {
            this.RegionId = RegionId;
        }

        public long getRegionCode() {
            return RegionCode;
        }

        public void setRegionCode(long RegionCode) {
            this.RegionCode = RegionCode;
        }

        public int getRrgionType() {
            return RrgionType;
        }

        public void setRrgionType(int RrgionType) {
            this.RrgionType = RrgionType;
        }

        public String getFullName() {
            return FullName;
        }

        public void setFullName(String FullName) {
            this.FullName = FullName;
        }

        public String getShortName() {
            return ShortName;
        }

        public void setShortName(String ShortName) {
            this.ShortName = ShortName;
        }

        public int getParentId() {
            return ParentId;
        }

        public void setParentId(int ParentId) {
            this.ParentId = ParentId;
        }

        /**
         * Builds one line by string concatenation, where null Strings print as null. Text fields
         * are wrapped in single quotes except RoleId. WhhFactoryOuID, isDefaultPassword,
         * COLLECTIONOUID and OuChannel are not included, so they never appear in this output.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "ID=" + ID +
                    ", LoginId='" + LoginId + '\'' +
                    ", Name='" + Name + '\'' +
                    ", Gender='" + Gender + '\'' +
                    ", Birthday='" + Birthday + '\'' +
                    ", Mobile='" + Mobile + '\'' +
                    ", Address=" + Address +
                    ", OuId=" + OuId +
                    ", OuType=" + OuType +
                    ", OuName='" + OuName + '\'' +
                    ", RoleId=" + RoleId +
                    ", MenuIds='" + MenuIds + '\'' +
                    ", Controllers='" + Controllers + '\'' +
                    ", ResponsibleArea='" + ResponsibleArea + '\'' +
                    ", RegionId=" + RegionId +
                    ", RegionCode=" + RegionCode +
                    ", RrgionType=" + RrgionType +
                    ", FullName='" + FullName + '\'' +
                    ", ShortName='" + ShortName + '\'' +
                    ", OuResponsibleArea='" + OuResponsibleArea + '\'' +
                    ", ParentId=" + ParentId +
                    ", ProvinceID=" + ProvinceID +
                    ", CityID=" + CityID +
                    ", CountyID=" + CountyID +
                    ", UserResponsibleArea='" + UserResponsibleArea + '\'' +
                    ", CollectionArea='" + CollectionArea + '\'' +
                    ", IsSowRegion=" + IsSowRegion +
                    ", IsCanUseQRCode=" + IsCanUseQRCode +
                    '}';
        }
    }

    /**
     * Prints isError, message and data, with data expanded through DataBean.toString or shown as
     * null when unset; needLoginYBPC is left out.
     */
    @Override
    public String toString() {
        return "ResultLogin{" +
                "isError=" + isError +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
