/*
 * Request event that reports task completion, bound to InterfaceEnum.GET_COMPLETE_TASK, carrying a
 * single task id, its task type and a completion count.
 */
package com.huawei.hvi.request.api.cloudservice.event;

import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.constants.InterfaceEnum;

public class CompleteTaskEvent extends HttpEvent {
    /** 单个任务ID */
    private String taskId;

    /** 任务类型 */
    private int taskCatalog;

    /** 完成的任务数 */
    private int completeCounts;

    /**
     * With this constructor, taskCatalog and completeCounts both start at 0 and taskId at null
     * until their setters run.
     */
    public CompleteTaskEvent() {
        super(InterfaceEnum.GET_COMPLETE_TASK);
    }

    /**
     * 构造器
     *
     * @param taskCatalog 任务类型
     */
    public CompleteTaskEvent(int taskCatalog) {
        // Binds to the same interface as the no-argument constructor; only taskCatalog is preset.
        super(InterfaceEnum.GET_COMPLETE_TASK);
        this.taskCatalog = taskCatalog;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public int getTaskCatalog() {
        return taskCatalog;
    }

    public void setTaskCatalog(int taskCatalog) {
        this.taskCatalog = taskCatalog;
    }

    public int getCompleteCounts() {
        return completeCounts;
    }

    public void setCompleteCounts(int completeCounts) {
        this.completeCounts = completeCounts;
    }
}
