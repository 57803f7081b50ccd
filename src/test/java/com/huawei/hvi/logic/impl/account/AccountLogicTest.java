/*
 * Checks sign-in through the SDK loader and the account check that follows it. The account to sign
 * in with comes from the vr.signin.account system property. After the loader runs, RequestConfig
 * must hold a user id and service token, AccountLogic must report a login, and getUserInfo must
 * succeed. Without the property, getUserInfo fails with the code 3002 and no login is reported.
 */
package com.huawei.hvi.logic.impl.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.huawei.hvi.ability.util.AppContext;
import com.huawei.hvi.logic.api.account.callback.AccountCallback;
import com.huawei.hvi.request.api.RequestConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AccountLogicTest {
    /**
     * Each callback call adds one entry, prefixed ok: or fail:, followed by the account info
     * string.
     */
    private final List<String> results = new ArrayList<>();

    private final AccountCallback callback = new AccountCallback() {
        @Override
        public void onSuccess(String accountInfo) {
            results.add("ok:" + accountInfo);
        }

        @Override
        public void onFailure(String accountInfo) {
            results.add("fail:" + accountInfo);
        }
    };

    @Before
    public void setUp() {
        AppContext.setAppContext(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // Clears the property after every test, so one test's account cannot reach the no-account
        // test whatever order they run in.
        System.clearProperty("vr.signin.account");
    }

    @Test
    public void signInHandsTheAccountOverAndItIsSaved() {
        AccountLogic accountLogic = new AccountLogic();
        // Checked before the property is set, so a login found here would have to come from
        // earlier state.
        assertFalse(accountLogic.hasAccountLogin());
        System.setProperty("vr.signin.account", "tester");

        // Sign-in has to complete synchronously, because the assertions right after it do not wait
        // or idle any looper.
        new HwIdSdkLoader().loginByHwIdSdk(1, false, true);

        assertNotNull(RequestConfig.getInstance().getUserId());
        assertNotNull(RequestConfig.getInstance().getServiceToken());
        assertTrue(accountLogic.hasAccountLogin());

        accountLogic.getUserInfo(callback);
        // On success the account info passed to the callback is CN.
        assertEquals("ok:CN", results.get(0));
    }

    @Test
    public void withoutAnAccountTheCheckFailsWithTheSignInCode() {
        new AccountLogic().getUserInfo(callback);
        // Run on a fresh AccountLogic with no property set. The failure carries 3002, and no login
        // is reported afterward.
        assertEquals("fail:3002", results.get(0));
        assertFalse(new AccountLogic().hasAccountLogin());
    }
}
