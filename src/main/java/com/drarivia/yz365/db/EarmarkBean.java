/*
 * Holds one earmark record for a task: the stage value, a payment flag, the earmark, height and
 * weight as strings, a date string and an int lengthLevel. DBUtils.saveEarmarkFroDB builds it with
 * the id-less constructor and DBManager stores, queries and deletes it, filtering on TaskId, IsPay
 * and earmark. It is Serializable with a fixed serialVersionUID, so renaming, retyping or removing
 * fields changes what older serialized copies can be read back into.
 */
package com.drarivia.yz365.db;

import java.io.Serializable;

public class EarmarkBean implements Serializable {
    static final long serialVersionUID = 42L;

    /**
     * Left null by the id-less constructor that DBUtils uses.
     */
    private Long id;
    /**
     * These fields are package-private, so code in com.drarivia.yz365.db can read and write them
     * directly without the getters.
     */
    String TaskId;//任务号
    Integer Oper;//1：承保阶段照片 4：查勘阶段照片
    Integer IsPay;//是否缴费 ：1:是，0：否
    String earmark;//耳标
    String heigh;//身高
    String weight;//体重
    String date;//日期时间
    /**
     * A primitive int, so it is 0 rather than null when not set, unlike the boxed Oper and IsPay.
     */
    int lengthLevel;

    public EarmarkBean(Long id, String TaskId, Integer Oper, Integer IsPay,
                       String earmark, String heigh, String weight, String date,
                       int lengthLevel) {
        this.id = id;
        this.TaskId = TaskId;
        this.Oper = Oper;
        this.IsPay = IsPay;
        this.earmark = earmark;
        this.heigh = heigh;
        this.weight = weight;
        this.date = date;
        this.lengthLevel = lengthLevel;
    }

    /**
     * Leaves id null; DBUtils passes 0 for IsPay and for lengthLevel when its shorter overload is
     * used.
     */
    public EarmarkBean(String TaskId, Integer Oper, Integer IsPay, String earmark,
                       String heigh, String weight, String date, int lengthLevel) {
        this.TaskId = TaskId;
        this.Oper = Oper;
        this.IsPay = IsPay;
        this.earmark = earmark;
        this.heigh = heigh;
        this.weight = weight;
        this.date = date;
        this.lengthLevel = lengthLevel;
    }

    public EarmarkBean() {

    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTaskId() {
        return this.TaskId;
    }

    public void setTaskId(String TaskId) {
        this.TaskId = TaskId;
    }

    public Integer getOper() {
        return this.Oper;
    }

    public void setOper(Integer Oper) {
        this.Oper = Oper;
    }

    public Integer getIsPay() {
        return this.IsPay;
    }

    public void setIsPay(Integer IsPay) {
        this.IsPay = IsPay;
    }

    public String getEarmark() {
        return this.earmark;
    }

    public void setEarmark(String earmark) {
        this.earmark = earmark;
    }

    public String getHeigh() {
        return this.heigh;
    }

    public void setHeigh(String heigh) {
        this.heigh = heigh;
    }

    public String getWeight() {
        return this.weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getDate() {
        return this.date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getLengthLevel() {
        return this.lengthLevel;
    }

    public void setLengthLevel(int lengthLevel) {
        this.lengthLevel = lengthLevel;
    }


}
