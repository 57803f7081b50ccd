/*
 * Tracks whether the mobile, wifi and bluetooth networks are connected, and keeps the answers as
 * flags in one instance created up front. Creating that instance registers a receiver for
 * connectivity-change broadcasts on the application context. Each such broadcast, like a call to
 * refresh, reads the state of every network type again from ConnectivityManager. The static
 * queries return the stored flags, except isNetworkAvailable, which asks for the active network on
 * every call and only adds the stored bluetooth flag.
 */
package com.huawei.hvi.ability.util.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.AppContext;
import com.huawei.hvi.ability.util.ServiceUtils;

/**
 * 多网络启动策略
 *
 */
public final class NetworkStartup {

    /**
     * Created when the class loads, so the receiver is registered the first time any static member
     * is used. The flags stay false until a broadcast arrives or refresh is called.
     */
    private static final NetworkStartup instance = new NetworkStartup();

    private ConnectionChangeReceiver connectionChangeReceiver;

    /**
     * Set to the active network's extra info when mobile is connected, otherwise to "wifi" or
     * "bluetooth". When no type is connected it keeps its previous value.
     */
    private String currentNetworkType;

    private boolean mobileConnected;

    private boolean wifiConnected;

    private boolean bluetoothConnected;

    private NetworkStartup() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        connectionChangeReceiver = new ConnectionChangeReceiver();
        AppContext.getAppContext().registerReceiver(connectionChangeReceiver, filter);
    }

    /**
     * 刷新网络状态
     */
    public static void refresh() {
        instance.updateNetworkState();
    }

    /**
     * True when mobile or bluetooth is connected. The wifi flag plays no part in this result;
     * isWifiConnected reports it separately.
     */
    public static boolean isConnected() {
        return instance.mobileConnected || instance.bluetoothConnected;
    }

    public static boolean isWifiConnected() {
        HviLogger.info("NetworkStartup", "isWifiConn " + instance.wifiConnected);
        return instance.wifiConnected;
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = ServiceUtils.getAppSystemService(Context.CONNECTIVITY_SERVICE,
                ConnectivityManager.class);
        // A missing service and no active network both count as not connected here, leaving only
        // the bluetooth flag to decide.
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return (info != null && info.isConnected()) || instance.bluetoothConnected;
    }

    private void updateNetworkState() {
        ConnectivityManager manager = ServiceUtils.getAppSystemService(Context.CONNECTIVITY_SERVICE,
                ConnectivityManager.class);
        // Without the service, every flag and the network type keep their previous values instead
        // of being cleared.
        if (manager == null) {
            return;
        }
        mobileConnected = isNetworkTypeConnected(manager, ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.CONNECTED);
        wifiConnected = isNetworkTypeConnected(manager, ConnectivityManager.TYPE_WIFI, NetworkInfo.State.CONNECTED);
        bluetoothConnected = isNetworkTypeConnected(manager, ConnectivityManager.TYPE_BLUETOOTH, NetworkInfo.State.CONNECTED);
        // Mobile is checked first, so it wins when several types are up. For example, with both
        // mobile and wifi connected, the type comes from the active network's extra info and is
        // not "wifi".
        if (mobileConnected) {
            NetworkInfo activityInfo = manager.getActiveNetworkInfo();
            currentNetworkType = activityInfo != null ? activityInfo.getExtraInfo() : null;
        } else if (wifiConnected) {
            currentNetworkType = "wifi";
        } else if (bluetoothConnected) {
            currentNetworkType = "bluetooth";
        }
    }


    private boolean isNetworkTypeConnected(ConnectivityManager manager, int networkType, NetworkInfo.State state) {
        NetworkInfo info = manager.getNetworkInfo(networkType);
        // A network type the device lacks gives null info, and a null info or state counts as not
        // connected.
        NetworkInfo.State s = info != null ? info.getState() : null;
        return s != null && s == state;
    }


    /**
     * 网络状态改变广播
     */
    public class ConnectionChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null) {
                return;
            }
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                updateNetworkState();
            }
        }
    }
}
