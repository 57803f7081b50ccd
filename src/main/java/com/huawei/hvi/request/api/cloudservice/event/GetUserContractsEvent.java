package com.huawei.hvi.request.api.cloudservice.event;

import com.huawei.hvi.ability.component.http.accessor.constants.InterfaceEnum;
import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.request.api.AppContext;
import com.huawei.hvi.request.api.base.validate.annotation.notnull.NotNullAnnotation;

/**
 * Event of get user contracts<br>
 * 获取用户已订购产品事件
 *
 */
public class GetUserContractsEvent extends HttpEvent {
    /**
     * query mode the value is 2 packageid
     * 查询方式，取值为2 packageid
     */
    public static final int QUERY_MODE_PACKAGEID = 2;

    /**
     * query mode
     * 查询方式
     */
    private Integer queryMode;

    /**
     * product package id
     * 产品包id
     */
    private String packageId;

    /**
     * service token
     * 业务标识
     */
    @NotNullAnnotation
    private String serviceToken;

    /**
     * Event of get user contracts<br>
     * 获取用户已订购产品事件
     */
    public GetUserContractsEvent() {
        // The token is read once at construction. queryMode stays null until set, and packageId
        // stays null.
        super(InterfaceEnum.GET_USER_CONTRACTS);
        //Initialize the authentication
        serviceToken = AppContext.getInstance().getServiceToken();
    }

    /**
     * get service token
     * 获取业务标识
     *
     * @return serviceToken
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

    /**
     * get query mode
     * 获取查询模式
     *
     * @return query mode
     */
    public Integer getQueryMode() {
        // Null until set. The only constant defined here is QUERY_MODE_PACKAGEID (2).
        return queryMode;
    }

    /**
     * set query mode
     * 设置查询模式
     *
     * @param queryMode query mode
     */
    public void setQueryMode(Integer queryMode) {
        // Accepts null and values other than QUERY_MODE_PACKAGEID without a check.
        this.queryMode = queryMode;
    }

    /**
     * get package id
     * 获取包id
     *
     * @return package Id
     */
    public String getPackageId() {
        return packageId;
    }

    /**
     * set package id
     * 设置包id
     *
     * @param packageId package Id
     */
    public void setPackageId(String packageId) {
        // Pairs with QUERY_MODE_PACKAGEID and is not required on its own.
        this.packageId = packageId;
    }
}
