/*
 * Request event with no parameters of its own; constructing it binds it to the
 * InterfaceEnum.GET_COLUMNS interface through HttpEvent.
 */
package com.huawei.hvi.request.api.cloudservice.event;

import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.constants.InterfaceEnum;

/**
 * 获取栏目事件
 *
 */
public class GetColumnsEvent extends HttpEvent {

    /**
     * 构造方法
     */
    public GetColumnsEvent() {
        super(InterfaceEnum.GET_COLUMNS);
    }
}
