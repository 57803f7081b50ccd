/*
 * Builds the V038 BI event around an empty EnumMap keyed by V038Mapping, which has no constants.
 */
package com.huawei.himovie.vrsdk.hvi.monitor.type.v038;

import com.huawei.himovie.vrsdk.hvi.monitor.type.BIHiMovieEvent;

import java.util.EnumMap;

/**
 * V038退出APP
 */
public class V038Exit extends BIHiMovieEvent<V038Mapping> {
    /**
     * 构造方法
     */
    public V038Exit() {
        super("V038", new EnumMap<>(V038Mapping.class));
    }
}
