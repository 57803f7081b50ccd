/*
 * Holds the bounds and parse mode read from a RangeAnnotation for RangeProcessor, which treats
 * both bounds as inclusive.
 */
package com.huawei.hvi.request.api.base.validate.annotation.range;

import com.huawei.hvi.request.api.base.validate.annotation.AnnotationArgumentInfo;

/**
 * 区间属性类
 */
public class RangeArgumentInfo implements AnnotationArgumentInfo {
    private long minValue;
    private long maxValue;
    /**
     * When true, RangeProcessor parses a String value as a long and checks that number instead of
     * the string's length.
     */
    private boolean parseAsNumber;

    public RangeArgumentInfo(RangeAnnotation rangeAnnotation) {
        minValue = rangeAnnotation.minValue();
        maxValue = rangeAnnotation.maxValue();
        parseAsNumber = rangeAnnotation.parseAsNumber();

    }

    public long getMinValue() {
        return minValue;
    }

    public long getMaxValue() {
        return maxValue;
    }

    public boolean isParseAsNumber() {
        return parseAsNumber;
    }
}
