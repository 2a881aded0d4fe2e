/*
 * Models a server reply listing regions: an error flag and a message wrap a list of region
 * records. The classes only store what is set and do no lookups between records, so any tree built
 * from the ID and PARENTID links is the caller's job.
 */
package com.drarivia.yz365.bean;

import java.util.List;

public class FarmRegionBean {


    /**
     * data : [{"ID":1,"FULLNAME":"大通县","SHORTNAME":"大通县","PARENTID":629.0,"REGIONCODE":20.0,"REGIONTYPE":0.0,"BIGREGION":null,"BUILDERCODE":null,"CREATETIME":null,"ISDELETE":0,"GUID":null,"GUIDPATH":null,"PERCEPTIONFIELD":null,"TIMESTAMPS":"2018-07-05T14:59:00"}]
     * isError : false
     * message : Operation succeeded
     */

    private boolean isError;
    private String message;
    /**
     * Null until setData runs; an unset reply and an empty one differ only as null versus an empty
     * list.
     */
    private List<DataBean> data;

    /**
     * The getter is named "is" plus the field isError, so bean introspection sees a property
     * called isError.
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

    /**
     * One region record; ID is an int while PARENTID is a double, so matching a child to its
     * parent compares mixed types.
     */
    public static class DataBean {
        /**
         * ID : 1
         * FULLNAME : 大通县
         * SHORTNAME : 大通县
         * PARENTID : 629.0
         * REGIONCODE : 20.0
         * REGIONTYPE : 0.0
         * BIGREGION : null
         * BUILDERCODE : null
         * CREATETIME : null
         * ISDELETE : 0
         * GUID : null
         * GUIDPATH : null
         * PERCEPTIONFIELD : null
         * TIMESTAMPS : 2018-07-05T14:59:00
         */

        private int ID;
        private String FULLNAME;
        private String SHORTNAME;
        /**
         * Java widens an int ID to double on comparison, so 629 == 629.0 is true; casting PARENTID
         * with (int) truncates any fraction, so 629.9 would become 629.
         */
        private double PARENTID;
        /**
         * REGIONCODE and REGIONTYPE are also doubles; turning one into text yields a form such as
         * 20.0 rather than 20, so cast first where a whole number is expected.
         */
        private double REGIONCODE;
        private double REGIONTYPE;
        /**
         * The Object-typed fields from here on keep whatever value is set, including null, and
         * need a type check before use.
         */
        private Object BIGREGION;
        private Object BUILDERCODE;
        private Object CREATETIME;
        /**
         * An int flag that reads as 0 when never set, so an unset value and zero look the same.
         */
        private int ISDELETE;
        private Object GUID;
        private Object GUIDPATH;
        private Object PERCEPTIONFIELD;
        /**
         * Raw timestamp text; nothing here parses it or checks its format.
         */
        private String TIMESTAMPS;

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getFULLNAME() {
            return FULLNAME;
        }

        public void setFULLNAME(String FULLNAME) {
            this.FULLNAME = FULLNAME;
        }

        public String getSHORTNAME() {
            return SHORTNAME;
        }

        public void setSHORTNAME(String SHORTNAME) {
            this.SHORTNAME = SHORTNAME;
        }

        public double getPARENTID() {
            return PARENTID;
        }

        public void setPARENTID(double PARENTID) {
            this.PARENTID = PARENTID;
        }

        public double getREGIONCODE() {
            return REGIONCODE;
        }

        public void setREGIONCODE(double REGIONCODE) {
            this.REGIONCODE = REGIONCODE;
        }

        public double getREGIONTYPE() {
            return REGIONTYPE;
        }

        public void setREGIONTYPE(double REGIONTYPE) {
            this.REGIONTYPE = REGIONTYPE;
        }

        public Object getBIGREGION() {
            return BIGREGION;
        }

        public void setBIGREGION(Object BIGREGION) {
            this.BIGREGION = BIGREGION;
        }

        public Object getBUILDERCODE() {
            return BUILDERCODE;
        }

        public void setBUILDERCODE(Object BUILDERCODE) {
            this.BUILDERCODE = BUILDERCODE;
        }

        public Object getCREATETIME() {
            return CREATETIME;
        }

        public void setCREATETIME(Object CREATETIME) {
            this.CREATETIME = CREATETIME;
        }

        public int getISDELETE() {
            return ISDELETE;
        }

        public void setISDELETE(int ISDELETE) {
            this.ISDELETE = ISDELETE;
        }

        public Object getGUID() {
            return GUID;
        }

        public void setGUID(Object GUID) {
            this.GUID = GUID;
        }

        public Object getGUIDPATH() {
            return GUIDPATH;
        }

        public void setGUIDPATH(Object GUIDPATH) {
            this.GUIDPATH = GUIDPATH;
        }

        public Object getPERCEPTIONFIELD() {
            return PERCEPTIONFIELD;
        }

        public void setPERCEPTIONFIELD(Object PERCEPTIONFIELD) {
            this.PERCEPTIONFIELD = PERCEPTIONFIELD;
        }

        public String getTIMESTAMPS() {
            return TIMESTAMPS;
        }

        public void setTIMESTAMPS(String TIMESTAMPS) {
            this.TIMESTAMPS = TIMESTAMPS;
        }
    }
}
