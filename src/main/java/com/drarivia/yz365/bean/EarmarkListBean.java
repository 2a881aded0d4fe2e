package com.drarivia.yz365.bean;

/** Reply of QueryWhhUsableEarmarkByUseID; the body is not read. */
public class EarmarkListBean {
}
