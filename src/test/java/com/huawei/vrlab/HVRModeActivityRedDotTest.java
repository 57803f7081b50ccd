package com.huawei.vrlab;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.huawei.himovie.vrsdk.R;
import com.huawei.himovie.vrsdk.hvi.checkupgrade.HiAppsCheckUpgradeUtil;
import com.huawei.himovie.vrsdk.hvi.utils.AccountInfoCache;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HVRModeActivityRedDotTest {
    /**
     * AccountInfoCache outlives the test's application: leave no "already up to date" behind for
     * the launcher tests that wait for the upgrade check to store it.
     */
    @After
    public void forgetTheCheck() {
        AccountInfoCache.putBoolean("alreadyUpdate", false);
    }

    @Test
    public void redDotShowsWhileANewVersionWaits() {
        HVRModeActivity activity = Robolectric.buildActivity(HVRModeActivity.class).setup().get();
        View redDot = activity.findViewById(R.id.reddot);
        assertEquals(View.GONE, redDot.getVisibility());

        // the app store reports a newer version (status 7)
        Intent update = new Intent();
        update.putExtra("status", 7);
        HiAppsCheckUpgradeUtil.updateCallBack.onUpdateInfo(update);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, redDot.getVisibility());

        // the launcher's check after the terms: the store stand-in has no newer version
        HiAppsCheckUpgradeUtil.checkUpgrade();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, redDot.getVisibility());
    }
}
