/*
 * Order request for a single title, holding its id, title, rental id, subtitle, description, and
 * cover and poster URLs, with getters only.
 */
package com.huawei.hvi.logic.api.subscribe.bean;

public class TvodProductInfo extends OrderRequest {

    // 封面
    private String coverUrl;

    // 单片ID
    private String tvodId;

    // 单片title
    private String tvodTitle;

    private String rentalId;

    private String subtitle;
    private String description;
    private String posterUrl;

    public String getTvodId() {
        return tvodId;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getRentalId() {
        return rentalId;
    }

    public String getTvodTitle() {
        return tvodTitle;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getDescription() {
        return description;
    }

    /**
     * The type is fixed by the class, so every instance reports ORDER_PRODUCT_TYPE_TVOD whatever
     * its field values.
     */
    @Override
    public OrderProductType getProductType() {
        return OrderProductType.ORDER_PRODUCT_TYPE_TVOD;
    }
}
