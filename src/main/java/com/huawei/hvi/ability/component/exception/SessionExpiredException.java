/*
 * Subclass of IOException, so a catch of IOException also catches an expired session; it always
 * takes a message.
 */
package com.huawei.hvi.ability.component.exception;

import java.io.IOException;

/**
 * 服务端会话过期时抛出
 *
 */
public class SessionExpiredException extends IOException {
    private static final long serialVersionUID = 1L;

    /**
     * @param message 异常描述
     */
    public SessionExpiredException(String message) {
        super(message);
    }
}
