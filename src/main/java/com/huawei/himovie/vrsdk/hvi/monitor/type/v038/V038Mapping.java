/*
 * Declares no constants, so a V038 event map can hold no keys.
 */
package com.huawei.himovie.vrsdk.hvi.monitor.type.v038;

/**
 * V038事件的Key值映射
 */

public enum V038Mapping {
    ;
}
