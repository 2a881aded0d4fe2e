/*
 * Pairs a date-time string with a list of CollectionMarkListBean.DataBean.RowsBean rows, grouping
 * those rows under one date. The list is stored and returned as given.
 */
package com.drarivia.yz365.bean;

import java.util.List;

public class YijiaoBean {

    String  dateTime;
    List<CollectionMarkListBean.DataBean.RowsBean> list;

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public List<CollectionMarkListBean.DataBean.RowsBean> getList() {
        return list;
    }

    public void setList(List<CollectionMarkListBean.DataBean.RowsBean> list) {
        this.list = list;
    }
}
