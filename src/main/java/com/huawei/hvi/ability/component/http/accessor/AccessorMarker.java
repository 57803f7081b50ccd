package com.huawei.hvi.ability.component.http.accessor;

/**
 * 标识接口。
 */
public interface AccessorMarker {
}
