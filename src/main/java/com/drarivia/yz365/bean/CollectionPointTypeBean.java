/*
 * No fields or methods at any level, so the nested classes can be named as types but hold no data.
 */
package com.drarivia.yz365.bean;

/** Collection point types; only the nested row type is used. */
public class CollectionPointTypeBean {

    public static class DataBean {

        public static class CollectionPointBean {
        }
    }
}
