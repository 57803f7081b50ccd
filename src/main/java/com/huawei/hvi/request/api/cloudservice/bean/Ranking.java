/*
 * Holds the id and name of one ranking list as two plain string fields with accessors; it is
 * Serializable.
 */
package com.huawei.hvi.request.api.cloudservice.bean;

import com.huawei.hvi.ability.component.json.CustomFieldHolder;

import java.io.Serializable;

/**
 * 排行榜信息
 */
public class Ranking extends CustomFieldHolder implements Serializable {
    /**
     * The fixed serial version keeps serialized rankings readable; changing it breaks earlier
     * stored forms.
     */
    private static final long serialVersionUID = 4421049632218744313L;

    /**
     * 排行榜ID
     */
    private String rankingId;

    /**
     * 排行榜名称
     */
    private String rankingName;

    public String getRankingId() {
        return rankingId;
    }

    public void setRankingId(String rankingId) {
        this.rankingId = rankingId;
    }

    public String getRankingName() {
        return rankingName;
    }

    public void setRankingName(String rankingName) {
        this.rankingName = rankingName;
    }
}
