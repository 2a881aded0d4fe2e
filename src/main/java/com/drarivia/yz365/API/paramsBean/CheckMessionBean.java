/*
 * Wraps a task id, task type, token and a Content object typed as Object; Gson serializes Content
 * by its runtime type.
 */
package com.drarivia.yz365.API.paramsBean;

public class CheckMessionBean{

    public CheckMessionBean(String taskId, int taskType, String tokenId, Object content) {
        super();
        this.TaskId = taskId;
        this.TaskType = taskType;
        this.TokenId = tokenId;
        this.Content = content;
    }

    /**
     * TaskId : 任务ID
     * TaskType : 任务类型
     * TokenId : 安全令牌
     * Content : 具体的请求对象
     */

    String TaskId;
    int TaskType;
    String TokenId;
    private Object Content;


}
