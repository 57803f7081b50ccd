package com.huawei.hvi.ability.component.exception;

/**
 * 带指定错误码的参数异常, 错误码原样回调给请求方
 *
 */
public class SpecParameterException extends ParameterException {
    private static final long serialVersionUID = 1L;

    private final int code;

    /**
     * @param code 回调给请求方的错误码
     * @param message 异常描述
     */
    public SpecParameterException(int code, String message) {
        super(message);
        this.code = code;
    }

    /**
     * @return 错误码
     */
    public int getCode() {
        return code;
    }
}
