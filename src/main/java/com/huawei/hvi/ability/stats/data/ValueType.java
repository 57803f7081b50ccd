/*
 * Tags the four kinds of stats value: int, string, JSON object and JSON array.
 */
package com.huawei.hvi.ability.stats.data;

public enum ValueType {
    TYPE_INT,
    TYPE_STRING,
    TYPE_JSON_OBJECT,
    TYPE_JSON_ARRAY
}
