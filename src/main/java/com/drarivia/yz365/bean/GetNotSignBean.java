/*
 * Holds summary counts and quantities plus a list of rows, each row a small record with
 * identifiers, a quantity and a farm name. Values are only stored and returned; no total is
 * computed from the list.
 */
package com.drarivia.yz365.bean;

import java.util.List;

/**
 * 获取理赔清单实体类
 *
 */


public class GetNotSignBean {

    /**
     * Bill counts are int while the dispose quantities are double, so a quantity such as 12.5
     * keeps its fraction, whereas a bill count cannot.
     */
    private int HarmlessRequestBillQty;
    private double HarmlessRequestDisposeQty;
    private int HarmlessBillQty;
    private double HarmlessDisposeQty;
    /**
     * Set independently of HarmlessDataList; nothing here keeps it equal to the list's size, so a
     * list of 10 rows can sit beside a total of 200.
     */
    private int HarmlessDataTotal;
    private List<HarmlessDataListBean> HarmlessDataList;

    public int getHarmlessRequestBillQty() {
        return HarmlessRequestBillQty;
    }

    public void setHarmlessRequestBillQty(int HarmlessRequestBillQty) {
        this.HarmlessRequestBillQty = HarmlessRequestBillQty;
    }

    public double getHarmlessRequestDisposeQty() {
        return HarmlessRequestDisposeQty;
    }

    public void setHarmlessRequestDisposeQty(double HarmlessRequestDisposeQty) {
        this.HarmlessRequestDisposeQty = HarmlessRequestDisposeQty;
    }

    public int getHarmlessBillQty() {
        return HarmlessBillQty;
    }

    public void setHarmlessBillQty(int HarmlessBillQty) {
        this.HarmlessBillQty = HarmlessBillQty;
    }

    public double getHarmlessDisposeQty() {
        return HarmlessDisposeQty;
    }

    public void setHarmlessDisposeQty(double HarmlessDisposeQty) {
        this.HarmlessDisposeQty = HarmlessDisposeQty;
    }

    public int getHarmlessDataTotal() {
        return HarmlessDataTotal;
    }

    public void setHarmlessDataTotal(int HarmlessDataTotal) {
        this.HarmlessDataTotal = HarmlessDataTotal;
    }

    /**
     * Returns the stored list itself, so adding or removing through the result changes this bean;
     * it is null until the setter runs.
     */
    public List<HarmlessDataListBean> getHarmlessDataList() {
        return HarmlessDataList;
    }

    /**
     * Stores the caller's list reference without copying, so later changes to that list show here
     * too.
     */
    public void setHarmlessDataList(List<HarmlessDataListBean> HarmlessDataList) {
        this.HarmlessDataList = HarmlessDataList;
    }

    public static class HarmlessDataListBean {

        private String ID;
        private String BILLCODE;
        private double DISPOSEQTY;
        private String FARMNAME;
        private double RN;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getBILLCODE() {
            return BILLCODE;
        }

        public void setBILLCODE(String BILLCODE) {
            this.BILLCODE = BILLCODE;
        }

        public double getDISPOSEQTY() {
            return DISPOSEQTY;
        }

        public void setDISPOSEQTY(double DISPOSEQTY) {
            this.DISPOSEQTY = DISPOSEQTY;
        }

        public String getFARMNAME() {
            return FARMNAME;
        }

        public void setFARMNAME(String FARMNAME) {
            this.FARMNAME = FARMNAME;
        }

        public double getRN() {
            return RN;
        }

        public void setRN(double RN) {
            this.RN = RN;
        }
    }
}
