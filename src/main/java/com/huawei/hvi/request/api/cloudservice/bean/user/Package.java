/*
 * Plain serializable data holder for a subscription package. It carries identifiers, provider and
 * content-provider ids, pay and package type codes, agreement texts, the products it contains,
 * compatibility info and pictures. Every accessor just reads or writes one field, and no method
 * checks or converts values, so the int codes stay 0 and the object fields stay null until they
 * are set.
 */
package com.huawei.hvi.request.api.cloudservice.bean.user;

import com.huawei.hvi.request.api.cloudservice.bean.Picture;
import com.huawei.hvi.request.api.cloudservice.bean.Product;

import java.io.Serializable;
import java.util.List;

/**
 * 包周期实体
 *
 */
public class Package implements Serializable {
    /**
     * Fixed stream version for Java serialization; if it changes, previously serialized instances
     * fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -5044650024065385724L;

    private String packageId;

    private String packageName;

    private int spId;

    private String spPackageId;

    private int payType;

    private int packageType;

    private int subPackageType;

    private String cpId;

    /**
     * Held as a raw array. setProducts keeps the caller's array and getProducts returns that same
     * array, so element changes made by either side are shared.
     */
    private Product[] products;

    /**
     * Like products and pictures, this nested object is serialized along with the package, and
     * serialization fails with NotSerializableException if a non-null value's class is not
     * Serializable.
     */
    private CompatInfo compat;

    private String vipAgreement;

    // VIP免密自动续费签约协议
    private String autoChargeAgreement;

    // 图片
    private List<Picture> pictures;

    public String getVipAgreement() {
        return vipAgreement;
    }

    public void setVipAgreement(String vipAgreement) {
        this.vipAgreement = vipAgreement;
    }

    public String getAutoChargeAgreement() {
        return autoChargeAgreement;
    }

    public void setAutoChargeAgreement(String autoChargeAgreement) {
        this.autoChargeAgreement = autoChargeAgreement;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setSpId(int spId) {
        this.spId = spId;
    }

    public int getSpId() {
        return spId;
    }

    public String getSpPackageId() {
        return spPackageId;
    }

    public void setSpPackageId(String spPackageId) {
        this.spPackageId = spPackageId;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getPackageType() {
        return packageType;
    }

    public void setPackageType(int packageType) {
        this.packageType = packageType;
    }

    public int getSubPackageType() {
        return subPackageType;
    }

    public void setSubPackageType(int subPackageType) {
        this.subPackageType = subPackageType;
    }

    public String getCpId() {
        return cpId;
    }

    public void setCpId(String cpId) {
        this.cpId = cpId;
    }

    public Product[] getProducts() {
        return products;
    }

    public void setProducts(Product[] products) {
        this.products = products;
    }

    public CompatInfo getCompat() {
        return compat;
    }

    public void setCompat(CompatInfo compat) {
        this.compat = compat;
    }

    /**
     * 图片
     */
    public List<Picture> getPictures() {
        return pictures;
    }

    /**
     * Keeps the given list reference rather than a copy, so null is accepted and later edits to
     * the caller's list show up through getPictures.
     */
    public void setPictures(List<Picture> pictures) {
        this.pictures = pictures;
    }

}
