package com.drarivia.yz365.event;

/**
 * Holds a list item's title, position, remark and total, all set once by the constructor and read
 * only through getters.
 */
public class ListItemInfo {
    private String title;
    private int position;
    private String remark;
    private int total;

    public ListItemInfo(String title, int position, String remark, int total) {
        this.title = title;
        this.position = position;
        this.remark = remark;
        this.total = total;
    }

    public int getTotal() {
        return total;
    }

    public String getTitle() {
        return title;
    }

    public int getPosition() {
        return position;
    }

    public String getRemark() {
        return remark;
    }
}
