/*
 * Carries a list of play records plus a service token for whichever play-record interface the
 * caller passes in, so one class serves several record operations. The setter stores the caller's
 * list itself, so later changes to that list show up in the event.
 */
package com.huawei.hvi.request.api.cloudservice.event;

import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.constants.InterfaceEnum;
import com.huawei.hvi.request.api.base.validate.annotation.notnull.NotNullAnnotation;
import com.huawei.hvi.request.api.cloudservice.bean.PlayRecord;

import java.util.List;

/**
 * 播放记录增删改查
 *
 */
public class PlayRecordManageEvent extends HttpEvent {
    @NotNullAnnotation
    private List<PlayRecord> records;

    @NotNullAnnotation
    private String serviceToken;

    /**
     * 构造函数
     *
     * @param interfaceEnum 接口type
     */
    public PlayRecordManageEvent(InterfaceEnum interfaceEnum) {

        // The caller picks the InterfaceEnum; there is no default, and serviceToken is not
        // pre-filled.
        super(interfaceEnum);
    }

    /**
     * getRecords
     *
     * @return records
     */
    public List<PlayRecord> getRecords() {
        return records;
    }

    /**
     * setRecords
     *
     * @param records records
     */
    public void setRecords(List<PlayRecord> records) {
        this.records = records;
    }

    public String getServiceToken() {
        return serviceToken;
    }

    public void setServiceToken(String serviceToken) {
        this.serviceToken = serviceToken;
    }
}
