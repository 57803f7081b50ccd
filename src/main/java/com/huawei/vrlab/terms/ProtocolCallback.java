/*
 * Receives the user's accept or reject decision from a protocol dialog.
 */
package com.huawei.vrlab.terms;

/**
 * protocol callback
 *
 */
public interface ProtocolCallback {
    void onAccept();

    void onReject();
}
