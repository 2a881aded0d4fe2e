/*
 * A write-only filter of two strings set through setters; townIds is one string, so several town
 * ids must be combined into it before setting.
 */
package com.drarivia.yz365.bean.immunity;

/** Search filters sent in params of the immunity list requests. */
public class KVforSearchComm {
    private String status;
    private String townIds;

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTownIds(String townIds) {
        this.townIds = townIds;
    }
}
