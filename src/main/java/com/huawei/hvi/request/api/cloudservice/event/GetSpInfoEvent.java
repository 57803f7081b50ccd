package com.huawei.hvi.request.api.cloudservice.event;

import com.huawei.hvi.ability.component.http.accessor.constants.InterfaceEnum;
import com.huawei.hvi.ability.component.http.accessor.HttpEvent;

/**
 * Event of get Sp info<br>
 * 获取SP信息事件
 *
 */
public class GetSpInfoEvent extends HttpEvent {
    /**
     * SP Id
     * SP ID
     */
    private int spId;

    /**
     * Event of get sp info<br>
     * 获取SP信息事件
     */
    public GetSpInfoEvent() {
        // spId is a primitive int. If it is never set, 0 is sent, and there is no validation
        // annotation.
        super(InterfaceEnum.GET_SPINFO);
    }

    /**
     * get sp id
     * 获取sp id
     *
     * @return sp id
     */
    public int getSpId() {
        return spId;
    }

    /**
     * set sp id
     * 设置sp id
     *
     * @param spId Sp Id
     */
    public void setSpId(int spId) {
        this.spId = spId;
    }
}
