package com.drarivia.yz365.bean;

/** Vehicles of a collection organisation: the same reply as CollectCarBean. */
public class CollectionCarBean extends CollectCarBean {
}
