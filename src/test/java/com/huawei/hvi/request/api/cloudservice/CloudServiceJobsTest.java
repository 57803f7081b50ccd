/*
 * Sends events through the real request classes to the local server started by CloudServiceStub,
 * then waits for the listener callbacks by running the main looper. setUp points every service URL
 * in the shared RequestConfig at the stub's base address and sets the country, user id and service
 * token; tearDown stops the stub and clears the user id and token. One test signs an agreement at
 * an older version and then queries it, expecting the record to be flagged for signing again. The
 * other test checks that a refused call and an unreachable server both reach the listener as
 * failure codes. waitFor and Reply turn these asynchronous callbacks into blocking assertions.
 */
package com.huawei.hvi.request.api.cloudservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.huawei.cloudstub.CloudServiceStub;
import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.HttpResponse;
import com.huawei.hvi.ability.component.http.accessor.ResponseListener;
import com.huawei.hvi.ability.util.AppContext;
import com.huawei.hvi.request.api.RequestConfig;
import com.huawei.hvi.request.api.cloudservice.event.GetCatalogListEvent;
import com.huawei.hvi.request.api.cloudservice.event.GetCollectionsEvent;
import com.huawei.hvi.request.api.cloudservice.request.GetCatalogListReq;
import com.huawei.hvi.request.api.cloudservice.request.GetCollectionsReq;
import com.huawei.hvi.request.api.cloudservice.resp.GetCatalogListResp;
import com.huawei.hvi.request.api.cloudservice.resp.GetCollectionsResp;
import com.huawei.hvi.request.api.tms.bean.AgrInfo;
import com.huawei.hvi.request.api.tms.bean.SignInfo;
import com.huawei.hvi.request.api.tms.event.TermsAgreementEvent;
import com.huawei.hvi.request.api.tms.event.TermsSignEvent;
import com.huawei.hvi.request.api.tms.handler.TermsAgreementRequest;
import com.huawei.hvi.request.api.tms.handler.TermsSignedRequest;
import com.huawei.hvi.request.api.tms.resp.TermsAgreementResp;
import com.huawei.hvi.request.api.tms.resp.TermsSignResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.function.BooleanSupplier;

