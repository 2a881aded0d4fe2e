/*
 * Request body: the constructor sets all four fields and there are no getters. The values leave
 * the object only when it is serialised for sending.
 */
package com.drarivia.yz365.bean;

import java.util.List;

/** Request of ClaimGroup: the earmarks of a bill to be grouped into claim tiers. */
public class ClaimGroupBean {
    private String Code;
    private int Type;
    private String BillId;
    private List<EarmarkInfoBean> Earmarks;

    public ClaimGroupBean(String code, int type, String billId, List<EarmarkInfoBean> earmarks) {
        this.Code = code;
        this.Type = type;
        this.BillId = billId;
        // The earmark list is stored by reference, so changes to it before sending show up in the
        // request.
        this.Earmarks = earmarks;
    }
}
