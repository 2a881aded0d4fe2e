/*
 * Bundles the values sent when asking for QR-code data; they are set once through the single
 * constructor and, with no getters or setters, are read or changed only by code in this package.
 */
package com.drarivia.yz365.bean;

public class GetQrCodeDataRequest {
       String code;
       /**二维码唯一编号*/
       String biilId;
       /**源头 经度*/
       String source_lng;
        /**纬度*/
       String source_lat;
        /**
        * 源头 来源用户类型
        */
       int source_type;
       /** 用户Id
        */
       int source_userid;
       /** 源头 来源用户所属机构
        */String source_user_agency;
       /** 源头 来源用户车辆id*/
       int source_vehicle_id;

       /**
        * The order puts source_lng before source_lat; both are String, so swapped coordinates
        * still compile.
        */
       public GetQrCodeDataRequest(String code, String biilId, String source_lng, String source_lat, int source_type, int source_userid, String source_user_agency, int source_vehicle_id) {
              this.code = code;
              this.biilId = biilId;
              this.source_lng = source_lng;
              this.source_lat = source_lat;
              this.source_type = source_type;
              this.source_userid = source_userid;
              this.source_user_agency = source_user_agency;
              this.source_vehicle_id = source_vehicle_id;
       }
}
