/*
 * Builds one analytics record per user event and passes it to the VrSdk singleton's
 * onAnalyticsEvent. Each method keeps no state and creates a fresh record on every call.
 */
package com.huawei.vrlab.util;

import com.huawei.himovie.vrsdk.hvi.VrSdk;
import com.huawei.himovie.vrsdk.hvi.monitor.type.v013.V013Display;
import com.huawei.himovie.vrsdk.hvi.monitor.type.v037.V037OpenApp;
import com.huawei.himovie.vrsdk.hvi.monitor.type.v038.V038Exit;
import com.huawei.himovie.vrsdk.hvi.monitor.type.v055.V055AppGalleryUpdateWindow;

/**
 *  AnalyticsEvents
 *
 *
 */
public class AnalyticsEvents {
    /**
     * 展示页面
     */
    public static void sendDisplayEvent() {
        // The fixed arguments are passed exactly as written; changing them changes the reported
        // record.
        V013Display eventRecord = new V013Display("3", "", "1");
        VrSdk.getInstance().onAnalyticsEvent(eventRecord);
    }

    /**
     *
     离开页面
     */
    public static void sendExitEvent()
    {
        V038Exit eventRecord = new V038Exit();
        VrSdk.getInstance().onAnalyticsEvent(eventRecord);
    }
    /**
     *
     APK启动事件，进入页面
     */
    public static void sendOpenAppEvent()
    {
        V037OpenApp eventRecord = new V037OpenApp();
        VrSdk.getInstance().onAnalyticsEvent(eventRecord);
    }
    /**
     *
     App Gallery Update Popup Message
     */
    public static void sendAppGalleryUpdateEvent(String jumpType, String name)
    {
        // The caller supplies the jump type and the name; the middle argument is fixed.
        V055AppGalleryUpdateWindow eventRecord = new V055AppGalleryUpdateWindow(jumpType, "2", name);
        VrSdk.getInstance().onAnalyticsEvent(eventRecord);
    }


}
