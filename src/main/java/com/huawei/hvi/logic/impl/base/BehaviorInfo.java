/*
 * Holds one immutable result: a numeric code and a name, set through the two-argument constructor
 * and read back through the getters.
 */
package com.huawei.hvi.logic.impl.base;

/**
 * 结果信息
 *
 */
public class BehaviorInfo {
    /**
     * 名称
     */
    private String name;

    /**
     * 编码
     */
    private int code;

    public BehaviorInfo() {
    }

    public BehaviorInfo(int code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getCode() {
        return code;
    }
}
