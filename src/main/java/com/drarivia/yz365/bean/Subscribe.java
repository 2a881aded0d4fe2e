/*
 * Holds a result with an error flag, a message and a List of DataBean rows. Each row has an id, a
 * user name, NoID, a telephone, two int amounts and an EAR string. The list is kept and returned
 * as the same reference and stays null until setData is called.
 */
package com.drarivia.yz365.bean;

import java.util.List;

public class Subscribe {

    private boolean isError;
    private String message;
    private List<DataBean> data;

    /**
     * Bean naming sees this accessor as property isError, which reads false until set.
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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String Id;
        private String UserName;
        private String NoID;
        /**
         * Telephone is an Object, so it may hold a String, a number or null; String.valueOf turns
         * it into text and gives "null" for null.
         */
        private Object Telephone;
        /**
         * InsuranceAmount and AssignQty are ints and read 0 until set.
         */
        private int InsuranceAmount;
        private int AssignQty;
        private String EAR;

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getNoID() {
            return NoID;
        }

        public void setNoID(String NoID) {
            this.NoID = NoID;
        }

        public Object getTelephone() {
            return Telephone;
        }

        public void setTelephone(Object Telephone) {
            this.Telephone = Telephone;
        }

        public int getInsuranceAmount() {
            return InsuranceAmount;
        }

        public void setInsuranceAmount(int InsuranceAmount) {
            this.InsuranceAmount = InsuranceAmount;
        }

        public int getAssignQty() {
            return AssignQty;
        }

        public void setAssignQty(int AssignQty) {
            this.AssignQty = AssignQty;
        }

        public String getEAR() {
            return EAR;
        }

        public void setEAR(String EAR) {
            this.EAR = EAR;
        }
    }
}
