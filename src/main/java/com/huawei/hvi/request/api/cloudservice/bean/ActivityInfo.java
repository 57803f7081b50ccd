/*
 * Data bean for one product activity: its id, its price and the list of rights it grants, read and
 * written through plain accessors.
 */
package com.huawei.hvi.request.api.cloudservice.bean;

import com.huawei.hvi.ability.component.json.CustomFieldHolder;

import java.io.Serializable;
import java.util.List;

/**
 * 产品活动信息
 */
public class ActivityInfo extends CustomFieldHolder implements Serializable {
    /**
     * A fixed serialization id; changing it makes previously serialized instances fail to
     * deserialize.
     */
    private static final long serialVersionUID = -2306317467356211839L;

    /**
     * 活动ID
     */
    private String activityId;

    /**
     * 活动价格(分)
     */
    private Integer price;

    /**
     * 活动权益
     */
    private List<Right> rights;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    /**
     * Returns a boxed Integer, so an absent price is null rather than 0, and unboxing it without a
     * check throws NullPointerException.
     */
    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public List<Right> getRights() {
        return rights;
    }

    public void setRights(List<Right> rights) {
        this.rights = rights;
    }
}
