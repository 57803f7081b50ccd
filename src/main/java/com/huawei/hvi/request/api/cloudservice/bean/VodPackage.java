/*
 * Holds one content package record: its id, name, provider id, provider-side package id, package
 * type, sub-type and column id, each exposed through a plain getter and setter.
 */
package com.huawei.hvi.request.api.cloudservice.bean;

import java.io.Serializable;

/**
 * 特权包基本信息
 */
public class VodPackage implements Serializable {
    private static final long serialVersionUID = -4399407500084678157L;
    /**
     * 内容所属内容包标识
     */
    private String packageId;
    /**
     * 包名称
     */
    private String packageName;
    /**
     * 内容包所属SPID标识
     */
    private int spId;
    /**
     * 内容包下SP的内容包ID
     */
    private String spPackageId;
    /**
     * 内容包类型
     */
    private Integer packageType;
    /**
     * 子包类型
     */
    private Integer subPackageType;
    /**
     * 内容包所属栏目id
     */
    private String columnId;

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * spId is a primitive, so a package without one reads as 0 rather than null.
     */
    public int getSpId() {
        return spId;
    }

    public void setSpId(int spId) {
        this.spId = spId;
    }

    public String getSpPackageId() {
        return spPackageId;
    }

    public void setSpPackageId(String spPackageId) {
        this.spPackageId = spPackageId;
    }

    /**
     * packageType and subPackageType are boxed Integers, so null marks a missing value, and
     * callers unboxing them into an int must check for null first.
     */
    public Integer getPackageType() {
        return packageType;
    }

    public void setPackageType(Integer packageType) {
        this.packageType = packageType;
    }

    public Integer getSubPackageType() {
        return subPackageType;
    }

    public void setSubPackageType(Integer subPackageType) {
        this.subPackageType = subPackageType;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public String getColumnId() {
        return columnId;
    }
}
