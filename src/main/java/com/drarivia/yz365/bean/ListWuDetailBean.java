/*
 * Pairs one date string with the rows filed under it; both fields can be changed through setters,
 * so a caller can fill the groups one by one.
 */
package com.drarivia.yz365.bean;

import com.drarivia.yz365.API.resultBean.WuDetailBean;
import java.util.List;

/** Disposal rows grouped under one date. */
public class ListWuDetailBean {
    private String date;
    private List<WuDetailBean> list;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<WuDetailBean> getList() {
        return list;
    }

    public void setList(List<WuDetailBean> list) {
        this.list = list;
    }
}
