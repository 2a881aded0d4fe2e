/*
 * Pairs a group label with the MaterialBean items filed under it; MediaQuery.groupByDate builds
 * one of these per date label.
 */
package com.drarivia.yz365.view.album.bean;

import java.util.List;

/**
 * 物料分组：组名及其子项
 */
public class MaterialGroup {
    private String name;
    private List<MaterialBean> items;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<MaterialBean> getItems() {
        return items;
    }

    public void setItems(List<MaterialBean> items) {
        this.items = items;
    }
}
