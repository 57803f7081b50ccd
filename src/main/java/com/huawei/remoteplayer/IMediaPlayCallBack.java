package com.huawei.remoteplayer;

import android.os.RemoteException;

/**
 * Receives the events of one player of the service. handler is the id createMediaPlayer gave.
 */
public interface IMediaPlayCallBack {
    /**
     * A playing event: type is one of ServiceBinder.CALLBACK_TYPE_*; for CALLBACK_TYPE_BUFFER
     * arg1 is the percentage, for CALLBACK_TYPE_SIZE_CHANGE arg1 and arg2 are the width and
     * height.
     */
    void onMediaEvent(int handler, int type, int arg1, int arg2) throws RemoteException;

    boolean onError(int handler, int what, int extra, String cause) throws RemoteException;

    boolean onInfo(int handler, int what, int extra, RemoteParameter userData) throws RemoteException;
}
