/*
 * Holds the data for one column as a mutable bean: each field is set and read through its own
 * getter and setter, with no checks, defaults or copying in between. A column carries its content
 * as a list of Content items, and a Content of the column type can in turn hold a Column, so
 * columns and their content can nest. Compatibility rules sit in a CompatInfo, and the catalog,
 * tab and position fields place the column within a larger layout. It is Serializable, so every
 * object stored in its fields must also be serializable or Java serialization of the column fails.
 */
package com.huawei.hvi.request.api.cloudservice.bean;

import com.huawei.hvi.ability.component.json.CustomFieldHolder;

import java.io.Serializable;
import java.util.List;

/**
 * 栏目信息，描述一个栏目的信息
 */
public class Column extends CustomFieldHolder implements Serializable {
    /**
     * Fixed serialization id; changing it makes previously serialized Column data fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -1141336282990706474L;
    /**
     * 栏目数据来源
     */
    public static final int DATA_SOURCE_HW = 0;
    /**
     * Codes for the data source; since the dataSource field is an int that defaults to 0, a column
     * whose source was never set reads as DATA_SOURCE_HW.
     */
    public static final int DATA_SOURCE_SINA = 8;
    /**
     * 栏目ID
     */
    private String columnId;
    /**
     * 栏目名称
     */
    private String columnName;
    /**
     * 栏目简介
     */
    private String columnDes;
    /**
     * 栏目图片信息
     */
    private Picture picture;
    /**
     * 栏目类型
     */
    private int columnType;
    /**
     * 栏目使用的模板
     */
    private String template;
    /**
     * 更多链接
     */
    private String moreLink;
    /**
     * SP ID
     */
    private int spId;
    /**
     * 栏目内容
     */
    private List<Content> content;
    /**
     * 筛选标签
     */
    private SearchFilter filterLabel;
    /**
     * 栏目动作
     */
    private List<ColumnAction> columnActions;
    /**
     * 适配信息
     */
    private CompatInfo compat;

    private String catalogName;

    private String catalogId;

    /**
     * tabPos, catalogPos and columnPos are ints that default to 0, so an unset position cannot be
     * told apart from position 0.
     */
    private int tabPos;

    private int catalogPos;

    private int columnPos;

    /**
     * The codes DATA_SOURCE_HW (0) and DATA_SOURCE_SINA (8) are declared for this value, but any
     * other int is stored as given.
     */
    private int dataSource;

    private String partnerCategoryId;

    private String playSourceType;

    private String tagPrefix;

    private String tabId;

    /**
     * Kept apart from the content list: setContent does not update it, so the count and the list
     * size can differ.
     */
    private int contentNum;

    /**
     * 栏目的详情页模版
     */
    private String detailTemplate;

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getColumnDes() {
        return columnDes;
    }

    public void setColumnDes(String columnDes) {
        this.columnDes = columnDes;
    }

    public Picture getPicture() {
        return picture;
    }

    public void setPicture(Picture picture) {
        this.picture = picture;
    }

    public int getColumnType() {
        return columnType;
    }

    public void setColumnType(int columnType) {
        this.columnType = columnType;
    }

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public String getMoreLink() {
        return moreLink;
    }

    public void setMoreLink(String moreLink) {
        this.moreLink = moreLink;
    }

    public int getSpId() {
        return spId;
    }

    public void setSpId(int spId) {
        this.spId = spId;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller show up in this
     * column; it is null if never set.
     */
    public List<Content> getContent() {
        return content;
    }

    /**
     * Stores the caller's list by reference, so later changes to that list are visible through
     * getContent.
     */
    public void setContent(List<Content> content) {
        this.content = content;
    }

    public SearchFilter getFilterLabel() {
        return filterLabel;
    }

    public void setFilterLabel(SearchFilter filterLabel) {
        this.filterLabel = filterLabel;
    }

    /**
     * Null until set; each Content inside this column has its own separate CompatInfo.
     */
    public CompatInfo getCompat() {
        return compat;
    }

    public void setCompat(CompatInfo compat) {
        this.compat = compat;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public int getTabPos() {
        return tabPos;
    }

    public void setTabPos(int tabPos) {
        this.tabPos = tabPos;
    }

    public int getCatalogPos() {
        return catalogPos;
    }

    public void setCatalogPos(int catalogPos) {
        this.catalogPos = catalogPos;
    }

    public int getColumnPos() {
        return columnPos;
    }

    public void setColumnPos(int columnPos) {
        this.columnPos = columnPos;
    }

    public int getDataSource() {
        return dataSource;
    }

    public void setDataSource(int dataSource) {
        this.dataSource = dataSource;
    }

    public String getPartnerCategoryId() {
        return partnerCategoryId;
    }

    public void setPartnerCategoryId(String partnerCategoryId) {
        this.partnerCategoryId = partnerCategoryId;
    }

    public String getTabId() {
        return tabId;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public List<ColumnAction> getColumnActions() {
        return columnActions;
    }

    public void setColumnActions(List<ColumnAction> columnActions) {
        this.columnActions = columnActions;
    }

    public String getTagPrefix() {
        return tagPrefix;
    }

    public void setTagPrefix(String tagPrefix) {
        this.tagPrefix = tagPrefix;
    }

    public String getPlaySourceType() {
        return playSourceType;
    }

    public void setPlaySourceType(String playSourceType) {
        this.playSourceType = playSourceType;
    }

    public int getContentNum() {
        return contentNum;
    }

    public void setContentNum(int contentNum) {
        this.contentNum = contentNum;
    }

    public String getDetailTemplate() {
        return detailTemplate;
    }

    public void setDetailTemplate(String detailTemplate) {
        this.detailTemplate = detailTemplate;
    }
}
