/*
 * A write-only request object: every field has a setter and none has a getter, so the caller
 * builds it and only whatever serializes it reads it back. The photos and each signature are
 * single strings, and the earmark images are a list of number and images pairs.
 */
package com.drarivia.yz365.bean;

import java.util.List;

/** Request of OpreaImg: scene photos, signatures and earmark photos of a bill. */
public class UnCheckBean {
    private String BillId;
    private String PHOTOS;
    private String SENDERMANSIGN;
    private String INSURANCESIGN;
    private String FANGYISIGN;
    private String COLLECTIONSIGN;
    private String DISPOSEMANSIGN;
    private List<EarmarkImage> EarmarkImages;

    public void setBillId(String BillId) {
        this.BillId = BillId;
    }

    public void setPHOTOS(String PHOTOS) {
        this.PHOTOS = PHOTOS;
    }

    public void setSENDERMANSIGN(String SENDERMANSIGN) {
        this.SENDERMANSIGN = SENDERMANSIGN;
    }

    public void setINSURANCESIGN(String INSURANCESIGN) {
        this.INSURANCESIGN = INSURANCESIGN;
    }

    public void setFANGYISIGN(String FANGYISIGN) {
        this.FANGYISIGN = FANGYISIGN;
    }

    public void setCOLLECTIONSIGN(String COLLECTIONSIGN) {
        this.COLLECTIONSIGN = COLLECTIONSIGN;
    }

    public void setDISPOSEMANSIGN(String DISPOSEMANSIGN) {
        this.DISPOSEMANSIGN = DISPOSEMANSIGN;
    }

    public void setEarmarkImages(List<EarmarkImage> EarmarkImages) {
        this.EarmarkImages = EarmarkImages;
    }

    public static class EarmarkImage {
        /**
         * EARMARKNUMBER is a long, so an earmark number held as text must be parsed first, and a
         * value wider than 64 bits would not fit.
         */
        private long EARMARKNUMBER;
        private String Images;

        public void setEARMARKNUMBER(long EARMARKNUMBER) {
            this.EARMARKNUMBER = EARMARKNUMBER;
        }

        public void setImages(String Images) {
            this.Images = Images;
        }
    }
}
