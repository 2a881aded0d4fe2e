/*
 * Bundles a task id, two int type codes, a token, content and a first-check marker. All six are
 * supplied through the single constructor and can be edited afterwards through setters.
 */
package com.drarivia.yz365.bean;

public class AddTextConfigurationListBean {
    private String TaskId;
    private int TaskType;
    private int ResourceType;
    private String TokenId;
    private Object Content;  //一个字符串，一个对象两种情况
    /**
     * isFirstCheck is a String, not a boolean, so it holds whatever text callers pass.
     */
    private String isFirstCheck;

    /**
     * No no-argument constructor exists, so code building this object must supply all six values.
     */
    public AddTextConfigurationListBean(String taskId, int taskType, int resourceType, String tokenId, Object content, String isFirstCheck) {
        TaskId = taskId;
        TaskType = taskType;
        ResourceType = resourceType;
        TokenId = tokenId;
        Content = content;
        this.isFirstCheck = isFirstCheck;
    }

    public String getIsFirstCheck() {
        return isFirstCheck;
    }

    public void setIsFirstCheck(String isFirstCheck) {
        this.isFirstCheck = isFirstCheck;
    }

    /**
     * getContent returns the stored Object as is, so callers decide how to treat it by checking
     * its runtime type.
     */
    public Object getContent() {
        return Content;
    }

    public void setContent(Object content) {
        Content = content;
    }

    public String getTaskId() {
        return TaskId;
    }

    public void setTaskId(String taskId) {
        TaskId = taskId;
    }

    public int getTaskType() {
        return TaskType;
    }

    public void setTaskType(int taskType) {
        TaskType = taskType;
    }

    public int getResourceType() {
        return ResourceType;
    }

    public void setResourceType(int resourceType) {
        ResourceType = resourceType;
    }

    public String getTokenId() {
        return TokenId;
    }

    public void setTokenId(String tokenId) {
        TokenId = tokenId;
    }

    /**
     * Content is rendered through its own toString, or as null when unset.
     */
    @Override
    public String toString() {
        return "AddTextConfigurationListBean{" +
                "TaskId='" + TaskId + '\'' +
                ", TaskType=" + TaskType +
                ", ResourceType=" + ResourceType +
                ", TokenId='" + TokenId + '\'' +
                ", Content=" + Content +
                '}';
    }
}
