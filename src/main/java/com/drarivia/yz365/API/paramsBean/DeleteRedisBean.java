package com.drarivia.yz365.API.paramsBean;

public class DeleteRedisBean {

    /**
     * 将任务归档的请求参数
     */


    String TaskId;
    String TaskType;//1:生猪咨询 2:拍照理赔 3:奶牛照片  4：奶牛挂标 13:监理延伸业务 14：防疫报案 15:和谐奶牛承保 16：奶牛理赔
    /**
     * TaskType is a String, so the numeric codes listed above are passed as text, for example "14"
     * rather than 14.
     */
    public DeleteRedisBean(String taskId, String taskType) {
        this.TaskId = taskId;
        this.TaskType = taskType;
    }
}
