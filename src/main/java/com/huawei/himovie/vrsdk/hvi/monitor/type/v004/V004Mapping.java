package com.huawei.himovie.vrsdk.hvi.monitor.type.v004;

/**
 * stats v004 VR分类展现(从分类进入点击筛选)
 *
 */
public enum V004Mapping {
    /** 分类ID **/
    categoryId,
    /** 用户筛选项 **/
    filterItem,
    /** 针对该筛选展现影片列表 **/
    contentList
}
