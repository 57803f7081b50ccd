package com.huawei.hvi.request.api.cloudservice.event;

import com.huawei.hvi.ability.component.http.accessor.constants.InterfaceEnum;
import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.request.api.AppContext;
import com.huawei.hvi.request.api.base.validate.annotation.notnull.NotNullAnnotation;

import java.util.List;

/**
 * Event of get svod rights<br>
 * 获取用户所有包月产品事件
 *
 */
public class GetUserSvodRightsEvent extends HttpEvent {
    /**
     * query mode the value is 1 packageids
     * 查询方式，取值为1 packageids
     */
    public static final int QUERY_MODE_PACKAGEIDS = 1;

    /**
     * query mode the value is 2 classid
     * 查询方式，取值为2 classid
     */
    public static final int QUERY_MODE_CLASSID = 2;

    /**
     * query type
     * 查询方式
     */
    private int queryMode;

    /**
     * product package id
     * 产品包id
     */
    private List<String> packageIds;

    /**
     * class of product
     * 产品类别
     */
    private Integer classId;

    /**
     * service token
     * 业务标识
     */
    @NotNullAnnotation
    private String serviceToken;

    /**
     * Event of get svod rights<br>
     * 获取用户包月权益事件
     */
    public GetUserSvodRightsEvent() {
        // The token is read once at construction. queryMode defaults to 0, which matches neither
        // QUERY_MODE_PACKAGEIDS (1) nor QUERY_MODE_CLASSID (2).
        super(InterfaceEnum.GET_USER_S_VOD_RIGHTS);
        //Initialize the authentication
        serviceToken = AppContext.getInstance().getServiceToken();
    }

    /**
     * get query mode
     * 获取查询方式
     *
     * @return query mode
     */
    public int getQueryMode() {
        return queryMode;
    }

    /**
     * set query mode
     * 设置查询方式
     *
     * @param queryMode query mode
     */
    public void setQueryMode(int queryMode) {
        // Mode 1 goes with packageIds and mode 2 goes with classId. Setting the mode fills neither
        // field.
        this.queryMode = queryMode;
    }

    /**
     * get package id
     * 获取包id
     *
     * @return package id
     */
    public List<String> getPackageIds() {
        return packageIds;
    }

    /**
     * set package id
     * 设置包id
     *
     * @param packageIds Package ID
     */
    public void setPackageIds(List<String> packageIds) {
        // Stored as given, not copied. Null and empty lists are accepted.
        this.packageIds = packageIds;
    }

    /**
     * get class id
     * 获取类id
     *
     * @return class Id
     */
    public Integer getClassId() {
        // Boxed, so it stays null until set, unlike the int queryMode.
        return classId;
    }

    /**
     * set class id
     * 设置类id
     *
     * @param classId class Id
     */
    public void setClassId(Integer classId) {
        // Pairs with QUERY_MODE_CLASSID.
        this.classId = classId;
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
