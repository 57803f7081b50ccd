/*
 * Sends a list of CommonAttrReq entries to InterfaceEnum.SET_COMMON_ATTRS together with catalog
 * and objectType numbers and a service token. The constructor reads the token from AppContext; the
 * caller must supply the commonAttrReqs list, which carries the not-null marker.
 */
package com.huawei.hvi.request.api.cloudservice.event;

import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.constants.InterfaceEnum;
import com.huawei.hvi.request.api.AppContext;
import com.huawei.hvi.request.api.base.validate.annotation.notnull.NotNullAnnotation;
import com.huawei.hvi.request.api.cloudservice.bean.CommonAttrReq;

import java.util.List;

public class SetCommonAttrsEvent extends HttpEvent {

    /**
     * Primitive int, so 0 when not set; the same holds for objectType.
     */
    private int catalog;

    private int objectType;

    /**
     * Stored by reference: setCommonAttrReqs keeps the caller's list, so changes to it before
     * sending alter the request.
     */
    @NotNullAnnotation
    private List<CommonAttrReq> commonAttrReqs;

    @NotNullAnnotation
    private String serviceToken;

    /**
     * 构造方法
     */
    public SetCommonAttrsEvent() {
        super(InterfaceEnum.SET_COMMON_ATTRS);
        // Snapshot of the token at construction; later changes in AppContext need an explicit
        // setServiceToken.
        serviceToken = AppContext.getInstance().getServiceToken();
    }

    /**
     * Get catalog
     * @return  catalog
     */
    public int getCatalog() {
        return catalog;
    }

    /**
     * set catalog
     * @param catalog catalog
     */
    public void setCatalog(int catalog) {
        this.catalog = catalog;
    }

    /**
     * Get object type
     * @return objectType
     */
    public int getObjectType() {
        return objectType;
    }

    /**
     * set object type
     * @param objectType objectType
     */
    public void setObjectType(int objectType) {
        this.objectType = objectType;
    }

    /**
     * getCommonAttrReqs
     * @return commonAttrReqs
     */
    public List<CommonAttrReq> getCommonAttrReqs() {
        return commonAttrReqs;
    }

    /**
     * setCommonAttrReqs
     * @param commonAttrReqs commonAttrReqs
     */
    public void setCommonAttrReqs(List<CommonAttrReq> commonAttrReqs) {
        this.commonAttrReqs = commonAttrReqs;
    }

    public String getServiceToken() {
        return serviceToken;
    }

    public void setServiceToken(String serviceToken) {
        this.serviceToken = serviceToken;
    }
}
