/*
 * A read-only reply whose data wraps a list of rows. Reaching a row takes getData().getRows(), and
 * either step may return null. Each row carries a registration id, a farm, an animal type, a
 * collection date and a quantity.
 */
package com.drarivia.yz365.bean;

import java.util.List;

/** Reply of GetReceiveTableOnVehicle20200513: bills on a vehicle. */
public class NewCollectionManyBean {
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
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {
            private String RegistrID;
            private String FarmName;
            private String AnimalType;
            /**
             * Held as a double, so fractional quantities such as 2.5 are kept; it reads 0.0 when
             * never filled, which cannot be told apart from a real zero.
             */
            private double DisposeQTY;
            private String CollectionDate;

            public String getRegistrID() {
                return RegistrID;
            }

            public String getFarmName() {
                return FarmName;
            }

            public String getAnimalType() {
                return AnimalType;
            }

            public double getDisposeQTY() {
                return DisposeQTY;
            }

            public String getCollectionDate() {
                return CollectionDate;
            }
        }
    }
}
