/*
 * Describes a play-record list query bound to InterfaceEnum.GET_PLAYRECORD_LIST. lastVersion and
 * serviceToken carry the not-null marker and must be set by the caller, since the constructor
 * fills nothing.
 */
package com.huawei.hvi.request.api.cloudservice.event;

import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.constants.InterfaceEnum;
import com.huawei.hvi.request.api.base.validate.annotation.notnull.NotNullAnnotation;

public class PlayRecordListEvent  extends HttpEvent{

    @NotNullAnnotation
    private String lastVersion;

    /**
     * Primitive, so it is 0 when never set rather than absent.
     */
    private int restrict;

    @NotNullAnnotation
    private String serviceToken;
    /**
     * 播放记录类别
     */
    private String category;

    /**
     * 构造函数
     */
    public PlayRecordListEvent() {
        // Only the interface is chosen here; category has no not-null marker and may be left null.
        super(InterfaceEnum.GET_PLAYRECORD_LIST);
    }

    public String getLastVersion() {
        return lastVersion;
    }

    public void setLastVersion(String lastVersion) {
        this.lastVersion = lastVersion;
    }

    public int getRestrict() {
        return restrict;
    }

    public void setRestrict(int restrict) {
        this.restrict = restrict;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategory(){
        return category;
    }

    public String getServiceToken() {
        return serviceToken;
    }

    public void setServiceToken(String serviceToken) {
        this.serviceToken = serviceToken;
    }
}
