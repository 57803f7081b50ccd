/*
 * Request event for claiming rewards for several tasks at once, bound to
 * InterfaceEnum.BATCH_OBTAIN_RIGHTS. The int constructor only presets taskCatalog, and taskIds has
 * to be set separately with either constructor.
 */
package com.huawei.hvi.request.api.cloudservice.event;

import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.constants.InterfaceEnum;

import java.util.List;

/**
 * 批量领取权益请求类。
 *
 */
public class BatchObtainRightsEvent extends HttpEvent {
    /** 任务类型 */
    private int taskCatalog;

    /** 任务ID集合 */
    private List<String> taskIds;

    /**
     * Leaves taskCatalog at 0 until setTaskCatalog is called.
     */
    public BatchObtainRightsEvent() {
        super(InterfaceEnum.BATCH_OBTAIN_RIGHTS);
    }

    /**
     * 构造器
     *
     * @param taskCatalog 任务类型
     */
    public BatchObtainRightsEvent(int taskCatalog) {
        super(InterfaceEnum.BATCH_OBTAIN_RIGHTS);
        this.taskCatalog = taskCatalog;
    }

    public int getTaskCatalog() {
        return taskCatalog;
    }

    public void setTaskCatalog(int taskCatalog) {
        this.taskCatalog = taskCatalog;
    }

    public List<String> getTaskIds() {
        return taskIds;
    }

    /**
     * Stores the caller's list as given; a null or empty list is not rejected here.
     */
    public void setTaskIds(List<String> taskIds) {
        this.taskIds = taskIds;
    }
}
