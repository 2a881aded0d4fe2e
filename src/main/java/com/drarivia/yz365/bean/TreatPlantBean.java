/*
 * A reply tree: the outer object holds an error flag, a message and one DataBean, which pairs a
 * single bill with a list of earmark rows. Only the earmark rows implement Serializable; the outer
 * class, DataBean and BillBean do not, so only the rows can go through Java serialization on their
 * own. There are no setters, and ReceiveMarkBean reuses this whole shape by extending the class.
 */
package com.drarivia.yz365.bean;

import java.io.Serializable;
import java.util.List;

/** A bill and its earmarks as read from the handover QR code. */
public class TreatPlantBean {
    private boolean isError;
    private String message;
    private DataBean data;

    public boolean isIsError() {
        return isError;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private BillBean bill;
        private List<EarmarksBean> earmarks;

        public BillBean getBill() {
            return bill;
        }

        public List<EarmarksBean> getEarmarks() {
            return earmarks;
        }

        public static class BillBean {
            private String billid;
            private String regionid;
            /**
             * qty is a double that reads 0.0 when unset; it need not equal the size of the earmark
             * list, since nothing here ties the two together.
             */
            private double qty;
            private String username;
            private String linkman;
            private String phone;
            private String datetime;

            public String getBillid() {
                return billid;
            }

            public String getRegionid() {
                return regionid;
            }

            public double getQty() {
                return qty;
            }

            public String getUsername() {
                return username;
            }

            public String getLinkman() {
                return linkman;
            }

            public String getPhone() {
                return phone;
            }

            public String getDatetime() {
                return datetime;
            }
        }

        public static class EarmarksBean implements Serializable {
            private String earmarkNumber;
            private double tc;
            private double zl;
            /**
             * pictures is one string per earmark; nothing here splits it into separate images.
             */
            private String pictures;

            public String getEarmarkNumber() {
                return earmarkNumber;
            }

            public double getTc() {
                return tc;
            }

            public double getZl() {
                return zl;
            }

            public String getPictures() {
                return pictures;
            }
        }
    }
}
