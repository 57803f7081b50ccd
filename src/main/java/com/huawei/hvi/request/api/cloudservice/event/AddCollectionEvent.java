/*
 * Request event for adding favorites: the constructor binds it to InterfaceEnum.ADD_COLLECTION,
 * and the caller fills in the favorites list and service token through the setters.
 */
package com.huawei.hvi.request.api.cloudservice.event;

import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.constants.InterfaceEnum;
import com.huawei.hvi.request.api.base.validate.annotation.notnull.NotNullAnnotation;
import com.huawei.hvi.request.api.cloudservice.bean.Favorite;

import java.util.List;

/**
 * 添加收藏请求类。
 *
 */
public class AddCollectionEvent extends HttpEvent {

    /**
     * Both fields are marked NotNullAnnotation and nothing here gives them a value, so each must
     * be set before the event is sent.
     */
    @NotNullAnnotation
    private List<Favorite> favorites;

    @NotNullAnnotation
    private String serviceToken;

    public AddCollectionEvent() {
        super(InterfaceEnum.ADD_COLLECTION);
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
