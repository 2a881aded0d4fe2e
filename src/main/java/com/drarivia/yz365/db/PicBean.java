/*
 * Serializable record of one picture or resource entry, holding task and token ids, type and
 * position codes, file names, a checksum, a date string, a status with a reason, and a unique key.
 * Three constructors fill different subsets of fields: the full one sets all eighteen, including
 * id, and the two shorter ones leave id null. Every value is a boxed or String type, so any of
 * them may be null, and the package-visible fields let code in the same package bypass the
 * setters.
 */
package com.drarivia.yz365.db;

import java.io.Serializable;

public class PicBean implements Serializable {
    /**
     * A fixed stream identifier keeps serialized objects readable across builds as long as this
     * value is not changed.
     */
    static final long serialVersionUID = 42L;
    /**
     * Boxed, so it stays null for objects made by the shorter constructors or the no-argument one.
     */
    private Long id;
    /**
     * Fields without a modifier are package-visible, so code in com.drarivia.yz365.db can read or
     * write them without the setters.
     */
    String TaskId;
    String TaskType;
    String TokenId;
    /**
     * The numeric codes are boxed Integers, so they can be null and unboxing an unset one into int
     * throws NullPointerException.
     */
    Integer ResourceType;
    Integer position;
    Integer Oper;
    Integer Source;
    String EarNumber;
    String BaseFileName;
    String srcName;
    String NetFileName;
    String Md5;
    /**
     * The date is kept as a string, and its format is neither checked nor parsed here.
     */
    String date;
    Integer status;
    Integer needCompression;
    String reason;
    String unique;
    /**
     * Sets every field, id included, in declaration order; this order differs from the shorter
     * constructors, where EarNumber follows Oper and Source is moved toward the end.
     */
    public PicBean(Long id, String TaskId, String TaskType, String TokenId, Integer ResourceType, Integer position, Integer Oper, Integer Source, String EarNumber,
                   String BaseFileName, String srcName, String NetFileName, String Md5, String date, Integer status, Integer needCompression, String reason, String unique) {
        this.id = id;
        this.TaskId = TaskId;
        this.TaskType = TaskType;
        this.TokenId = TokenId;
        this.ResourceType = ResourceType;
        this.position = position;
        this.Oper = Oper;
        this.Source = Source;
        this.EarNumber = EarNumber;
        this.BaseFileName = BaseFileName;
        this.srcName = srcName;
        this.NetFileName = NetFileName;
        this.Md5 = Md5;
        this.date = date;
        this.status = status;
        this.needCompression = needCompression;
        this.reason = reason;
        this.unique = unique;
    }

    /**
     * Takes sixteen arguments and leaves id and srcName null; Source and needCompression come
     * after unique, so passing values in field order would put them in the wrong slots.
     */
    public PicBean(String TaskId, String TaskType, String TokenId, Integer ResourceType, Integer position, Integer Oper,String EarNumber,
                   String BaseFileName, String NetFileName, String Md5, String date, Integer status, String reason, String unique,Integer Source,Integer needCompression) {

        this.TaskId = TaskId;
        this.TaskType = TaskType;
        this.TokenId = TokenId;
        this.ResourceType = ResourceType;
        this.position = position;
        this.Oper = Oper;
        // Source is assigned here even though it arrives near the end of the argument list.
        this.Source = Source;
        this.EarNumber = EarNumber;
        this.BaseFileName = BaseFileName;
        this.NetFileName = NetFileName;
        this.Md5 = Md5;
        this.date = date;
        this.status = status;
        this.reason = reason;
        this.unique = unique;
        this.needCompression = needCompression;
    }


    /**
     * Same as the sixteen-argument form but with srcName inserted between Source and
     * needCompression; the argument count alone selects between the two overloads.
     */
    public PicBean(String TaskId, String TaskType, String TokenId, Integer ResourceType, Integer position, Integer Oper,String EarNumber,
                   String BaseFileName, String NetFileName, String Md5, String date, Integer status, String reason, String unique,Integer Source,String srcName,Integer needCompression) {

        this.TaskId = TaskId;
        this.TaskType = TaskType;
        this.TokenId = TokenId;
        this.ResourceType = ResourceType;
        this.position = position;
        this.Oper = Oper;
        this.Source = Source;
        this.EarNumber = EarNumber;
        this.BaseFileName = BaseFileName;
        this.NetFileName = NetFileName;
        this.Md5 = Md5;
        this.date = date;
        this.status = status;
        this.reason = reason;
        this.unique = unique;

        // The only shorter constructor that fills srcName; the other leaves it null.
        this.srcName = srcName;
        this.needCompression = needCompression;
    }



    /**
     * Leaves all fields null, so code that unboxes getStatus, getPosition or other Integer getters
     * must set them first.
     */
    public PicBean() {
    }



    /**
     * Null unless the full constructor or setId supplied a value.
     */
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

    public String getTaskType() {
        return this.TaskType;
    }

    public void setTaskType(String TaskType) {
        this.TaskType = TaskType;
    }

    public String getTokenId() {
        return this.TokenId;
    }

    public void setTokenId(String TokenId) {
        this.TokenId = TokenId;
    }

    public Integer getResourceType() {
        return this.ResourceType;
    }

    public void setResourceType(Integer ResourceType) {
        this.ResourceType = ResourceType;
    }

    public Integer getPosition() {
        return this.position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public Integer getOper() {
        return this.Oper;
    }

    public void setOper(Integer Oper) {
        this.Oper = Oper;
    }

    /**
     * Returns Source, which the shorter constructors take from their later arguments rather than
     * from its field position.
     */
    public Integer getSource() {
        return this.Source;
    }

    public void setSource(Integer Source) {
        this.Source = Source;
    }

    public String getEarNumber() {
        return this.EarNumber;
    }

    public void setEarNumber(String EarNumber) {
        this.EarNumber = EarNumber;
    }

    public String getBaseFileName() {
        return this.BaseFileName;
    }

    public void setBaseFileName(String BaseFileName) {
        this.BaseFileName = BaseFileName;
    }

    public String getSrcName() {
        return this.srcName;
    }

    public void setSrcName(String srcName) {
        this.srcName = srcName;
    }

    public String getNetFileName() {
        return this.NetFileName;
    }

    public void setNetFileName(String NetFileName) {
        this.NetFileName = NetFileName;
    }

    public String getMd5() {
        return this.Md5;
    }

    public void setMd5(String Md5) {
        this.Md5 = Md5;
    }

    public String getDate() {
        return this.date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * May be null; read together with getReason, which holds free text set alongside it.
     */
    public Integer getStatus() {
        return this.status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Boxed Integer, not a boolean, so callers compare values and must handle null.
     */
    public Integer getNeedCompression() {
        return this.needCompression;
    }

    public void setNeedCompression(Integer needCompression) {
        this.needCompression = needCompression;
    }

    public String getReason() {
        return this.reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * Returns the unique string exactly as stored; nothing in this class enforces that it is
     * unique.
     */
    public String getUnique() {
        return this.unique;
    }

    public void setUnique(String unique) {
        this.unique = unique;
    }



}
