/*
 * Holds the id of a related VOD and the kind of relation as two plain string fields with
 * accessors; it is Serializable.
 */
package com.huawei.hvi.request.api.cloudservice.bean;

import com.huawei.hvi.ability.component.json.CustomFieldHolder;

import java.io.Serializable;

/**
 * 关联影片信息
 */
public class RelatedVodInfo extends CustomFieldHolder implements Serializable {
    /**
     * The fixed serial version keeps serialized instances readable; changing it breaks earlier
     * stored forms.
     */
    private static final long serialVersionUID = 2789601393446718923L;

    /**
     * 关联影片ID
     */
    private String relatedVodId;

    /**
     * 关联类型
     */
    private String relationType;

    public String getRelatedVodId() {
        return relatedVodId;
    }

    public void setRelatedVodId(String relatedVodId) {
        this.relatedVodId = relatedVodId;
    }

    public String getRelationType() {
        return relationType;
    }

    /**
     * The relation type is free text here, and no set of allowed values is enforced.
     */
    public void setRelationType(String relationType) {
        this.relationType = relationType;
    }
}
