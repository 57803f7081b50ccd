package com.huawei.hvi.ability.component.http.accessor;

import com.huawei.hvi.ability.component.exception.ParameterException;

import java.io.IOException;

/**
 * HTTP请求操作类接口
 *
 * @param <iE> the internal event class 内部事件
 * @param <iR> the internal response class 内部响应
 */
public interface RequestHandler<iE, iR> {

    /**
     * 请求共用的消息上下文
     *
     * @return 消息上下文
     */
    MessageContext getMessageContext();

    /**
     * 处理内部事件，返回内部响应.
     *
     * @param iEvent 内部事件
     * @return 内部应答
     * @throws IOException 可能发生IO操作异常，比如缓存文件读取错误或网络应答时遇到数据流被关闭
     * @throws ParameterException 处理出错时应抛此异常
     */
    iR process(iE iEvent) throws IOException, ParameterException;
}
