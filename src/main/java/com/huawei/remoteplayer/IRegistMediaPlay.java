package com.huawei.remoteplayer;

import android.graphics.Rect;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.view.Surface;

/**
 * The player service: creates players (each known by the id createMediaPlayer returns) and runs
 * their calls, the download library, the SQM and the DMP base actions. ServiceBinder holds the
 * implementation (a Stub).
 */
public interface IRegistMediaPlay extends IInterface {
    int createMediaPlayer(String libPath, int playerType, String parameter, IMediaPlayCallBack mediaCallback)
            throws RemoteException;

    void setMediaUrl(int handler, String url) throws RemoteException;

    void setMediaUrlArray(int handler, String[] urlArray) throws RemoteException;

    int setParameter(int handler, int key, RemoteParameter value) throws RemoteException;

    RemoteParameter getParameter(int handler, int key) throws RemoteException;

    void start(int handler) throws RemoteException;

    void seek(int handler, int seekPosition, int seekMode) throws RemoteException;

    void pause(int handler) throws RemoteException;

    void stop(int handler) throws RemoteException;

    void release(int handler) throws RemoteException;

    void prepare(int handler) throws RemoteException;

    void suspend(int handler) throws RemoteException;

    void resume(int handler, int endCondition) throws RemoteException;

    int getVideoHeightByBitrate(int handler, int bitRate) throws RemoteException;

    int getVideoWidthByBitrate(int handler, int bitRate) throws RemoteException;

    void redrawSurface(int handler, Rect rect) throws RemoteException;

    void setSurfaceSize(int handler, Surface surface, Rect rect) throws RemoteException;

    String downloadInit(IDownloadCallback callback) throws RemoteException;

    String downloadExecute(int int1, int int2, String str1, String str2, IDownloadCallback callback)
            throws RemoteException;

    String sqmExecuteNew(SQMExecuteParameter sqmData) throws RemoteException;

    String sqmExecute(int int1, int key, String str1, String str2) throws RemoteException;

    /**
     * Writes one log line of the client: level, tag, source file and line, message.
     */
    void log(int level, String tag, String file, int line, String msg) throws RemoteException;

    String dmpExecute(int action, RemoteParameter data) throws RemoteException;

    /**
     * Base of the service implementation. The service is bound in the same process, so callers
     * get the implementation itself from asInterface.
     */
    abstract class Stub extends Binder implements IRegistMediaPlay {
        private static final String DESCRIPTOR = "com.huawei.remoteplayer.IRegistMediaPlay";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The service behind the binder, or null when it is not a local IRegistMediaPlay.
         */
        public static IRegistMediaPlay asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return (local instanceof IRegistMediaPlay) ? (IRegistMediaPlay) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
