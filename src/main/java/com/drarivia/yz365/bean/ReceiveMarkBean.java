package com.drarivia.yz365.bean;

/** A bill and its earmarks read at a collection point: the same reply as TreatPlantBean. */
public class ReceiveMarkBean extends TreatPlantBean {
}
