/*
 * Checked exception with an optional message; SpecParameterException extends it to add an error
 * code.
 */
package com.huawei.hvi.ability.component.exception;

/**
 * 请求参数不合法时抛出的异常
 *
 */
public class ParameterException extends Exception {
    private static final long serialVersionUID = 1L;

    public ParameterException() {
        super();
    }

    /**
     * @param message 异常描述
     */
    public ParameterException(String message) {
        super(message);
    }
}
