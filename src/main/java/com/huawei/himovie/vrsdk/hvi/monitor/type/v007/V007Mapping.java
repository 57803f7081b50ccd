package com.huawei.himovie.vrsdk.hvi.monitor.type.v007;

/**
 * stats v007播放操作事件
 *
 */
public enum V007Mapping {
    /** 元素分类. **/
    srcType,
    /** 元素编号 **/
    srcID,
    /** 动作二级分类 **/
    actionCatelog,
    /** 动作一级分类 **/
    action,
    /** 进度条from **/
    from,
    /** 进度条to **/
    to,
    /** 会员类型 0 非会员1会员 **/
    playType,
    /**
     * These play source fields are named like the matching keys in V005Mapping.
     */
    playSourceId,
    playSourceType
}
