package com.huawei.hvi.ability.component.logging;

/**
 *
 * 记录出错信息接口类
 *
 */
public interface LogReporter
{
    /**
     * 上报错误信息
     */
    void report(String tag, String error);
}
