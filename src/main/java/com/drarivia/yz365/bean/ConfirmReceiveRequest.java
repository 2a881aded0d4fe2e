/*
 * Request body whose 15 public fields are all set once through a single constructor. The fields
 * use snake_case names, and a name-based serializer emits keys with exactly those names.
 */
package com.drarivia.yz365.bean;

import java.util.List;

public class ConfirmReceiveRequest {

    public int collect_mode;
    public List<String> collect_billids;
    public double collect_totalqty;
    public int collect_userid;
    public int collect_user_agency;
    public String collect_address;
    public double collect_longitude;
    public double collect_latitude;
    public String collect_sign;
    public String collect_vetSign;
    public String collect_photos;
    public int source_type;
    public int source_userid;
    public int source_user_agency;
    public int source_vehicle_id;

    /**
     * Parameters arrive in the same order as the field declarations. Several neighbours share a
     * type, such as the three ints after collect_totalqty or the two doubles for longitude and
     * latitude, so swapping two arguments still compiles but sends the values under the wrong
     * keys.
     */
    public ConfirmReceiveRequest(int collect_mode, List<String> collect_billids, double collect_totalqty,
                                 int collect_userid, int collect_user_agency, String collect_address,
                                 double collect_longitude, double collect_latitude, String collect_sign,
                                 String collect_vetSign, String collect_photos, int source_type,
                                 int source_userid, int source_user_agency, int source_vehicle_id) {
        this.collect_mode = collect_mode;
        // The list reference is stored as passed, not copied, so later changes to the caller's
        // list show up in this request.
        this.collect_billids = collect_billids;
        this.collect_totalqty = collect_totalqty;
        this.collect_userid = collect_userid;
        this.collect_user_agency = collect_user_agency;
        this.collect_address = collect_address;
        this.collect_longitude = collect_longitude;
        this.collect_latitude = collect_latitude;
        this.collect_sign = collect_sign;
        this.collect_vetSign = collect_vetSign;
        this.collect_photos = collect_photos;
        this.source_type = source_type;
        this.source_userid = source_userid;
        this.source_user_agency = source_user_agency;
        this.source_vehicle_id = source_vehicle_id;
    }
}
