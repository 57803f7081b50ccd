package com.huawei.hvi.request.api.cloudservice.event;

import com.huawei.hvi.ability.component.http.accessor.constants.InterfaceEnum;
import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.request.api.AppContext;
import com.huawei.hvi.request.api.base.validate.annotation.notnull.NotNullAnnotation;
import com.huawei.hvi.request.api.cloudservice.bean.CommonAttrReq;

import java.util.List;

/**
 * get common Attribute Request Event
 * 获取通用属性请求事件
 *
 */
public class GetCommonAttrsEvent extends HttpEvent {
    /**
     * query mode for 1 as program ID
     * 查询模式分别为1节目ID
     */
    public static final int BASE_OBJECT_ID = 1;

    /**
     * query mode for 2 as program type
     * 查询模式分别为2节目类型
     */
    public static final int BASE_OBJECT_TYPE = 2;

    /**
     * query mode
     * 查询模式
     */
    private int queryMode = BASE_OBJECT_ID;

    /**
     * Program category
     * 节目类别
     */
    private int catalog;

    /**
     * common attribute request body
     * 通用属性请求体
     */
    @NotNullAnnotation
    private List<CommonAttrReq> commonAttrReqs;

    /**
     * service token to invoke interface
     * 调用鉴定标识
     */
    @NotNullAnnotation
    private String serviceToken;

    /**
     * constructed function
     * 构造函数
     */
    public GetCommonAttrsEvent() {
        // queryMode starts as BASE_OBJECT_ID (1) and catalog starts as 0.
        super(InterfaceEnum.GET_COMMON_ATTRS);
        // Reads the token once at construction. A later token change in AppContext is not seen
        // unless setServiceToken is called.
        serviceToken = AppContext.getInstance().getServiceToken();
    }

    /**
     * get catalog
     * 获取目录
     *
     * @return catalog
     */
    public int getCatalog() {
        return catalog;
    }

    /**
     * set catalog
     * 设置目录
     *
     * @param catalog catalog
     */
    public void setCatalog(int catalog) {
        // Defaults to 0 when never set.
        this.catalog = catalog;
    }

    /**
     * get listing common properties request
     * 获取通用属性请求的列表
     *
     * @return list of common Attribute Request
     */
    public List<CommonAttrReq> getCommonAttrReqs() {
        return commonAttrReqs;
    }

    /**
     * Set common Attribute List
     * 设置通用属性列表
     *
     * @param reqs list of common attribute requests
     */
    public void setCommonAttrReqs(List<CommonAttrReq> reqs) {
        // The list is stored as given, not copied, so later edits by the caller show up in the
        // request. It is required by NotNullAnnotation.
        this.commonAttrReqs = reqs;
    }

    /**
     * get service token to invoke interface
     * 获取调用标识
     *
     * @return service token
     */
    public String getServiceToken() {
        return serviceToken;
    }

    /**
     * set service token to invoke interface
     * 设置调用标识
     *
     * @param serviceToken service token
     */
    public void setServiceToken(String serviceToken) {
        this.serviceToken = serviceToken;
    }

    /**
     * get query mode
     * 获取查询模式
     *
     * @return query mode
     */
    public int getQueryMode() {
        return queryMode;
    }

    /**
     * Set query mode
     * 设置查询模式
     *
     * @param queryMode query mode
     */
    public void setQueryMode(int queryMode) {
        // Expected to be BASE_OBJECT_ID (1) or BASE_OBJECT_TYPE (2). Other values are not checked.
        this.queryMode = queryMode;
    }
}
