/*
 * Drives VrSdk's network calls against CloudServiceStub, which is started before each test, and
 * checks the answers against what the stub serves and what earlier calls stored on it. setUp runs
 * init again so the hosts resolve to the running stub. tearDown stops the stub, clears the sign-in
 * property, logs out and resets the stored user id. This is needed because the singleton SDK keeps
 * that state across tests in the same process. Answers reach the test through ResultWaiter
 * callbacks: first and result take a single answer, and synced repeats a list query until its
 * server-synced answer has the expected count. waitFor idles the main looper while it polls, for
 * up to ten seconds.
 */
package com.huawei.himovie.vrsdk.hvi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.huawei.cloudstub.CloudServiceStub;
import com.huawei.himovie.vrsdk.hvi.configs.InitParam;
import com.huawei.himovie.vrsdk.hvi.monitor.type.PVBaseEvent;
import com.huawei.himovie.vrsdk.hvi.monitor.type.PageViewStatus;
import com.huawei.himovie.vrsdk.hvi.monitor.type.v005.V005DetailPageClick;
import com.huawei.himovie.vrsdk.hvi.utils.AccountUtil;
import com.huawei.hvi.ability.util.network.NetworkStartup;
import com.huawei.hvi.logic.api.login.ILoginLogic;
import com.huawei.hvi.logic.framework.LogicManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The network jobs as the Unity side calls them through VrSdk, against the cloud service stand-in:
 * the answers must hold the items of its data file and what it stored before.
 */
@RunWith(RobolectricTestRunner.class)
public class VrSdkNetworkJobsTest {
    /**
     * Serves as both the sign-in system property and the name of the device account that
     * signInAccount adds.
     */
    private static final String ACCOUNT = "alice@example.com";

    /**
     * A single shared instance, so login and user state set by one test must be undone in
     * tearDown.
     */
    private final VrSdk sdk = VrSdk.getInstance();

    private InitParam initParam;

    @Before
    public void setUp() throws Exception {
        CloudServiceStub.start();
        initParam = new InitParam();
        initParam.setContext(RuntimeEnvironment.getApplication());
        // These channel values are the ones initAnalytics receives in the analytics test, where
        // synChannelTypeAndId later replaces them with push and 42.
        initParam.setChannelType("store");
        initParam.setChannelTypeId("7");
        // the application ran init before the stand-in was up: again, so the hosts point at it
        sdk.init(initParam);
    }

    @After
    public void tearDown() {
        CloudServiceStub.stop();
        System.clearProperty("vr.signin.account");
        // the login and the stored user outlive the test in memory: back to the device of a first run
        LogicManager.getLogic(ILoginLogic.class).logout();
        AccountUtil.setUserId(null);
    }

    @Test
    public void loginAutoSignsInWithTheAccountElseAsGuest() {
        // With no device account, auto login falls back to a guest session, and needRelogin stays
        // false because nothing has changed.
        assertEquals("GUEST_LOGIN", JSON.parseObject(loginAuto()).getString("loginStatus"));
        assertFalse(sdk.needRelogin());

        // an account turns up while the session is a guest's
        signInAccount();
        // needRelogin turns true once an account appears during a guest session, and a second
        // loginAuto signs in with that account and clears it.
        assertTrue(sdk.needRelogin());
        JSONObject account = JSON.parseObject(loginAuto());
        assertTrue(account.getBooleanValue("success"));
        assertEquals("CBG_LOGIN", account.getString("loginStatus"));
        assertFalse(sdk.needRelogin());
    }

