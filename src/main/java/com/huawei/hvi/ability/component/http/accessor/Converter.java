package com.huawei.hvi.ability.component.http.accessor;

import com.huawei.hvi.ability.component.exception.ParameterException;

import java.io.IOException;

/**
 * @param <iE> the internal event class 内部事件
 * @param <iR> the internal response class 内部响应
 * @param <oE> the external event class 外部事件
 * @param <oR> the external response class 外部响应
 */
public interface Converter<iE, iR, oE, oR> {

    /**
     * 将内部事件转换成外部事件
     * 
     * @param iEvent 内部事件
     * @return oE 外部事件
     * @throws IOException Exception
     * @throws ParameterException ParameterException
     */
    oE convertRequest(iE iEvent) throws IOException, ParameterException;

    /**
     * 将外部应答转换成内部应答
     * 
     * @param oResponse 外部应答
     * @return iR 内部应答
     * @throws IOException IOException
     */
    iR convertResponse(oR oResponse) throws IOException;
}
