/*
 * A read-only reply whose data is a list of boxed Integer values; a caller testing membership, for
 * example data.contains(3), must first check data for null.
 */
package com.drarivia.yz365.bean;

import java.util.List;

/** Reply of GetHarmlessTreatmentEarmarkPhotoConfig: insurance types that need earmark photos. */
public class ScanConfigBean {
    private boolean isError;
    private String message;
    private List<Integer> data;

    public boolean isIsError() {
        return isError;
    }

    public String getMessage() {
        return message;
    }

    public List<Integer> getData() {
        return data;
    }
}
