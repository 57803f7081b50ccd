package com.huawei.hvi.request.api.cloudservice.event;

import com.huawei.hvi.ability.component.http.accessor.constants.InterfaceEnum;
import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.request.api.AppContext;
import com.huawei.hvi.request.api.base.validate.annotation.notnull.NotNullAnnotation;

/**
 * Event of get user tvod right<br>
 * 获取用户单片权益事件
 *
 */
public class GetUserTvodRightEvent extends HttpEvent {
    /**
     * sp id
     * SpId
     */
    @NotNullAnnotation
    private String spId;

    /**
     * sp tvod id
     * SP点播片ID
     */
    @NotNullAnnotation
    private String spVodId;

    /**
     * resource code
     * 资源编码
     */
    private String resourceCode;

    /**
     * service token
     * 业务标识
     */
    @NotNullAnnotation
    private String serviceToken;

    /**
     * Event of get user tvod right<br>
     * 获取用户单片权益事件
     */
    public GetUserTvodRightEvent() {
        // The token is read once at construction. spId and spVodId carry NotNullAnnotation and
        // must be set by the caller. resourceCode is optional.
        super(InterfaceEnum.GET_USER_T_VOD_RIGHT);
        //Initialize the authentication
        serviceToken = AppContext.getInstance().getServiceToken();
    }

    /**
     * get sp id
     * 获取sp id
     *
     * @return sp id
     */
    public String getSpId() {
        return spId;
    }

    /**
     * set sp id
     * 设置sp id
     *
     * @param spId sp id
     */
    public void setSpId(String spId) {
        // Required. Only null is covered by the annotation, so an empty string is stored as given.
        this.spId = spId;
    }

    /**
     * get sp tvod id
     * 获取sp tvod id
     *
     * @return sp videoid
     */
    public String getSpVodId() {
        return spVodId;
    }

    /**
     * set sp tvod id
     * 设置sp tvod id
     *
     * @param spVodId sp videoid
     */
    public void setSpVodId(String spVodId) {
        // Required, like spId.
        this.spVodId = spVodId;
    }

    /**
     * get resource code
     * 获取资源编码
     *
     * @return resource code
     */
    public String getResourceCode() {
        return resourceCode;
    }

    /**
     * set resource code
     * 设置资源编码
     *
     * @param resourceCode resource code
     */
    public void setResourceCode(String resourceCode) {
        // Optional, and it may stay null.
        this.resourceCode = resourceCode;
    }

    /**
     * get service token
     * 获取业务标识
     *
     * @return service token
     */
    public String getServiceToken() {
        return serviceToken;
    }

    /**
     * set service token
     * 设置业务标识
     *
     * @param serviceToken service token
     */
    public void setServiceToken(String serviceToken) {
        this.serviceToken = serviceToken;
    }
}
