/*
 * Request parameters built in one of two forms, either unifiedCode with animal, or farmId,
 * policyId, animal and imAmount. Fields the chosen constructor does not set stay null or 0.
 */
package com.drarivia.yz365.bean.immunity;

public class RequestEarmarkStock {
    private String unifiedCode;

    private String farmId;

    private String policyId;

    private int animal;

    private int imAmount;

    public RequestEarmarkStock(String unifiedCode, int animal) {
        this.unifiedCode = unifiedCode;
        this.animal = animal;
    }

    public RequestEarmarkStock(String farmId, String policyId, int animal, int imAmount) {
        this.farmId = farmId;
        this.policyId = policyId;
        this.animal = animal;
        this.imAmount = imAmount;
    }
}
