/*
 * Holds one product from the product service: its identity and type, its price and currency, the
 * content and class it belongs to, and nested lists of rights and activity details. Every member
 * is a plain field with a getter and setter and no validation, so the object mirrors whatever was
 * set on it. Lists and nested objects are kept by reference, and the class is Serializable for
 * Java serialization.
 */
package com.huawei.hvi.request.api.cloudservice.bean;

import com.huawei.hvi.ability.component.json.CustomFieldHolder;

import java.io.Serializable;
import java.util.List;

/**
 * 产品信息: a VIP, single-purchase or package product as the product service sends it.
 */
public class Product extends CustomFieldHolder implements Serializable {
    /**
     * The fixed serial version keeps stored products readable across builds; changing it breaks
     * deserialization of earlier forms.
     */
    private static final long serialVersionUID = 4385297346652416001L;

    /**
     * 产品ID
     */
    private String productId;

    /**
     * 产品名称
     */
    private String name;

    /**
     * 产品类型: 1 包周期, 2 单次, 3 活动, 4 套餐
     */
    private int type;

    /**
     * 价格(分)
     */
    private int price;

    /**
     * 币种
     */
    private String currencyCode;

    /**
     * 内容ID
     */
    private String contentId;

    /**
     * 产品分类ID
     */
    private Integer classId;

    /**
     * 产品目录
     */
    private String productCatalog;

    /**
     * 用户组ID
     */
    private String userGroupId;

    /**
     * 版本号
     */
    private String versionCode;

    /**
     * 扩展信息(JSON)
     */
    private String extra;

    /**
     * 权益列表
     */
    private List<Right> rights;

    /**
     * 活动信息
     */
    private ActivityInfo activityInfo;

    /**
     * 单次购买活动信息
     */
    private ActivityInfo singleBuyInfo;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    /**
     * The type is a primitive int, so an unset product reads as 0, which is none of the codes
     * listed on the field.
     */
    public void setType(int type) {
        this.type = type;
    }

    public int getPrice() {
        return price;
    }

    /**
     * Prices are whole fen, so a price of 1990 is 19.90 in the unit named by currencyCode; a
     * primitive int reads as 0 when unset, the same as a free product.
     */
    public void setPrice(int price) {
        this.price = price;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    /**
     * The class id is an Integer, unlike type and price, so null can be told apart from a real 0.
     */
    public Integer getClassId() {
        return classId;
    }

    public void setClassId(Integer classId) {
        this.classId = classId;
    }

    public String getProductCatalog() {
        return productCatalog;
    }

    public void setProductCatalog(String productCatalog) {
        this.productCatalog = productCatalog;
    }

    public String getUserGroupId() {
        return userGroupId;
    }

    public void setUserGroupId(String userGroupId) {
        this.userGroupId = userGroupId;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getExtra() {
        return extra;
    }

    /**
     * The extra JSON stays a raw string here; callers must parse it themselves.
     */
    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * The list itself is returned, not a copy, so changes made by a caller show up in this
     * product.
     */
    public List<Right> getRights() {
        return rights;
    }

    public void setRights(List<Right> rights) {
        this.rights = rights;
    }

    public ActivityInfo getActivityInfo() {
        return activityInfo;
    }

    public void setActivityInfo(ActivityInfo activityInfo) {
        this.activityInfo = activityInfo;
    }

    /**
     * singleBuyInfo is a separate field of the same type as activityInfo; setting one leaves the
     * other untouched.
     */
    public ActivityInfo getSingleBuyInfo() {
        return singleBuyInfo;
    }

    public void setSingleBuyInfo(ActivityInfo singleBuyInfo) {
        this.singleBuyInfo = singleBuyInfo;
    }
}
