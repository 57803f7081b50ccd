package com.huawei.himovie.vrsdk.hvi.monitor.type.v005;

/**
 * stats v005 详情页点击事件
 *
 */
public enum V005Mapping {
    /** 元素分类 **/
    srcType,
    /** 元素编号 **/
    srcID,
    /** 动作 **/
    action,
    /** 动作值 **/
    actionValue,
    /** 网络类型 **/
    netType,
    /** 播放来源id **/
    playSourceId,
    /** 播放来源type **/
    playSourceType;
}
