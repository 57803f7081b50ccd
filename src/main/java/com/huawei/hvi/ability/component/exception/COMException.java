/*
 * Checked exception built from a message or from a cause; with a cause, Throwable sets the message
 * to the cause's toString().
 */
package com.huawei.hvi.ability.component.exception;

/**
 * 组件内部操作(如加解密)失败时抛出的受检异常
 *
 */
public class COMException extends Exception {
    private static final long serialVersionUID = 1L;

    /**
     * @param message 异常描述
     */
    public COMException(String message) {
        super(message);
    }

    /**
     * @param cause 原始异常
     */
    public COMException(Throwable cause) {
        super(cause);
    }
}
