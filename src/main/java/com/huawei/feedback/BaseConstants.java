/*
 * Declares one shared int constant, BASE_VALUE, equal to 1.
 */
package com.huawei.feedback;

public interface BaseConstants {
    public static final int BASE_VALUE = 0x01;
}
