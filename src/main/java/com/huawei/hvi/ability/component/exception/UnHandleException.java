/*
 * Unchecked exception built from a message or from a cause, whose toString() then becomes the
 * message.
 */
package com.huawei.hvi.ability.component.exception;

/**
 * 无法处理的运行时异常
 *
 */
public class UnHandleException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    /**
     * @param message 异常描述
     */
    public UnHandleException(String message) {
        super(message);
    }

    /**
     * @param cause 原始异常
     */
    public UnHandleException(Throwable cause) {
        super(cause);
    }
}
