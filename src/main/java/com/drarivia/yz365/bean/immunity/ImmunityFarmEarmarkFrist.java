/*
 * A read-only holder of a policy id, a prompt and an int stockCount, which reads 0 both when unset
 * and when the stock is empty.
 */
package com.drarivia.yz365.bean.immunity;

/** Earmark stock of a farm (myModel of GetEarmarkStock). */
public class ImmunityFarmEarmarkFrist {
    private String policyId;
    private String prompt;
    private int stockCount;

    public String getPolicyId() {
        return policyId;
    }

    public String getPrompt() {
        return prompt;
    }

    public int getStockCount() {
        return stockCount;
    }
}