    @Test
    public void catalogIsBrowsedPageByPage() {
        List<String> names = new ArrayList<>();
        // Iterating a JSONArray yields Object, hence the cast to JSONObject.
        for (Object catalog : result(callback -> sdk.getCategoryList(0, callback)).getJSONArray("catalogList")) {
            names.add(((JSONObject) catalog).getString("catalogName"));
        }
        assertEquals(Arrays.asList("VR Films", "Sport"), names);

        // count 1 from offset 1: the second column of the catalog
        JSONObject root = result(callback -> sdk.getRootCategoryInfo("cat-vr", 1, 1, 0, callback));
        // total stays 2, the catalog's full column count, while the page holds only one column;
        // reading content index 2 means Travel must hold at least three items.
        assertEquals(2, root.getIntValue("total"));
        JSONObject travel = root.getJSONArray("columns").getJSONObject(0);
        assertEquals("Travel", travel.getString("columnName"));
        assertEquals("v-city", travel.getJSONArray("content").getJSONObject(2).getString("id"));

        JSONObject vods = result(callback -> sdk.getVodList("col-new", 1, 2, 0, callback));
        // total counts every VOD in the column (4), while vodList holds only the two on this page.
        assertEquals(4, vods.getIntValue("total"));
        assertEquals(Arrays.asList("v-alps", "v-moon"), ids(vods.getJSONArray("vodList"), "vodId"));

        JSONObject album = result(callback -> sdk.getAlbum("alb-nature", 2, 5, 0, callback));
        assertEquals("Nature in VR", album.getJSONObject("album").getString("albumName"));
        // The album reports 3 contents in total, and this page carries only v-surf.
        assertEquals(3, album.getIntValue("total"));
        assertEquals(Collections.singletonList("v-surf"), ids(album.getJSONArray("contents"), "id"));
    }

    @Test
    public void recommendationsAndFiltersComeFromTheCatalog() {
        // the reef's column mates, without the reef itself
        JSONObject recm = result(callback -> sdk.getRecmVodList("", "v-reef", 0, 0, 0, 3, callback));
        // The three ids come back in catalog order, and v-reef is left out of its own
        // recommendations.
        assertEquals(Arrays.asList("v-alps", "v-moon", "v-race"), ids(recm.getJSONArray("contents"), "id"));

        JSONObject condition = result(callback -> sdk.getFilterCondition("col-sport", "cat-sport", 0, callback));
        assertEquals(Arrays.asList("Australia", "Europe"),
            condition.getJSONObject("filter").getJSONObject("conditions").getJSONArray("area"));

        // The filter is sent as raw JSON, with a category id and a list of values for each
        // condition key, and exactly two VODs must match it.
        String filter = "{\"categoryId\":\"cat-vr\",\"conditions\":{\"type\":[\"Nature\",\"Sport\"],"
            + "\"area\":[\"Europe\"]}}";
        JSONObject content = result(callback -> sdk.getFilteredContent(filter, 0, 10, callback));
        assertEquals(2, content.getIntValue("total"));
        assertEquals(Arrays.asList("v-alps", "v-race"), ids(content.getJSONArray("vodList"), "vodId"));
    }

    @Test
    public void vodDetailsAreLookedUpForOneIdAndForAList() {
        // Even a single-id lookup wraps the VOD in a vodInfo array.
        JSONObject moon = result(callback -> sdk.getVodDetail("v-moon", callback)).getJSONArray("vodInfo")
            .getJSONObject(0);
        assertEquals("Moon Walk", moon.getString("vodName"));
        assertEquals("pkg-vip", moon.getJSONObject("vodPackage").getString("packageId"));
        // the one playable source that the device takes
        JSONArray sources = moon.getJSONArray("volume").getJSONObject(0).getJSONArray("volumeSourceInfos");
        assertEquals(1, sources.size());
        assertEquals("spv-moon-1", sources.getJSONObject(0).getString("spVolumeId"));

        JSONObject list = result(callback -> sdk.getVodDetail(Arrays.asList("v-city", "v-unknown", "v-reef"),
            callback));
        // The unknown id is left out without failing the list, and the requested order of the rest
        // is kept.
        assertEquals(Arrays.asList("v-city", "v-reef"), ids(list.getJSONArray("vodInfo"), "vodId"));
    }

