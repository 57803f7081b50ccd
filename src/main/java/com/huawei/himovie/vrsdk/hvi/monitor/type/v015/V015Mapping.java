/*
 * Keys of the V015 open-ability event; details carries a JSON object.
 */
package com.huawei.himovie.vrsdk.hvi.monitor.type.v015;

/**
 * 打开能力
 */
public enum V015Mapping {
    /** 来源 */
    from,
    /** 跳转到path */
    toPath,
    details,
}
