/*
 * Declares a single run method that takes no arguments and returns nothing.
 */
package com.huawei.himovie.vrsdk.hvi.callback;

public interface Callback {
    void run();
}
