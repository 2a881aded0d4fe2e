/*
 * A Serializable record of one notification message: a notification id, an additional message id,
 * a title, alert text, level, type, content, redirect URL, a read flag and a time. The only
 * constructor takes all ten values, and each field has a plain getter and setter with no checks.
 * The level, type, URL and time are kept as free text and are never parsed here.
 */
package com.drarivia.yz365.bean;

import java.io.Serializable;

/**
 * There is no no-argument constructor, so every instance created in code must supply all ten
 * values. Java deserialization can still build one, because Object is the first non-serializable
 * superclass.
 */
public class MessageBean implements Serializable {

    private int NOTIFICATION_ID;
    private int additionalMsgID;
    private String NOTIFICATION_CONTENT_TITLE;
    private String ALERT;
    private String additionalMsgLevel;
    private String additionalMsgType;
    private String additionalMsgContent;
    private String additionalRedirectUrl;
    /**
     * isRead is an int, not a boolean. Nothing here limits it to 0 or 1, so readers should not
     * assume only two values.
     */
    private int isRead;
    private String time;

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

    /**
     * The argument order is the two int ids, then the six strings, then isRead, then time.
     * Swapping any two adjacent strings compiles without error but stores them in the wrong
     * fields.
     */
    public MessageBean(int NOTIFICATION_ID, int additionalMsgID, String NOTIFICATION_CONTENT_TITLE, String ALERT, String additionalMsgLevel, String additionalMsgType, String additionalMsgContent, String additionalRedirectUrl, int isRead, String time) {
        this.NOTIFICATION_ID = NOTIFICATION_ID;
        this.additionalMsgID = additionalMsgID;
        this.NOTIFICATION_CONTENT_TITLE = NOTIFICATION_CONTENT_TITLE;
        this.ALERT = ALERT;
        this.additionalMsgLevel = additionalMsgLevel;
        this.additionalMsgType = additionalMsgType;
        this.additionalMsgContent = additionalMsgContent;
        this.additionalRedirectUrl = additionalRedirectUrl;
        this.isRead = isRead;
        this.time = time;
    }
}
