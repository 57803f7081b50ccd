/*
 * Shows a toast whose view is inflated from a custom layout, posting the work to the main looper
 * so callers on any thread can use it. Each call builds a new Toast, stores it in the shared
 * static field and shows it, so the field always refers to the most recently built toast. The
 * duration passed by showShort or showLong is applied after building, overriding the one given to
 * makeText.
 */
package com.huawei.himovie.vrsdk.hvi.utils;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.himovie.vrsdk.R;
import com.huawei.hvi.ability.util.AppContext;
import com.huawei.vrlab.util.ViewUtils;

/**
 * ToastUtils
 *
 */
public final class ToastUtils {
    /**
     * Bound to the main looper, so every posted runnable runs on the UI thread, where toasts must
     * be created and shown.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Only read and written inside runnables on the main thread, so no synchronization is needed.
     */
    private static Toast toast;

    /**
     * 在主线程显示toast
     * @param textId messageId
     * @param duration Toast.LENGTH_SHORT = 0;Toast.LENGTH_LONG = 1
     */
    private static void postToast(final int textId, final int duration) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                prepareToast(textId, duration);
                toast.show();
            }
        });
    }

    /**
     * 短时间显示
     *
     * @param textId messageId
     */
    public static void showShort(int textId) {
        postToast(textId, Toast.LENGTH_SHORT);
    }

    /**
     * 长时间显示
     *
     * @param textId messageId
     */
    public static void showLong(int textId) {
        postToast(textId, Toast.LENGTH_LONG);
    }

    /**
     * Both branches rebuild the toast and then set the duration, so every call gets a new Toast
     * object regardless of the previous one.
     */
    private static void prepareToast(int textId, int duration) {
        if (toast == null) {
            buildToast(textId);
            toast.setDuration(duration);
        } else {
            buildToast(textId);
            toast.setDuration(duration);
        }
    }

    private static void buildToast(int textId) {
        // The LENGTH_SHORT given here is replaced by setDuration in prepareToast.
        toast = Toast.makeText(AppContext.getAppContext(), textId, Toast.LENGTH_SHORT);
        LayoutInflater inflater = LayoutInflater.from(AppContext.getAppContext());
        View layout = inflater.inflate(R.layout.custom_toast_layout, null);
        // The message is set on the custom layout's TextView, because setView replaces the view
        // that makeText created with the text.
        TextView title = ViewUtils.findViewById(layout, R.id.tv_message_toast);
        title.setText(textId);
        toast.setView(layout);
    }
}
