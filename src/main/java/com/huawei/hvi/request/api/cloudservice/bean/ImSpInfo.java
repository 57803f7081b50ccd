/*
 * Data bean pairing an SP id with an SP channel id, both as Strings.
 */
package com.huawei.hvi.request.api.cloudservice.bean;

import com.huawei.hvi.ability.component.json.CustomFieldHolder;

import java.io.Serializable;

/**
 * 直播SP信息
 */
public class ImSpInfo extends CustomFieldHolder implements Serializable {
    /**
     * A fixed serialization id; changing it breaks reading instances serialized earlier.
     */
    private static final long serialVersionUID = 1262389412458306651L;

    /**
     * SP ID
     */
    private String spId;

    /**
     * SP频道ID
     */
    private String spChannelId;

    public String getSpId() {
        return spId;
    }

    public void setSpId(String spId) {
        this.spId = spId;
    }

    /**
     * The channel id is set and read independently of spId.
     */
    public String getSpChannelId() {
        return spChannelId;
    }

    public void setSpChannelId(String spChannelId) {
        this.spChannelId = spChannelId;
    }
}
