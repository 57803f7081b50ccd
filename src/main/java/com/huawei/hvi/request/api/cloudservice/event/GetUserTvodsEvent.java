/*
 * Carries the request for the user's single-purchase rights. Unlike the catalog events it holds
 * the account's service token, which the constructor reads from AppContext. The query is paged by
 * page number and page size, and the four int fields stay 0 until set.
 */
package com.huawei.hvi.request.api.cloudservice.event;

import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.constants.InterfaceEnum;
import com.huawei.hvi.request.api.AppContext;
import com.huawei.hvi.request.api.base.validate.annotation.notnull.NotNullAnnotation;

/**
 * 查询用户单点权益事件; the account's service token is taken when the event is built.
 */
public class GetUserTvodsEvent extends HttpEvent {
    /**
     * 账号令牌
     */
    @NotNullAnnotation
    private String serviceToken;

    /**
     * 查询方式
     */
    private int queryMode;

    /**
     * 权益类型
     */
    private int rightType;

    /**
     * 页码
     */
    private int pageNo;

    /**
     * 每页个数
     */
    private int pageSize;

    /**
     * 构造
     */
    public GetUserTvodsEvent() {
        super(InterfaceEnum.GET_USER_T_VODS);
        // The token is read once, here; the field keeps this value even if AppContext's token
        // changes later, unless setServiceToken replaces it.
        serviceToken = AppContext.getInstance().getServiceToken();
    }

    public String getServiceToken() {
        return serviceToken;
    }

    public void setServiceToken(String serviceToken) {
        this.serviceToken = serviceToken;
    }

    public int getQueryMode() {
        return queryMode;
    }

    public void setQueryMode(int queryMode) {
        this.queryMode = queryMode;
    }

    public int getRightType() {
        return rightType;
    }

    public void setRightType(int rightType) {
        this.rightType = rightType;
    }

    public int getPageNo() {
        return pageNo;
    }

    /**
     * This event pages by page number, not by offset as the album and column events do; an unset
     * value stays 0.
     */
    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
