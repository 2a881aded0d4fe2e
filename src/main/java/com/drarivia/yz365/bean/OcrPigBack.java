/*
 * Models a three-level response: the outer object holds success and expiry flags, a message, an
 * error body and a MyJsonModelBean, which in turn holds a total, an Object top message and a
 * MyModelBean with an error code, weight, length, msg and price values. Reaching an inner value
 * means chaining getMyJsonModel().getMyModel(), and each link stays null until set, so the chain
 * throws NullPointerException when a level is missing. Accessors only read or write fields.
 */
package com.drarivia.yz365.bean;

public class OcrPigBack {

    /**
     * Two independent booleans, both false by default; nothing here stops both being true at once.
     */
    private boolean IsSuccess;
    private boolean IsExpired;
    private String Message;
    private String ErrorBody;
    private MyJsonModelBean myJsonModel;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public boolean isIsExpired() {
        return IsExpired;
    }

    public void setIsExpired(boolean IsExpired) {
        this.IsExpired = IsExpired;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getErrorBody() {
        return ErrorBody;
    }

    public void setErrorBody(String ErrorBody) {
        this.ErrorBody = ErrorBody;
    }

    public MyJsonModelBean getMyJsonModel() {
        return myJsonModel;
    }

    public void setMyJsonModel(MyJsonModelBean myJsonModel) {
        this.myJsonModel = myJsonModel;
    }

    /**
     * Static, so it can be built without an OcrPigBack instance.
     */
    public static class MyJsonModelBean {

        private int total;
        private Object topMessage;
        private MyModelBean myModel;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public Object getTopMessage() {
            return topMessage;
        }

        public void setTopMessage(Object topMessage) {
            this.topMessage = topMessage;
        }

        public MyModelBean getMyModel() {
            return myModel;
        }

        public void setMyModel(MyModelBean myModel) {
            this.myModel = myModel;
        }

        /**
         * Also static, so it can be created and filled on its own before being attached through
         * setMyModel.
         */
        public static class MyModelBean {

            /**
             * Int code with no interpretation in this class; 0 when unset.
             */
            private int errcode;
            /**
             * The lowercase p prefix maps to the accessors getPWeight and setPWeight.
             */
            private double pWeight;
            private double pLength;
            private Object msg;
            /**
             * A double, so sums of prices carry binary rounding, e.g. 0.1 + 0.2 yields
             * 0.30000000000000004.
             */
            private double DamagesPrice;

            public int getErrcode() {
                return errcode;
            }

            public void setErrcode(int errcode) {
                this.errcode = errcode;
            }

            public double getPWeight() {
                return pWeight;
            }

            public void setPWeight(double pWeight) {
                this.pWeight = pWeight;
            }

            public double getPLength() {
                return pLength;
            }

            public void setPLength(double pLength) {
                this.pLength = pLength;
            }

            public Object getMsg() {
                return msg;
            }

            public void setMsg(Object msg) {
                this.msg = msg;
            }

            public double getDamagesPrice() {
                return DamagesPrice;
            }

            public void setDamagesPrice(double DamagesPrice) {
                this.DamagesPrice = DamagesPrice;
            }
        }
    }
}
