package com.huawei.vrlab;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.huawei.himovie.vrsdk.hvi.VrSdk;
import com.huawei.himovie.vrsdk.hvi.utils.AccountInfoCache;
import com.huawei.himovie.vrsdk.hvi.utils.AccountUtil;
import com.huawei.hvi.logic.api.account.IAccountLogic;
import com.huawei.hvi.logic.framework.LogicManager;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Steps of the screen tests: the user's state before a launch, and waits for the app's background
 * work, with the main looper running meanwhile.
 */
public final class UserSteps {
    private UserSteps() {
    }

    /**
     * The user is a guest: no account is kept from the run's earlier tests.
     */
    public static void guest() {
        LogicManager.getLogic(IAccountLogic.class).clearCache();
        AccountUtil.setUserId(null);
    }

    /**
     * The user agreed to the terms on an earlier launch: the sign records are saved.
     */
    public static void agreedBefore() throws InterruptedException {
        final AtomicReference<String> answer = new AtomicReference<String>();
        VrSdk.getInstance().agreeTerms(null, answer::set);
        await(() -> answer.get() != null);
    }

    /**
     * No terms are signed on this device, as on a first run; the sign records of the run's earlier
     * tests live on in memory otherwise.
     */
    public static void noTermsSigned() throws InterruptedException {
        final AtomicReference<String> answer = new AtomicReference<String>();
        VrSdk.getInstance().clearLocalTerm(answer::set);
        await(() -> answer.get() != null);
    }

    /**
     * Marks the upgrade check as not yet answered; call before the launcher opens.
     */
    public static void beforeStartup() {
        AccountInfoCache.putBoolean("alreadyUpdate", false);
    }

    /**
     * Waits for the startup that follows the agreement: the guest login, the terms check and, last,
     * the upgrade check, which the update service stand-in answers with "no update".
     */
    public static void awaitStartup() throws InterruptedException {
        await(() -> AccountInfoCache.getBoolean("alreadyUpdate", false));
    }

    private static void await(Condition condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.met()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private interface Condition {
        boolean met();
    }
}
