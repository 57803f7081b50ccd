/*
 * Request event for removing favorites, the counterpart of AddCollectionEvent with the same two
 * fields, bound to InterfaceEnum.CANCEL_COLLECTION.
 */
package com.huawei.hvi.request.api.cloudservice.event;

import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.constants.InterfaceEnum;
import com.huawei.hvi.request.api.base.validate.annotation.notnull.NotNullAnnotation;
import com.huawei.hvi.request.api.cloudservice.bean.Favorite;

import java.util.List;

/**
 * 取消收藏请求类。
 *
 */
public class CancelCollectionEvent extends HttpEvent {

    /**
     * Both favorites and serviceToken are marked NotNullAnnotation and start null, so the caller
     * sets them before the event is sent.
     */
    @NotNullAnnotation
    private List<Favorite> favorites;

    @NotNullAnnotation
    private String serviceToken;

    public CancelCollectionEvent() {
        super(InterfaceEnum.CANCEL_COLLECTION);
    }

    public List<Favorite> getFavorites() {
        return favorites;
    }

    public void setFavorites(List<Favorite> favorites) {
        this.favorites = favorites;
    }

    public String getServiceToken() {
        return serviceToken;
    }

    public void setServiceToken(String serviceToken) {
        this.serviceToken = serviceToken;
    }

}
