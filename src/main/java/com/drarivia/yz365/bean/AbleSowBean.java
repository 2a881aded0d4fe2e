/*
 * Carries one record's id, a marker string, two image lists and four int status flags, all set and
 * read through plain accessors with no checks between them.
 */
package com.drarivia.yz365.bean;

import java.util.List;

public class AbleSowBean {
    private int id;

    /**
     * The four flags are ints rather than booleans, so any int value can be stored, and a new
     * instance starts with all four at 0.
     */
    private int isChanged;

    private int isSave;
    private int isUpdate;
    private int isCommit;

    private String marknum; //受保母编号
    private List<String> piclist;//界面显示所用图片列表
    /**
     * Nothing ties path to piclist: the two lists are set separately and may differ in length or
     * be null.
     */
    private List<String> path;  //图片保存路径

    public int getIsChanged() {
        return isChanged;
    }

    public void setIsChanged(int isChanged) {
        this.isChanged = isChanged;
    }

    public int getIsSave() {
        return isSave;
    }
    public int getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(int isUpdate) {
        this.isUpdate = isUpdate;
    }
    public void setIsSave(int isSave) {
        this.isSave = isSave;
    }

    public int getIsCommit() {
        return isCommit;
    }

    public void setIsCommit(int isCommit) {
        this.isCommit = isCommit;
    }
    /**
     * Getters and setters pass list references straight through, so a caller that changes a
     * returned list changes the one held here.
     */
    public List<String> getPath() {
        return path;
    }

    public void setPath(List<String> path) {
        this.path = path;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMarknum() {
        return marknum;
    }

    public void setMarknum(String marknum) {
        this.marknum = marknum;
    }

    public List<String> getPiclist() {
        return piclist;
    }

    public void setPiclist(List<String> piclist) {
        this.piclist = piclist;
    }

    @Override
    public String toString() {
        return "AbleSowBean{" +
                "id=" + id +
                ", isSave=" + isSave +
                ", isUpdate=" + isUpdate +
                ", isCommit=" + isCommit +
                ", marknum='" + marknum + '\'' +
                ", piclist=" + piclist +
                ", path=" + path +
                '}';
    }
}