    @Test
    public void favoritesAreAddedQueriedAndCancelled() {
        // login also asserts CBG_LOGIN, so the favorite calls run as a signed-in account and not
        // as a guest.
        login();
        // addFavoriteVod answers with a JSON array holding one result object per item.
        JSONObject added = JSON.parseArray(first(callback -> sdk.addFavoriteVod(
            "{\"vodId\":\"v-reef\",\"spId\":2,\"vodName\":\"Coral Reef 360\"}", callback))).getJSONObject(0);
        assertEquals("SUCCESS", added.getString("result"));
        first(callback -> sdk.addFavoriteVod("{\"vodId\":\"v-alps\",\"spId\":2,\"vodName\":\"Over the Alps\"}",
            callback));
        // isFavorite answers at once from the local records written by the adds, before any sync.
        assertTrue(sdk.isFavorite("v-reef"));
        assertFalse(sdk.isFavorite("v-city"));

        // the last answer comes after the sync with the server
        JSONArray all = synced(callback -> sdk.queryVodFavoriteList(0, 10, callback), 2).getJSONArray("list");
        // newest first, with the details from the catalog
        assertEquals(Arrays.asList("v-alps", "v-reef"), ids(all, "vodId"));
        assertEquals("A flight over the Alps.", all.getJSONObject(0).getJSONObject("vodBriefInfo").getString("vodDes"));
        // Both favorites fall under DEFAULT and none under EDUCATION, so the category filter
        // narrows 2 to 0.
        synced(callback -> sdk.queryVodFavoriteListWithCategory(0, 10, "DEFAULT", callback), 2);
        synced(callback -> sdk.queryVodFavoriteListWithCategory(0, 10, "EDUCATION", callback), 0);

        first(callback -> sdk.cancelFavorite("{\"vodId\":\"v-reef\",\"spId\":2}", callback));
        assertFalse(sdk.isFavorite("v-reef"));
        // The list form takes a JSON array of vodId and spId pairs, in the same shape as the
        // single cancel.
        first(callback -> sdk.cancelFavoriteList("[{\"vodId\":\"v-alps\",\"spId\":2}]", callback));
        // after the sync the server holds none either
        synced(callback -> sdk.queryVodFavoriteList(0, 10, callback), 0);
    }

    @Test
    public void historyIsAddedListedDeletedAndPlaysAreReported() {
        login();
        // as Unity sends it: the VOD info as a JSON string in the history
        String vodInfo = JSON.toJSONString("{\"vodId\":\"v-city\",\"spId\":2,"
            + "\"volume\":[{\"volumeId\":\"e-city-1\"}]}");
        // addHistory has no callback, so the query below uses synced to wait until the upload has
        // reached the server.
        sdk.addHistory("{\"vodId\":\"v-city\",\"spId\":2,\"volumeId\":\"e-city-1\",\"progressTime\":42,\"vodInfo\":"
            + vodInfo + "}");
        JSONObject city = synced(callback -> sdk.queryHistoryList(0, 10, callback), 1).getJSONArray("list")
            .getJSONObject(0);
        assertEquals(42, city.getIntValue("progressTime"));
        // the details come from the catalog
        assertEquals("https://media.example/city-2k.mp4", city.getString("url"));
        // The single-VOD lookup reads the same progress, 42, that the list shows.
        assertEquals(42, result(callback -> sdk.getHistoryInfoAsync("v-city", callback)).getIntValue("progressTime"));

        // deleteHistoryList answers with the items it deleted, as a JSON array.
        JSONArray deleted = JSON.parseArray(first(callback -> sdk.deleteHistoryList(
            "[{\"vodId\":\"v-city\",\"spId\":2}]", callback)));
        assertEquals(Collections.singletonList("v-city"), ids(deleted, "vodId"));
        synced(callback -> sdk.queryHistoryList(0, 10, callback), 0);
        // a history that comes without VOD info is kept as well
        sdk.addHistory("{\"vodId\":\"v-reef\",\"spId\":2,\"volumeId\":\"e-reef-1\",\"progressTime\":7}");
        JSONObject reef = synced(callback -> sdk.queryHistoryList(0, 10, callback), 1).getJSONArray("list")
            .getJSONObject(0);
        assertEquals(7, reef.getIntValue("progressTime"));

        // playRecord has no callback, so the test polls the stub's play reports until the first
        // one arrives.
        sdk.playRecord("1", "1050");
        waitFor(() -> !CloudServiceStub.playReports().isEmpty());
        JSONObject play = CloudServiceStub.playReports().get(0);
        assertEquals("1", play.getString("recordtype"));
        assertEquals("1050", play.getString("channel"));
    }

    @Test
    public void freeContentPlaysAndPaidContentIsRefusedWhileUnpaid() {
        JSONObject free = result(callback -> sdk.getPlayAuth("v-reef", "spv-reef-1", "m-reef-4k", callback));
        // Free content gets its play URLs straight from getPlayAuth.
        assertEquals(Collections.singletonList("https://media.example/reef-4k.mp4"), free.getJSONArray("playURLs"));

        JSONObject paid = result(callback -> sdk.getPlayAuth("v-moon", "spv-moon-1", "m-moon-4k", callback));
        // Paid content that has not been bought gets the server's 402 and the packages on offer,
        // with no playURLs key at all.
        assertEquals(402, paid.getIntValue("retCode"));
        assertFalse(paid.containsKey("playURLs"));
        assertEquals("pkg-vip", paid.getJSONArray("packages").getJSONObject(0).getString("packageId"));
    }

