package com.huawei.feedback.bean;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Named values that go with a logged event; toString gives them as "{key=value, ...}" in the
 * order they were put.
 */
public class MetadataBundle {
    private final Map<String, String> values = new LinkedHashMap<String, String>();

    public MetadataBundle put(String key, String value) {
        values.put(key, value);
        return this;
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
