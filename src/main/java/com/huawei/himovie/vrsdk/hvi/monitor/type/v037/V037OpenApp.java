package com.huawei.himovie.vrsdk.hvi.monitor.type.v037;

import com.huawei.himovie.vrsdk.hvi.monitor.type.BIHiMovieEvent;

import java.util.EnumMap;

/**
 * stats v037 打开事件
 *
 */
public class V037OpenApp extends BIHiMovieEvent<V037Mapping> {

    /**
     * Instantiates a new v037 open app.
     */
    public V037OpenApp() {
        // V037Mapping has no constants, so the info map stays empty.
        super("V037", new EnumMap<>(V037Mapping.class));
    }
}
