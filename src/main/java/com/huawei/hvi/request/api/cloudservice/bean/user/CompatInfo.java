package com.huawei.hvi.request.api.cloudservice.bean.user;

import com.huawei.hvi.ability.component.json.CustomFieldHolder;

import java.io.Serializable;

/**
 * 产品兼容信息: the app versions a product column or package is offered to; a missing bound sets no
 * limit.
 */
public class CompatInfo extends CustomFieldHolder implements Serializable {
    private static final long serialVersionUID = 8354006154962187323L;

    /**
     * 最低版本(含)
     */
    private Integer minVersion;

    /**
     * 最高版本(含)
     */
    private Integer maxVersion;

    public Integer getMinVersion() {
        return minVersion;
    }

    public void setMinVersion(Integer minVersion) {
        this.minVersion = minVersion;
    }

    public Integer getMaxVersion() {
        return maxVersion;
    }

    public void setMaxVersion(Integer maxVersion) {
        this.maxVersion = maxVersion;
    }
}
