/*
 * Tracks whether the app is in the foreground by counting started activities across the
 * application. register installs an ActivityCounter on the Application and stores one
 * ForegroundListener. The counter flips the shared foreground flag and calls the listener when the
 * count goes from 0 to 1 or from 1 to 0.
 */
package com.huawei.himovie.vrsdk.hvi.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.huawei.hvi.ability.component.logging.HviLogger;

public final class TraversalManager {


    /**
     * Only the listener from the latest register call is kept.
     */
    private ForegroundListener switchListener;

    /**
     * Read by isForeground; it stays false until the first activity start is seen.
     */
    private boolean foreground;

    private static final TraversalManager instance = new TraversalManager();


    public interface ForegroundListener {
        void switchToBackground();

        void switchToForeground();
    }

    private class ActivityCounter implements Application.ActivityLifecycleCallbacks {
        /**
         * Number of activities between onActivityStarted and onActivityStopped; only the start and
         * stop callbacks change it.
         */
        protected int activityCount = 0;

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            this.activityCount++;
            HviLogger.info("TraversalManager", "activityCount:" + this.activityCount);
            // Example: opening A gives a count of 1 and reports foreground. Starting B over A
            // raises the count to 2 before A stops and brings it back to 1, so no extra event
            // fires.
            if (this.activityCount == 1) {
                TraversalManager.this.foreground = true;
                if (TraversalManager.this.switchListener != null) {
                    HviLogger.info("TraversalManager", "APP switch to foreground");
                    TraversalManager.this.switchListener.switchToForeground();
                }
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            this.activityCount--;
            HviLogger.info("TraversalManager", "activityCount:" + this.activityCount);
            // Reaching zero means no started activity remains, for example after Home is pressed;
            // the flag is cleared even when no listener is set.
            if (this.activityCount == 0) {
                TraversalManager.this.foreground = false;
                if (TraversalManager.this.switchListener != null) {
                    HviLogger.info("TraversalManager", "APP switch to background");
                    TraversalManager.this.switchListener.switchToBackground();
                }
            }
        }
    }

    public static TraversalManager getInstance() {
        return instance;
    }

    public void register(Application context, ForegroundListener listener) {
        context.registerActivityLifecycleCallbacks(new ActivityCounter());
        this.switchListener = listener;
    }

    public boolean isForeground() {
        return this.foreground;
    }
}
