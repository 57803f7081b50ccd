package com.huawei.hvi.request.api.base.validate.utils;

/**
 * <Number类型转换器>
 * 
 */
public interface NumberParser {
    /** 将String转换成Number类型 */
    Number parse(String value);
}
