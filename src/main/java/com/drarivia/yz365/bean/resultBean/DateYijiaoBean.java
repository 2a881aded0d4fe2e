/*
 * Pairs a date string with a list of rows of the nested type YiJiaoJiLuBean.DataBean.RowsBean, as
 * a plain holder with getters and setters and no logic.
 */
package com.drarivia.yz365.bean.resultBean;

import java.util.List;

public class DateYijiaoBean {
    String dateTime;
    List<YiJiaoJiLuBean.DataBean.RowsBean> list;

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public List<YiJiaoJiLuBean.DataBean.RowsBean> getList() {
        return list;
    }

    public void setList(List<YiJiaoJiLuBean.DataBean.RowsBean> list) {
        this.list = list;
    }
}
