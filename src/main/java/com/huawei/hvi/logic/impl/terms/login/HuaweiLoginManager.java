/*
 * Signs in to a Huawei ID through an HMS API client and reports the outcome to one LoginCallback.
 * The constructor builds the client with the sign-in API and requests the open id. signIn signs in
 * at once if the client is connected; otherwise it starts a connect, and the sign-in follows from
 * onConnected. A connection failure or a failed sign-in both end in onFailed with an integer code,
 * and a successful result goes to onSuccess. Each connect and sign-in attempt also sends a stats
 * event.
 */
package com.huawei.hvi.logic.impl.terms.login;

import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.ResultCallback;
import com.huawei.hms.support.api.hwid.HuaweiId;
import com.huawei.hms.support.api.hwid.HuaweiIdSignInOptions;
import com.huawei.hms.support.api.hwid.SignInResult;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.AppContext;
import com.huawei.hvi.logic.framework.stats.StatsDispatcher;
import com.huawei.hvi.logic.framework.stats.StatsParams;

import java.util.Map;

/**
 * Manager of HMS login
 *
 */
public class HuaweiLoginManager {
    private static final String TAG = "TERM_TAG_Terms HuaweiClient";

    /**
     * Built once in the constructor and reused by every signIn call.
     */
    private HuaweiApiClient client;

    /**
     * May be null; every place that uses it checks for null first.
     */
    private LoginCallback callback;

    public HuaweiLoginManager(LoginCallback callback) {
        this.callback = callback;
        initClient();
    }

    private void connect() {
        // A connect alone does not sign in; the sign-in is started later by
        // ConnectionCallbacks.onConnected.
        if (client != null) {
            HviLogger.info(TAG, "HMS start connect");
            Map<String, String> event = StatsParams.buildEventParams(TAG, "connect");
            StatsDispatcher.getInstance().onEvent("V999", event);

            client.connect(null);
        }
    }

    private void signInBackend() {
        HviLogger.info(TAG, "HMS signInBackend to get AT");
        Map<String, String> event = StatsParams.buildEventParams(TAG, "signinbackend");
        StatsDispatcher.getInstance().onEvent("V999", event);

        // The result arrives asynchronously in SignInResultCallback rather than as a return value.
        HuaweiId.HuaweiIdApi.signInBackend(client).setResultCallback(new SignInResultCallback());
    }

    /**
     * There are three cases. With no client it only logs an error and the callback is never told.
     * A connected client signs in right away. Otherwise it connects and the sign-in waits for
     * onConnected.
     */
    public void signIn() {
        if (client == null) {
            HviLogger.error(TAG, "HMS Client is null");
        } else if (client.isConnected()) {
            signInBackend();
        } else {
            HviLogger.info(TAG, "HMS Client is not connect,try connect");
            connect();
        }
    }

    private void initClient() {
        HuaweiIdSignInOptions signInOptions =
            new HuaweiIdSignInOptions.Builder(HuaweiIdSignInOptions.DEFAULT_SIGN_IN).requestOpenId().build();

        client = new HuaweiApiClient.Builder(AppContext.getAppContext()).addApi(HuaweiId.SIGN_IN_API, signInOptions)
            .addConnectionCallbacks(new ConnectionCallbacks())
            .addOnConnectionFailedListener(new ConnectionFailedListener())
            .build();
    }

    class ConnectionCallbacks implements HuaweiApiClient.ConnectionCallbacks {
        @Override
        public void onConnected() {
            HviLogger.info(TAG, "HMS connect success");
            signInBackend();
        }

        @Override
        public void onConnectionSuspended(int i) {
            // A suspended connection is only logged: there is no retry and no callback.
            HviLogger.info(TAG, "HMS connect suspended");
        }
    }

    class ConnectionFailedListener implements HuaweiApiClient.OnConnectionFailedListener {
        @Override
        public void onConnectionFailed(ConnectionResult connectionResult) {
            // The connection error code reaches onFailed unchanged, so callers get connection
            // codes and sign-in status codes through the same method.
            HviLogger.error(TAG, "HMS onConnectionFailed  errorCode = " + connectionResult.getErrorCode());
            if (callback != null) {
                callback.onFailed(connectionResult.getErrorCode());
            }
        }
    }

    class SignInResultCallback implements ResultCallback<SignInResult> {
        @Override
        public void onResult(SignInResult signInResult) {
            handleResult(signInResult);
        }

        public void handleResult(SignInResult signInResult) {
            // On success the whole SignInResult goes to the callback; on failure only the status
            // code is passed.
            if (signInResult.isSuccess()) {
                HviLogger.info(TAG, "HMS login success");
                if (callback != null) {
                    callback.onSuccess(signInResult);
                }
            } else {
                HviLogger.info(TAG, "HMS login failed errorCode = " + signInResult.getStatus().getStatusCode());
                if (callback != null) {
                    callback.onFailed(signInResult.getStatus().getStatusCode());
                }
            }
        }
    }
}
