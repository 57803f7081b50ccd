/*
 * Order request for a series episode, holding cover and poster URLs, series title and id,
 * subtitle, episode id and description. Its type is always ORDER_PRODUCT_TYPE_SERIES. The class
 * declares getters only.
 */
package com.huawei.hvi.logic.api.subscribe.bean;

public class SeriesProductInfo extends OrderRequest {
    // 封面
    private String coverUrl;

    // 连续剧title
    private String seriesTitle;

    private String seriesId;

    // 副标题
    private String subtitle;

    // 海报
    private String posterUrl;

    // 单集ID
    private String episodeId;

    private String description;

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getSeriesTitle() {
        return seriesTitle;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public String getEpisodeId() {
        return episodeId;
    }

    public String getDescription() {
        return description;
    }

    /**
     * The type comes from the class, not from any field, so every instance reports SERIES whatever
     * its data.
     */
    @Override
    public OrderProductType getProductType() {
        return OrderProductType.ORDER_PRODUCT_TYPE_SERIES;
    }
}
