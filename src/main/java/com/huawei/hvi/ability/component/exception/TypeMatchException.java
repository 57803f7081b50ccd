/*
 * Checked exception whose message ends with the given class's toString; type must not be null.
 */
package com.huawei.hvi.ability.component.exception;

/**
 * 迁移使用的异常
 *
 */
public class TypeMatchException extends Exception {
    /**
     * 有参构造函数,参数为:Class<?> type
     *
     * @param type 类型对象
     */
    public TypeMatchException(final Class<?> type) {
        super(
            "MIGRATION HELPER - CLASS DOESN'T MATCH WITH THE CURRENT PARAMETERS"
            + " - Class: "
            + type.toString());
    }
}
