/*
 * Holds one notification as plain fields: an int key, a server message id, title and alert texts,
 * server-supplied level, type, content and redirect strings, an int read marker and an
 * arrival-time string. It implements Serializable, so instances can travel through Java object
 * streams, and its accessors just read or write a field.
 */
package com.drarivia.yz365.bean;

import java.io.Serializable;

public class NotificationBean implements Serializable {
    /**
     * Both ids are ints, so each reads 0 before any setter runs.
     */
    private int NOTIFICATION_ID;// 唯一标识值
    private int additionalMsgID;// 服务端消息ID
    private String NOTIFICATION_CONTENT_TITLE;
    /**
     * Separate from the title; no code here derives one text from the other.
     */
    private String ALERT;
    private String additionalMsgLevel;// 服务端消息级别
    private String additionalMsgType;// 服务端消息类型
    private String additionalMsgContent;// 服务端消息内容
    private String additionalRedirectUrl;// 服务端消息重定向链接
    /**
     * An int rather than a boolean, so any integer is accepted; this class assigns no meaning to
     * particular values.
     */
    private int isRead;//是否已读
    /**
     * Stored as text with no parsing, so its format is whatever the setter was given.
     */
    private String time;//消息到达的时间

    public int getNOTIFICATION_ID() {
        return NOTIFICATION_ID;
    }

    public void setNOTIFICATION_ID(int NOTIFICATION_ID) {
        this.NOTIFICATION_ID = NOTIFICATION_ID;
    }

    public int getAdditionalMsgID() {
        return additionalMsgID;
    }

    public void setAdditionalMsgID(int additionalMsgID) {
        this.additionalMsgID = additionalMsgID;
    }

    public String getNOTIFICATION_CONTENT_TITLE() {
        return NOTIFICATION_CONTENT_TITLE;
    }

    public void setNOTIFICATION_CONTENT_TITLE(String NOTIFICATION_CONTENT_TITLE) {
        this.NOTIFICATION_CONTENT_TITLE = NOTIFICATION_CONTENT_TITLE;
    }

    public String getALERT() {
        return ALERT;
    }

    public void setALERT(String ALERT) {
        this.ALERT = ALERT;
    }

    public String getAdditionalMsgLevel() {
        return additionalMsgLevel;
    }

    public void setAdditionalMsgLevel(String additionalMsgLevel) {
        this.additionalMsgLevel = additionalMsgLevel;
    }

    public String getAdditionalMsgType() {
        return additionalMsgType;
    }

    public void setAdditionalMsgType(String additionalMsgType) {
        this.additionalMsgType = additionalMsgType;
    }

    public String getAdditionalMsgContent() {
        return additionalMsgContent;
    }

    public void setAdditionalMsgContent(String additionalMsgContent) {
        this.additionalMsgContent = additionalMsgContent;
    }

    public String getAdditionalRedirectUrl() {
        return additionalRedirectUrl;
    }

    public void setAdditionalRedirectUrl(String additionalRedirectUrl) {
        this.additionalRedirectUrl = additionalRedirectUrl;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
