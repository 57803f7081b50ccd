package com.huawei.PEPlayerInterface;

/**
 * Last error of the engine: the PE error code and its detail code (spec).
 */
public class PEError {
    private int code;

    private int spec;

    public PEError(int code, int spec) {
        this.code = code;
        this.spec = spec;
    }

    public int getCode() {
        return code;
    }

    public int getSpec() {
        return spec;
    }

    @Override
    public String toString() {
        return "PEError code:" + code + " spec:" + spec;
    }
}
