package com.huawei.himovie.vrsdk.hvi.monitor.type.v013;

/**
 * stats v013 影片分类展现
 *
 */
public enum V013Mapping {
    /** 查询维度 **/
    viewType,
    /** 分类ID或子分类ID **/
    viewID,
    /** 内容类型０：影片 １:广告 2：专辑 ３：视频 4:图文 5：直播 6-99：预留 **/
    contType,
    /**
     * contType为影片时，用户可点击影片的片名：片名编号|片名名称;
     * 广告为广告内容ID; contType为专辑时，用户可点击专辑的专辑名称:
     * 专辑名称||专辑名称;
     * contType为视频时，用户可点击视频的名称：视频名称||视频名称;
     */
    contList,
    /** 用户ID **/
    userid,
    /** 页面编号 **/
    pageID,
    /** 位置信息 **/
    pagePos,
    /** VR场景为４ **/
    screenType
}
