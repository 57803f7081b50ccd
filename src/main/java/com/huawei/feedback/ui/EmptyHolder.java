/*
 * A package-private class with no fields and only an empty constructor.
 */
package com.huawei.feedback.ui;

class EmptyHolder {

    EmptyHolder() {
    }
}
