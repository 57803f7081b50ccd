package com.huawei.hvi.request.api.cloudservice.event;

import com.huawei.hvi.ability.component.http.accessor.constants.InterfaceEnum;
import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.request.api.base.validate.annotation.notnull.NotNullAnnotation;

/**
 * Event of get collections<br>
 * 拉取云端收藏事件
 *
 */
public class GetCollectionsEvent extends HttpEvent {
    /**
     * the last version client synced
     * 客户端上次同步的版本
     */
    @NotNullAnnotation
    private String lastVersion;

    /**
     * service type
     * 服务类型
     */
    private String category;

    /**
     * service token to invoke interface
     * 调用接口的鉴定标识
     */
    @NotNullAnnotation
    private String serviceToken;

    /**
     * constructed function
     * 构造函数
     */
    public GetCollectionsEvent() {
        // Unlike several sibling events, nothing is prefilled here. Both lastVersion and
        // serviceToken carry NotNullAnnotation and must be set by the caller.
        super(InterfaceEnum.GET_COLLECTIONS);
    }

    /**
     * get last version
     * 获取版本
     *
     * @return last version
     */
    public String getLastVersion() {
        return lastVersion;
    }

    /**
     * set last version
     * 设置版本
     *
     * @param lastVersion last version
     */
    public void setLastVersion(String lastVersion) {
        // Required. This is the version the client last synced.
        this.lastVersion = lastVersion;
    }

    /**
     * get category
     * 获取目录
     *
     * @return category
     */
    public String getCategory() {
        return category;
    }

    /**
     * set category
     * 设置目录
     *
     * @param category category
     */
    public void setCategory(String category) {
        // Optional. It has no NotNullAnnotation and may stay null.
        this.category = category;
    }

    /**
     * get service token to invoke interface
     * 获取调用接口的鉴定标识
     *
     * @return service token
     */
    public String getServiceToken() {
        return serviceToken;
    }

    /**
     * set service token to invoke interface
     * 设置调用接口的鉴定标识
     *
     * @param serviceToken service token
     */
    public void setServiceToken(String serviceToken) {
        this.serviceToken = serviceToken;
    }
}
