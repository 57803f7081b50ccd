/*
 * Stand-in for an HMS API handle (HUAWEI Mobile Services are not available here).
 */
package com.huawei.hms.api;

public class Api<O> {
    private final String name;

    public Api(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