/**
 * What the VrSdk tests of the network jobs (VrSdkNetworkJobsTest) don't reach, at the request layer:
 * events go through the real requests, converters and PooledAccessor to the cloud service stand-in
 * on the loopback address - a sign record of an older terms version, refusals and an absent server.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudServiceJobsTest {
    /**
     * Kept as a field so that tearDown can undo what setUp changed on the shared instance.
     */
    private RequestConfig config;

    @Before
    public void setUp() throws Exception {
        AppContext.setAppContext(RuntimeEnvironment.getApplication());
        // start returns the stub's base URL, and each service host below is set to it, so every
        // request in these tests reaches the stub.
        String base = CloudServiceStub.start();
        config = RequestConfig.getInstance();
        config.setEpgUrl(base);
        config.setUserUrl(base);
        config.setPayUrl(base);
        config.setVoucherUrl(base);
        config.setRightsUrl(base);
        config.setTermsUrl(base);
        config.setCountryCode("CN");
        config.setUserId("u1");
        // the account code stores the login's token by key
        config.putString("hvi_request_config_service_token", "st-1");
    }

    @After
    public void tearDown() {
        CloudServiceStub.stop();
        // the request config is one instance for all tests in this JVM
        config.setUserId(null);
        config.putString("hvi_request_config_service_token", null);
    }

    @Test
    public void termsSignedAreQueriedAgainstTheLatestVersion() {
        // Signs type 10015 at version 20230101; the query below expects 20240101 as the latest
        // version, so this record is out of date.
        SignInfo sign = new SignInfo();
        sign.setAgrType(10015);
        sign.setCountry("CN");
        sign.setAgree(true);
        sign.setVersion(20230101L);
        TermsSignEvent signEvent = new TermsSignEvent();
        signEvent.setAccessToken("at-1");
        signEvent.setSignInfo(Collections.singletonList(sign));
        // One-slot arrays let the anonymous listeners pass their result out to the test method.
        final TermsSignResp[] signed = new TermsSignResp[1];
        new TermsSignedRequest(new TermsSignedRequest.SignedListener() {
            @Override
            public void onSuccess(TermsSignEvent event, TermsSignResp resp) {
                signed[0] = resp;
            }

            @Override
            public void onError(TermsSignEvent event, int error) {
                // On error an empty response is stored, so waitFor ends at once and the outcome is
                // judged by the assert below instead of by the timeout.
                signed[0] = new TermsSignResp();
            }
        }).sendRequest(signEvent);
        waitFor(() -> signed[0] != null);
        assertTrue(signed[0].isResponseSuccess());

        TermsAgreementEvent query = new TermsAgreementEvent();
        query.setAccessToken("at-1");
        // Asks for version info as well; two types are queried, so two version entries come back,
        // but only the signed type 10015 has a sign record.
        query.setObtainVersion(true);
        query.setAgrInfo(Arrays.asList(agrInfo(10015), agrInfo(10016)));
        final TermsAgreementResp[] queried = new TermsAgreementResp[1];
        new TermsAgreementRequest(new TermsAgreementRequest.AgreementListener() {
            @Override
            public void onSuccess(TermsAgreementEvent event, TermsAgreementResp resp) {
                queried[0] = resp;
            }

            @Override
            public void onError(TermsAgreementEvent event, int error) {
                queried[0] = new TermsAgreementResp();
            }
        }).sendRequest(0, query);
        waitFor(() -> queried[0] != null);
        assertEquals(2, queried[0].getVersionInfo().size());
        assertEquals(20240101L, queried[0].getVersionInfo().get(0).getLatestVersion());
        SignInfo record = queried[0].getSignInfo().get(0);
        assertEquals(1, queried[0].getSignInfo().size());
        assertTrue(record.isAgree());
        // agreed to an older version: to be signed again
        assertTrue(record.isNeedSign());
    }

    @Test
    public void refusalsAndAnAbsentServerReachTheListenerAsFailures() {
        // a guest sends no user or session headers: the user service refuses with "session expired"
        config.setUserId("guest");
        GetCollectionsEvent event = new GetCollectionsEvent();
        event.setLastVersion("0");
        event.setServiceToken("st-1");
        Reply<GetCollectionsEvent, GetCollectionsResp> refused = new Reply<>();
        new GetCollectionsReq(refused).execute(event);
        // awaitFailure fails if onSuccess arrives instead; the code the listener gets for this
        // refusal is 1002.
        assertEquals(1002, refused.awaitFailure());

        // Stopping the stub mid-test leaves nothing listening at the configured base, so the
        // catalog request fails while connecting and reaches the listener with code 900000.
        CloudServiceStub.stop();
        Reply<GetCatalogListEvent, GetCatalogListResp> unreachable = new Reply<>();
        new GetCatalogListReq(unreachable).execute(new GetCatalogListEvent());
        assertEquals(900000, unreachable.awaitFailure());
    }

    /**
     * Builds the query entry for one agreement type, in the same country as the sign record.
     */
    private static AgrInfo agrInfo(int type) {
        AgrInfo info = new AgrInfo();
        info.setAgrType(type);
        info.setCountry("CN");
        return info;
    }

    /**
     * Runs the main looper, where the requests deliver their results, until the condition holds.
     */
    private static void waitFor(BooleanSupplier done) {
        // Ten-second wall-clock deadline, checked before each pass; the assert ends the test with
        // its message once the deadline has passed.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("no answer in time", System.currentTimeMillis() < end);
            // Results are delivered on the main looper, which this thread has to run itself; the
            // short sleep gives the network threads time between passes.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and keeps polling until the deadline.
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Listener for the ResponseListener-based requests; the fields are volatile, so a write from
     * whatever thread calls back is seen by the polling loop.
     */
    private static final class Reply<E extends HttpEvent, R extends HttpResponse> implements ResponseListener<E, R> {
        private volatile R response;

        private volatile Integer failure;

        @Override
        public void onSuccess(E event, R resp) {
            response = resp;
        }

        @Override
        public void onFailure(E event, int code, String message) {
            failure = code;
        }

        int awaitFailure() {
            // The wait ends only when one field is set, and response is asserted null, so unboxing
            // failure cannot meet a null.
            waitFor(() -> response != null || failure != null);
            assertNull(response);
            return failure;
        }
    }
}
