/*
 * Builds a farm registration request: an outer object with account and region IDs that wraps a
 * nested FarmBean with the farm's own details. The FarmBean constructor fills identity, contact,
 * document and address fields. Animal type, herd counts and coordinates come through setters. The
 * outer object keeps the same FarmBean reference, so those setters work before or after the
 * FarmBean is wrapped. Both classes print themselves through toString.
 */
package com.drarivia.yz365.API.paramsBean;

public class FarmRegBean {

    private String Code;
    private String AccountID;
    private String OuId;
    private String ProvinceID;
    private String CityID;
    private String CountyID;
    /**
     * Stored by reference.
     */
    private FarmBean Farm;

    public FarmRegBean(String code, String accountID, String ouId, String provinceID,
                       String cityID, String countyID, FarmBean Farm) {
        Code = code;
        AccountID = accountID;
        OuId = ouId;
        ProvinceID = provinceID;
        CityID = cityID;
        CountyID = countyID;
        this.Farm = Farm;
    }


    @Override
    public String toString() {
        // Embeds the FarmBean's own toString output under the label bean.
        return "FarmRegBean{" +
                "Code='" + Code + '\'' +
                ", AccountID='" + AccountID + '\'' +
                ", OuId='" + OuId + '\'' +
                ", ProvinceID='" + ProvinceID + '\'' +
                ", CityID='" + CityID + '\'' +
                ", CountyID='" + CountyID + '\'' +
                ", bean=" + Farm +
                '}';
    }

    public static class FarmBean {

        //养殖类型 1 规模养殖场 2 散养殖户 3养殖小区
        private int FarmType;
        private String FarmName;
        private String LinkMan;
        private String Telephone;
        private int NOIDType;
        private int TownId;
        private String NOID;
        private String ZJ_Expiry;
        private String ZJ_Photo;
        private String YYZZ_Photo;

        /**
         * These five fields are outside the constructor: they hold 0 or 0.0 until their setters
         * run, and toString does not print them.
         */
        private int AnimalType;
        private int LiveStockAmount;
        private int GrownAmount;
        /**
         * Coordinates are doubles here, while CreateInsBean and PostEarmarkParamBean hold theirs
         * as strings; an unset value reads 0.0 rather than null.
         */
        private double Latitude;
        private double Longitude;
        private String Village;
        private String Address;

        public void setAnimalType(int animalType) {
            AnimalType = animalType;
        }

        public void setLiveStockAmount(int liveStockAmount) {
            LiveStockAmount = liveStockAmount;
        }

        public void setGrownAmount(int grownAmount) {
            GrownAmount = grownAmount;
        }

        public void setLatitude(double latitude) {
            Latitude = latitude;
        }

        public void setLongitude(double longitude) {
            Longitude = longitude;
        }

        /**
         * Takes twelve positional arguments. ZJ_Expiry, ZJ_Photo and YYZZ_Photo are adjacent
         * Strings, so their order must match. this. is used wherever a parameter has exactly its
         * field's name.
         */
        public FarmBean(int farmType, String farmName, String linkMan,
                        String telephone, int NOIDType, int TownId, String NOID,
                        String ZJ_Expiry, String ZJ_Photo, String YYZZ_Photo, String Village,
                        String Address) {
            FarmType = farmType;
            FarmName = farmName;
            LinkMan = linkMan;
            Telephone = telephone;
            this.NOIDType = NOIDType;
            this.TownId = TownId;

            this.NOID = NOID;
            this.ZJ_Expiry = ZJ_Expiry;
            this.ZJ_Photo = ZJ_Photo;
            this.YYZZ_Photo = YYZZ_Photo;

            this.Village = Village;
            this.Address = Address;
        }


        @Override
        public String toString() {
            return "FarmBean{" +
                    "FarmType=" + FarmType +
                    ", FarmName='" + FarmName + '\'' +
                    ", LinkMan='" + LinkMan + '\'' +
                    ", Telephone='" + Telephone + '\'' +
                    ", NOIDType=" + NOIDType +
                    ", TownId=" + TownId +
                    ", NOID='" + NOID + '\'' +
                    ", ZJ_Expiry='" + ZJ_Expiry + '\'' +
                    ", ZJ_Photo='" + ZJ_Photo + '\'' +
                    ", YYZZ_Photo='" + YYZZ_Photo + '\'' +
                    ", Village='" + Village + '\'' +
                    ", Address='" + Address + '\'' +
                    '}';
        }
    }
}
