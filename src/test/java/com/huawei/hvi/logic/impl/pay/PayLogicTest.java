/*
 * Checks that payment and withholding each open their own activity and report back through the
 * PayCallback. PayLogic.pay is expected to start HwPayActivity through the application. Building
 * that activity from the captured intent and idling the main looper makes it finish and call
 * onError with -1. subscribe does the same through HwSubscribeActivity, adding a second error -1.
 */
package com.huawei.hvi.logic.impl.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.huawei.hvi.ability.util.AppContext;
import com.huawei.hvi.logic.api.pay.bean.PayParam;
import com.huawei.hvi.logic.api.pay.bean.WithholdParam;
import com.huawei.hvi.logic.api.pay.callback.PayCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PayLogicTest {
    /**
     * Each callback call adds one entry, either paid or error with its code, so the order and
     * count show which calls arrived.
     */
    private final List<String> results = new ArrayList<>();

    private final PayCallback callback = new PayCallback() {
        @Override
        public void onSuccess() {
            results.add("paid");
        }

        @Override
        public void onError(int ret, String message) {
            results.add("error " + ret);
        }
    };

    /**
     * Kept so that intents started through the application can be read from its shadow.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContext.setAppContext(app);
    }

    @Test
    public void paymentAndWithholdingAnswerUnpaid() {
        PayParam payParam = new PayParam();
        payParam.setProductName("vip");
        payParam.setAmount("1.00");
        new PayLogic().pay(payParam, callback);
        // The intent is read from the application's shadow, since that is where PayLogic's start
        // request lands.
        Intent payIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(HwPayActivity.class.getName(), payIntent.getComponent().getClassName());
        // Runs the captured intent as a real activity, so the extras it carries reach the
        // activity.
        HwPayActivity payActivity = Robolectric.buildActivity(HwPayActivity.class, payIntent).setup().get();
        // Idling runs the activity's posted work, after which it is finishing and the callback has
        // reported -1.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(payActivity.isFinishing());
        assertEquals("error -1", results.get(0));

        new PayLogic().subscribe(new WithholdParam(), callback);
        // Same steps for withholding, starting from the next intent the application started.
        Robolectric.buildActivity(HwSubscribeActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Two entries in total confirm that each flow called back exactly once.
        assertEquals(2, results.size());
        assertEquals("error -1", results.get(1));
    }
}
