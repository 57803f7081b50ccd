package com.huawei.clientplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.huawei.dmpbase.DmpBase;
import com.huawei.remoteplayer.IRegistMediaPlay;
import com.huawei.remoteplayer.RemoteParameter;
import com.huawei.remoteplayer.ServiceBinder;

/**
 * The client's connection to the player service, one per process. The service (ServiceBinder)
 * runs in this process, so the connection is made at once when the first context is given.
 */
public final class ClientBinder {
    private static final String TAG = "ClientBinder";

    private static ClientBinder instance = null;

    private final IRegistMediaPlay mediaServer;

    private ClientBinder(Context context) {
        mediaServer = new ServiceBinder(context).getBinder();
    }

    /**
     * The connection, made with this context if there is none yet. With a null context and no
     * connection, returns null.
     */
    public static ClientBinder getInstance(Context context) {
        return getInstance(context, null);
    }

    /**
     * As getInstance(Context); the handler, if given, is sent the startup result
     * (DmpBase.MSG_STARTUP_STATUS_CHANGE, arg1 the status, obj the error text).
     */
    public static synchronized ClientBinder getInstance(Context context, Handler startupHandler) {
        if (instance == null) {
            if (context == null) {
                return null;
            }
            Context appContext = context.getApplicationContext();
            instance = new ClientBinder(appContext != null ? appContext : context);
        }
        if (startupHandler != null) {
            Message.obtain(startupHandler, DmpBase.MSG_STARTUP_STATUS_CHANGE, DmpBase.STATUS_STARTUP_SUCCESS, 0, "")
                    .sendToTarget();
        }
        return instance;
    }

    public IRegistMediaPlay getMediaServer() {
        return mediaServer;
    }

    public String dmpExecute(int action, RemoteParameter data) throws RemoteException {
        return mediaServer.dmpExecute(action, data);
    }

    /**
     * Hands one log line to the service, which writes it to the DMP log.
     */
    public void log(int level, String tag, String file, int line, String msg) {
        try {
            mediaServer.log(level, tag, file, line, msg);
        } catch (RemoteException e) {
            Log.e(TAG, "log: " + e.getMessage());
        }
    }
}
