/*
 * Unchecked exception whose message is always "request aborted" and which has no cause.
 */
package com.huawei.hvi.ability.component.exception;

/**
 * 请求被调用方终止时抛出
 *
 */
public class AbortRuntimeException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public AbortRuntimeException() {
        super("request aborted");
    }
}