    @Test
    public void vipProductsAndValidCouponsComeFromTheCatalog() {
        login();
        JSONObject products = result(callback -> sdk.getVipProductList(callback));
        assertEquals(Arrays.asList("prod-month", "prod-year"), ids(products.getJSONArray("products"), "productId"));

        JSONObject coupons = result(callback -> sdk.getValidCoupon(callback));
        assertEquals(2, coupons.getIntValue("totalCount"));
        // totalCount matches the two vouchers listed, in the order the catalog serves them.
        assertEquals(Arrays.asList("VR10", "VR5"), ids(coupons.getJSONArray("userVouchers"), "voucherCode"));
    }

    @Test
    public void termsAreAgreedKeptOnTheServerAndCancelled() {
        login();
        String both = "[{\"termsType\":\"146\",\"termsVersion\":20180801,\"agree\":true},"
            + "{\"termsType\":\"10037\",\"termsVersion\":20180801,\"agree\":true}]";
        // agreeTerms and checkSignStatus answer with plain strings, not JSON, so first is used
        // rather than result.
        assertEquals("true", first(callback -> sdk.agreeTerms(both, callback)));
        assertEquals("SIGNED_AGREE", first(callback -> sdk.checkSignStatus(callback)));
        // clearLocalTerm wipes only the device records, so checkSignStatus reports NO_SIGN
        // although the server still holds the agreement.
        assertEquals("true", first(callback -> sdk.clearLocalTerm(callback)));
        assertEquals("NO_SIGN", first(callback -> sdk.checkSignStatus(callback)));
        // the server keeps the agreement: the check takes it back into the local records
        waitFor(() -> result(callback -> sdk.checkTermsStatus(callback)).getString("dialogType").isEmpty());
        waitFor(() -> "SIGNED_AGREE".equals(first(callback -> sdk.checkSignStatus(callback))));

        // a cancel goes to the server, then the local records go
        assertEquals("true", first(callback -> sdk.cancelTerms("[{\"termsType\":\"146\",\"termsVersion\":20180801}]",
            callback)));
        assertEquals("NO_SIGN", first(callback -> sdk.checkSignStatus(callback)));
        // the server's records: the user agreement is to be signed again, the privacy statement stays agreed
        JSONObject status = result(callback -> sdk.checkTermsStatus(callback));
        // Only the cancelled user agreement (146) is listed with needSign, so the dialog type is
        // confirmB.
        assertEquals("confirmB", status.getString("dialogType"));
        assertEquals(Collections.singletonList("146"), ids(status.getJSONArray("list"), "termsType"));
        assertTrue(status.getJSONArray("list").getJSONObject(0).getBooleanValue("needSign"));
    }

    @Test
    public void analyticsReachTheCollectorOnceAgreed() {
        sdk.initAnalytics(initParam);
        sdk.initComData("vr", "home");
        sdk.synChannelTypeAndId("push", "42");
        // Events sent while the agreement is off must not be reported, which the count of exactly
        // 2 below checks.
        sdk.updateAgreement(false);
        sdk.onAnalyticsEvent(new V005DetailPageClick("1", "v-moon", "click", "", ""));

        sdk.updateAgreement(true);
        // on Wi-Fi while mobile data is still connected: the event counts the Wi-Fi link
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // Setting both the Wi-Fi entry and the active network makes Wi-Fi the active link, and
        // NetworkStartup.refresh makes the SDK read it again before the next event.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(connectivity).setActiveNetworkInfo(wifi);
        NetworkStartup.refresh();
        sdk.onAnalyticsEvent(new V005DetailPageClick("1", "v-reef", "play", "col-new", "column"));
        LinkedHashMap<String, String> values = new LinkedHashMap<>();
        values.put("vodId", "v-reef");
        sdk.onPVEvent(new PVBaseEvent("detail", PageViewStatus.ONRESUME, values));
        // Waits for both reports; their order is not fixed, so the event and the page view are
        // told apart by their type field.
        waitFor(() -> CloudServiceStub.reports().size() >= 2);
        List<JSONObject> reports = CloudServiceStub.reports();
        // nothing from before the agreement
        assertEquals(2, reports.size());
        JSONObject event = reports.get(0).getString("type").equals("EVENT") ? reports.get(0) : reports.get(1);
        JSONObject page = reports.get(0) == event ? reports.get(1) : reports.get(0);
        assertEquals("V005", event.getString("name"));
        assertEquals("v-reef", event.getJSONObject("content").getString("srcID"));
        // The channel values come from synChannelTypeAndId, not from the initParam of setUp.
        assertEquals("push", event.getJSONObject("content").getString("channelType"));
        assertEquals("42", event.getJSONObject("content").getString("channelTypeId"));
        assertEquals("1", event.getJSONObject("content").getString("netType"));
        assertEquals("vr", event.getString("subChannel"));
        assertEquals("home", event.getString("subSubChannel"));
        assertEquals("PV_RESUME", page.getString("type"));
        assertEquals("detail", page.getString("name"));
        assertEquals("v-reef", page.getJSONObject("content").getString("vodId"));
    }

