/*
 * Bundles the data for one submission: bill and login identifiers, Lat and Lon as strings, Photos,
 * several signature fields, quantities, a reason and extra info. All 24 fields are private Strings
 * that the constructor fills once, and toString lists them for logging. Because every field is a
 * String, Serializable lets the whole object pass through Java serialization, for example in an
 * Android Bundle.
 */
package com.drarivia.yz365.API.paramsBean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or renaming a field makes instances serialized earlier fail to deserialize.
 */
public class CheckBean implements Serializable {
    private String Code;
    private String LoginID;
    private String BillId;
    private String DisposeType;
    private String Photos;
    private String Lat;
    private String Lon;

    private String SendermanSign;
    private String FangyiSign;
    private String InsuranceSign;
    private String CollectionSign;
    private String Qty;
    private String StockQTY;
    private String DeadReason;
    private String PayforQty;
    private String BillType;
    private String DISPOSEMANSIGN;
    private String FACTORYHANDMANSIGN;
    private String OFFICIALMAN_WHHSIGN;
    private String IsFlash;

    /**
     * Unlike the other fields, this one starts with a lower-case letter, and under Gson that
     * spelling is the JSON key.
     */
    private String payObjectCode;


    private String ExtendInfo;
    private String PigletQty;
    private String StubsNumber;

    /**
     * The 24 positional String parameters follow the field declaration order, from code through
     * StubsNumber; two swapped arguments still compile and end up in the wrong fields without any
     * error.
     */
    public CheckBean(String code,String loginID, String billId, String disposeType, String photos, String lat, String lon, String sendermanSign, String fangyiSign, String insuranceSign, String collectionSign, String qty, String stockQTY, String deadReason, String payforQty, String billType, String DISPOSEMANSIGN, String FACTORYHANDMANSIGN, String OFFICIALMAN_WHHSIGN,String IsFlash,String payObjectCode,String ExtendInfo, String PigletQty, String StubsNumber) {
        this.Code = code;
        this.LoginID = loginID;
        this.BillId = billId;
        this.DisposeType = disposeType;
        this.Photos = photos;
        this.Lat = lat;
        this.Lon = lon;
        this.SendermanSign = sendermanSign;
        this.FangyiSign = fangyiSign;
        this.InsuranceSign = insuranceSign;
        this.CollectionSign = collectionSign;
        this.Qty = qty;
        this.StockQTY = stockQTY;
        this.DeadReason = deadReason;
        this.PayforQty = payforQty;
        this.BillType = billType;
        this.DISPOSEMANSIGN = DISPOSEMANSIGN;
        this.FACTORYHANDMANSIGN = FACTORYHANDMANSIGN;
        this.OFFICIALMAN_WHHSIGN = OFFICIALMAN_WHHSIGN;
        this.IsFlash = IsFlash;
        this.payObjectCode = payObjectCode;
        this.ExtendInfo = ExtendInfo;
        this.PigletQty = PigletQty;
        this.StubsNumber = StubsNumber;
    }

    @Override
    public String toString() {
        // Prints IsFlash before the three upper-case signature fields, an order that differs from
        // the declarations.
        return "CheckBean{" +
                "Code='" + Code + '\'' +
                ", LoginID='" + LoginID + '\'' +
                ", BillId='" + BillId + '\'' +
                ", DisposeType='" + DisposeType + '\'' +
                ", Photos='" + Photos + '\'' +
                ", Lat='" + Lat + '\'' +
                ", Lon='" + Lon + '\'' +
                ", SendermanSign='" + SendermanSign + '\'' +
                ", FangyiSign='" + FangyiSign + '\'' +
                ", InsuranceSign='" + InsuranceSign + '\'' +
                ", CollectionSign='" + CollectionSign + '\'' +
                ", Qty='" + Qty + '\'' +
                ", StockQTY='" + StockQTY + '\'' +
                ", DeadReason='" + DeadReason + '\'' +
                ", PayforQty='" + PayforQty + '\'' +
                ", BillType='" + BillType + '\'' +
                ", IsFlash='" + IsFlash + '\'' +
                ", DISPOSEMANSIGN='" + DISPOSEMANSIGN + '\'' +
                ", FACTORYHANDMANSIGN='" + FACTORYHANDMANSIGN + '\'' +
                ", OFFICIALMAN_WHHSIGN='" + OFFICIALMAN_WHHSIGN + '\'' +
                ", payObjectCode='" + payObjectCode + '\'' +
                ", ExtendInfo='" + ExtendInfo + '\'' +
                ", PigletQty='" + PigletQty + '\'' +
                ", StubsNumber='" + StubsNumber + '\'' +
                '}';
    }


}
