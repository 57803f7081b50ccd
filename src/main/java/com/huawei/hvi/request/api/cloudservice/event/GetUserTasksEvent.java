package com.huawei.hvi.request.api.cloudservice.event;

import com.huawei.hvi.ability.component.http.accessor.constants.InterfaceEnum;
import com.huawei.hvi.ability.component.http.accessor.HttpEvent;

/**
 * Event of get user tasks<br>
 * 获取用户任务事件
 *
 */
public class GetUserTasksEvent extends HttpEvent {
    /**
     * task catalog
     * 任务目录
     */
    private int taskCatalog;

    /**
     * query type
     * 查询类型
     */
    private int queryType;

    /**
     * Event of get user tasks<br>
     * 获取用户任务事件
     */
    public GetUserTasksEvent() {
        super(InterfaceEnum.GET_USER_TASKS);

        // Repeats the int default of 0 so that both constructors set queryType explicitly.
        queryType = 0;
    }

    /**
     * Event of get user tasks<br>
     * 获取用户任务事件
     *
     * @param queryType query type
     */
    public GetUserTasksEvent(int queryType) {
        // Calls super directly rather than this(). Any setup added to the no-arg constructor must
        // be repeated here.
        super(InterfaceEnum.GET_USER_TASKS);
        this.queryType = queryType;
    }

    /**
     * get task catalog
     * 获取任务目录
     *
     * @return task catalog
     */
    public int getTaskCatalog() {
        return taskCatalog;
    }

    /**
     * set task catalog
     * 设置任务目录
     *
     * @param taskCatalog task catalog
     */
    public void setTaskCatalog(int taskCatalog) {
        // Defaults to 0 when never set.
        this.taskCatalog = taskCatalog;
    }

    /**
     * get query type
     * 获取查询类型
     *
     * @return query type
     */
    public int getQueryType() {
        return queryType;
    }

    /**
     * set query type
     * 设置查询类型
     *
     * @param queryType query type
     */
    public void setQueryType(int queryType) {
        // Stored without a range check.
        this.queryType = queryType;
    }
}