    @Test
    public void aRefusedRequestReachesTheCallerWithTheServersCode() {
        JSONObject refused = result(callback -> sdk.getVodList("col-unknown", 0, 10, 0, callback));
        // An unknown column makes the stub refuse the request, and the callback gets the server's
        // 404 with no vodList.
        assertEquals(404, refused.getIntValue("retCode"));
        assertFalse(refused.containsKey("vodList"));
    }

    private void signInAccount() {
        // tearDown clears the property, but the device account added here stays in the account
        // manager.
        System.setProperty("vr.signin.account", ACCOUNT);
        AccountManager.get(RuntimeEnvironment.getApplication()).addAccountExplicitly(
            new Account(ACCOUNT, "com.huawei.hwid"), null, null);
    }

    private void login() {
        signInAccount();
        assertEquals("CBG_LOGIN", JSON.parseObject(loginAuto()).getString("loginStatus"));
    }

    private String loginAuto() {
        ResultWaiter login = new ResultWaiter();
        // Only the first callback's answer is read, but each callback still gets its own waiter.
        sdk.loginAuto(true, login, new ResultWaiter(), new ResultWaiter());
        return login.await();
    }

    private static JSONObject result(Call call) {
        // Parses the single answer from first as a JSON object.
        return JSON.parseObject(first(call));
    }

    private static String first(Call call) {
        // A fresh waiter per call, so an answer can never be read by a later call.
        ResultWaiter callback = new ResultWaiter();
        call.run(callback);
        return callback.await();
    }

    /**
     * A list query that answers from the cache first and again after the sync with the server, asked
     * until the answer after the sync holds the expected number of items: the sync may overtake the
     * upload of a change just made.
     */
    private static JSONObject synced(Call call, int total) {
        // A list so that the lambda can store the latest answer; index 0 always holds the newest
        // one.
        List<JSONObject> answer = new ArrayList<>();
        waitFor(() -> {
            ResultWaiter callback = new ResultWaiter();
            call.run(callback);
            // Each query may answer twice, once from the cache and once with cache false after the
            // sync, and only the latter is used. This inner wait has its own ten-second limit, and
            // a failure there ends the test.
            waitFor(() -> callback.results().stream().anyMatch(result -> result.contains("\"cache\":false")));
            answer.add(0, JSON.parseObject(callback.results().stream()
                .filter(result -> result.contains("\"cache\":false")).findFirst().get()));
            // For example, after two favorites are added, an early sync may report totalNum 1; the
            // query is repeated until the count reaches 2.
            return answer.get(0).getIntValue("totalNum") == total;
        });
        return answer.get(0);
    }

    private static List<String> ids(JSONArray items, String key) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            ids.add(items.getJSONObject(i).getString(key));
        }
        return ids;
    }

    private static void waitFor(BooleanSupplier done) {
        // A deadline of ten seconds from the first check, after which the test fails instead of
        // hanging.
        long end = System.currentTimeMillis() + 10000L;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("no answer in time");
            }
            // Runs tasks posted to the main looper, so answers delivered there reach their
            // callbacks during the wait.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag, and the loop keeps polling until the deadline.
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Lets each helper take a lambda that hands the waiter to a single SDK method.
     */
    private interface Call {
        void run(ResultWaiter callback);
    }
}
