/*
 * Checks VrSdk's two upgrade paths. checkUpgrade answers through a callback once a market package
 * is installed in the shadow package manager, and reports status 3 with exit false.
 * checkForceUpgrade compares the current version code with force_upgrade_min_version from the
 * login logic's server config, and forces an upgrade only when the current code is strictly below
 * that minimum.
 */
package com.huawei.himovie.vrsdk.hvi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.huawei.hvi.ability.util.PackageUtils;
import com.huawei.hvi.logic.api.login.ILoginLogic;
import com.huawei.hvi.logic.api.login.LoginCustomConfig;
import com.huawei.hvi.logic.framework.LogicManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VrSdkUpgradeTest {
    @Test
    public void upgradeCheckAnswersThroughTheAppMarket() {
        PackageInfo market = new PackageInfo();
        market.packageName = "com.huawei.appmarket";
        // Installing a package under that name is all it takes for the market to count as present
        // on the device.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(market);

        ResultWaiter upgrade = new ResultWaiter();
        VrSdk.getInstance().checkUpgrade(upgrade);
        JSONObject info = JSON.parseObject(upgrade.await());
        assertEquals(3, info.getIntValue("status"));
        assertFalse(info.getBooleanValue("exit"));
    }

    @Test
    public void upgradeIsForcedBelowTheServersMinimumVersion() {
        LoginCustomConfig serverConfig = LogicManager.getLogic(ILoginLogic.class).getConfig().getCustomConfig();
        // With no minimum configured, no upgrade is forced.
        assertFalse(VrSdk.getInstance().checkForceUpgrade());
        try {
            int current = PackageUtils.getCurrentVersionCode();
            // Forced only when strictly below: version 10 with a minimum of 11 is forced, while a
            // minimum of 10 is not.
            serverConfig.setConfig("force_upgrade_min_version", String.valueOf(current + 1));
            assertTrue(VrSdk.getInstance().checkForceUpgrade());
            serverConfig.setConfig("force_upgrade_min_version", String.valueOf(current));
            assertFalse(VrSdk.getInstance().checkForceUpgrade());
        } finally {
            // The config belongs to the login logic and outlives this test, so the minimum is
            // reset to empty even if an assertion fails.
            serverConfig.setConfig("force_upgrade_min_version", "");
        }
    }
}
