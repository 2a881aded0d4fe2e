/*
 * The data holds a list of groups, each with a name, an int quantity and a double amount, plus two
 * totals. Nothing here computes the totals from the groups; they are separate fields and are
 * returned exactly as received.
 */
package com.drarivia.yz365.bean;

import java.util.List;

/** Reply of ClaimGroup: claim tiers and totals. */
public class TongjiBean {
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
        private List<GroupBean> ClaimGroup;
        /**
         * For example, groups (3, 10.5) and (2, 4.0) would add up to totals of 5 and 14.5 only if
         * the reply is consistent; this class never checks that.
         */
        private int TotalClaimQuantity;
        private double TotalClaimAmount;

        public List<GroupBean> getClaimGroup() {
            return ClaimGroup;
        }

        public int getTotalClaimQuantity() {
            return TotalClaimQuantity;
        }

        public double getTotalClaimAmount() {
            return TotalClaimAmount;
        }

        public static class GroupBean {
            private String Name;
            private int Quantity;
            private double Amount;

            public String getName() {
                return Name;
            }

            public int getQuantity() {
                return Quantity;
            }

            public double getAmount() {
                return Amount;
            }
        }
    }
}
