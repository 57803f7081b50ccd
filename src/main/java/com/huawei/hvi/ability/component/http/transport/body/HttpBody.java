package com.huawei.hvi.ability.component.http.transport.body;

import java.io.IOException;
import java.io.OutputStream;

/**
 * HTTP请求体, 连接建立后由执行器写入输出流
 *
 */
public interface HttpBody {
    /**
     * @return 请求体的字节长度, 未知时小于等于0
     */
    long getLength();

    /**
     * 写出请求体
     *
     * @param out 连接的输出流
     * @throws IOException 写入失败
     */
    void writeTo(OutputStream out) throws IOException;
}
