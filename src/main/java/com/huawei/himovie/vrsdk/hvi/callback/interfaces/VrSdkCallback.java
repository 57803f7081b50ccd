/*
 * Receives a single string result, such as an encoded update status.
 */
package com.huawei.himovie.vrsdk.hvi.callback.interfaces;

public interface VrSdkCallback {
    void onResult(String result);
}
