/*
 * Describes one order to place: the product, an optional voucher, pricing and source fields, and
 * flags for cloud and package orders. Subclasses override getProductType so each kind of product
 * reports its own type, and the fields are read through getters.
 */
package com.huawei.hvi.logic.api.subscribe.bean;

import com.huawei.hvi.request.api.cloudservice.bean.Product;
import com.huawei.hvi.request.api.cloudservice.bean.UserVoucher;

/**
 * 下单请求参数，各类产品的参数由子类描述
 */
public class OrderRequest {
    /**
     * 要订购的产品
     */
    private Product product;

    /**
     * 使用的代金券，可为null
     */
    private UserVoucher userVoucher;

    /**
     * 计价时是否忽略用户活动价
     */
    private boolean pricingOption;

    /**
     * Passed through as set; nothing here checks or derives it.
     */
    private String campId;

    private String orderSourceId;

    private String orderSourceType;

    /**
     * 是否为云端订单，是则支付后再查询云端权益
     */
    private boolean cloudOrder;

    /**
     * 是否为点播包产品
     */
    private boolean packageProduct;

    /**
     * 产品类型，子类给出各自的类型
     *
     * @return 产品类型
     */
    public OrderProductType getProductType() {
        // This base type gives the unrecognized type, so code that branches on the product type
        // falls to that case unless a subclass overrides this.
        return OrderProductType.ORDER_PRODUCT_TYPE_UNRECOGNIZED;
    }

    public Product getProduct() {
        return product;
    }

    public UserVoucher getUserVoucher() {
        return userVoucher;
    }

    /**
     * Returns the stored flag unchanged; false, the default, means the user's campaign price is
     * not ignored.
     */
    public boolean getPricingOption() {
        return pricingOption;
    }

    public String getCampId() {
        return campId;
    }

    public String getOrderSourceId() {
        return orderSourceId;
    }

    public String getOrderSourceType() {
        return orderSourceType;
    }

    public boolean isCloudOrder() {
        return cloudOrder;
    }

    /**
     * Only a setter is shown for this flag, so its value is not read through this class.
     */
    public void setPackageProduct(boolean packageProduct) {
        this.packageProduct = packageProduct;
    }
}
