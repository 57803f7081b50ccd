/*
 * Lists the kinds of product an order can be for: VIP, single title, CP, series, single-title and
 * series on-demand packages, and an unrecognized fallback.
 */
package com.huawei.hvi.logic.api.subscribe.bean;

public enum OrderProductType {
    ORDER_PRODUCT_TYPE_VIP,             //VIP
    ORDER_PRODUCT_TYPE_TVOD,            //单片
    ORDER_PRODUCT_TYPE_CP,              //CP
    ORDER_PRODUCT_TYPE_SERIES,          //连续剧
    ORDER_PRODUCT_TYPE_TVOD_PACKAGE,    //单片-点播包
    ORDER_PRODUCT_TYPE_SERIES_PACKAGE,  //连续剧-点播包
    ORDER_PRODUCT_TYPE_UNRECOGNIZED;    //未知类型
}
