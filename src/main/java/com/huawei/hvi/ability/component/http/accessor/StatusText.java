package com.huawei.hvi.ability.component.http.accessor;

/**
 * http 状态码对应的描述.
 */
public final class StatusText {

    /**
     * 错误码对应的描述字符串，目前总是返回空字符串.
     *
     * @param statusCode Http错误码
     * @return error message.
     */
    public static String describeStatus(int statusCode) {
        // Every status code maps to an empty string, never null.
        return "";
    }
}
