package com.huawei.so;

/**
 * Receives the event codes of the OTT proxy (200 DNS ok, 201 redirect ok, 202 first HMS data).
 */
public interface PlayerProxyListener {
    void onProxyCallBack(int event);
}
