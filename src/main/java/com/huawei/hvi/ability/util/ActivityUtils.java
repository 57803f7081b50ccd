/*
 * Starts an activity from any Context, turning null arguments and launch failures into a false
 * result instead of an exception.
 */
package com.huawei.hvi.ability.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.huawei.hvi.ability.component.logging.HviLogger;

public final class ActivityUtils {
    private static final String TAG = "ActivityUtils";

    /**
     * Returns true only when startActivity returns without throwing; a null context or intent, a
     * missing target activity, or a SecurityException each give false after logging.
     */
    public static boolean safeStartActivity(Context context, Intent intent) {
        if (context == null) {
            HviLogger.warn(TAG, "safeStartActivity by context, context can not be null!");
            return false;
        } else if (intent == null) {
            HviLogger.warn(TAG, "safeStartActivity by context, intent can not be null!");
            return false;
        } else {
            // The flag is added to the caller's Intent object itself, so it stays set if the
            // caller reuses that intent.
            if (!(context instanceof Activity)) {
                // needed when starting from a non-Activity context
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                context.startActivity(intent);
                return true;
            } catch (ActivityNotFoundException e1) {
                HviLogger.errorWithMessage(TAG, "safeStartActivity by context", e1);
            } catch (SecurityException e2) {
                HviLogger.errorWithMessage(TAG, "safeStartActivity by context", e2);
            }
        }
        return false;
    }
}
