/*
 * Holds one stored record keyed by a Long id, with an earmark string, a photos string, three
 * Boolean flags and an Integer month age; AbleSowDaoHelper writes these objects through
 * AbleSowBeanDao and looks them up by earmark.
 */
package com.drarivia.yz365.db;

public class AbleSowBean {

    /**
     * Boxed so it can stay null; AbleSowDaoHelper.nextId skips records whose id is null when it
     * searches for the highest id.
     */
    private Long id;
    private String earmark;
    private String photos;
    /**
     * The three flags and MonthAge are boxed types, so a bean built with the no-argument or
     * id-only constructor leaves them null rather than false or 0, and callers that unbox them
     * must check first.
     */
    private Boolean isChanged;
    private Boolean isCommit;
    private Boolean isBaosun;
    private Integer MonthAge;

    public AbleSowBean() {
    }

    /**
     * Sets only the id; every other field stays null.
     */
    public AbleSowBean(Long id) {
        this.id = id;
    }

    public AbleSowBean(Long id, String earmark, String photos, Boolean isChanged, Boolean isCommit, Boolean isBaosun, Integer MonthAge) {
        this.id = id;
        this.earmark = earmark;
        this.photos = photos;
        this.isChanged = isChanged;
        this.isCommit = isCommit;
        this.isBaosun = isBaosun;
        this.MonthAge = MonthAge;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getEarmark() {
        return earmark;
    }

    public void setEarmark(String earmark) {
        this.earmark = earmark;
    }

    public String getPhotos() {
        return photos;
    }

    public void setPhotos(String photos) {
        this.photos = photos;
    }

    public Boolean getIsChanged() {
        return isChanged;
    }

    public void setIsChanged(Boolean isChanged) {
        this.isChanged = isChanged;
    }

    public Boolean getIsCommit() {
        return isCommit;
    }

    public void setIsCommit(Boolean isCommit) {
        this.isCommit = isCommit;
    }

    public Boolean getIsBaosun() {
        return isBaosun;
    }

    public void setIsBaosun(Boolean isBaosun) {
        this.isBaosun = isBaosun;
    }

    public Integer getMonthAge() {
        return MonthAge;
    }

    public void setMonthAge(Integer MonthAge) {
        this.MonthAge = MonthAge;
    }

}
