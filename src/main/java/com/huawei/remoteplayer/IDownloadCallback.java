package com.huawei.remoteplayer;

import android.os.RemoteException;

/**
 * Receives the download events of the player service (see ServiceBinder.downloadInit).
 */
public interface IDownloadCallback {
    void onDownloadEvent(String message) throws RemoteException;
}
