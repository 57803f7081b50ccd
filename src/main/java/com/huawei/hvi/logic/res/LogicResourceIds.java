/*
 * Holds layout resource ids as int constants in a nested LayoutIds class, so the logic code can
 * refer to these layouts by fixed values.
 */
package com.huawei.hvi.logic.res;

/**
 * 资源ID引用类
 *
 */
public final class LogicResourceIds {
    public static final class LayoutIds {
        /**
         * hms布局
         */
        public static final int activity_huaweipay;

        /**
         * hms下载进度界面
         */
        public static final int hms_download_progress = 2130968616;

        /**
         * 应用市场弹框布局文件
         */
        public static final int upsdk_app_dl_progress_dialog = 2130968633;

        /**
         *应用市场布局
         */
        public static final int upsdk_ota_update_view = 2130968634;

        static {
            // activity_huaweipay is a blank final assigned in this static block. Unlike the other
            // fields it is not a compile-time constant, so callers read it at run time instead of
            // having it inlined.
            activity_huaweipay = 2130968577;
        }
    }
}
