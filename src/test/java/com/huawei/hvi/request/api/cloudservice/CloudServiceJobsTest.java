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
import com.huawei.hvi.ability.component.http.accessor.constants.InterfaceEnum;
import com.huawei.hvi.ability.util.AppContext;
import com.huawei.hvi.request.api.RequestConfig;
import com.huawei.hvi.request.api.cloudservice.bean.Content;
import com.huawei.hvi.request.api.cloudservice.bean.Favorite;
import com.huawei.hvi.request.api.cloudservice.bean.PlayRecord;
import com.huawei.hvi.request.api.cloudservice.bean.Product;
import com.huawei.hvi.request.api.cloudservice.bean.RecmSubject;
import com.huawei.hvi.request.api.cloudservice.bean.SearchFilter;
import com.huawei.hvi.request.api.cloudservice.bean.UserVoucher;
import com.huawei.hvi.request.api.cloudservice.bean.VodBriefInfo;
import com.huawei.hvi.request.api.cloudservice.bean.VodInfo;
import com.huawei.hvi.request.api.cloudservice.event.AddCollectionEvent;
import com.huawei.hvi.request.api.cloudservice.event.CancelCollectionEvent;
import com.huawei.hvi.request.api.cloudservice.event.FilterConditionEvent;
import com.huawei.hvi.request.api.cloudservice.event.FilteredContentEvent;
import com.huawei.hvi.request.api.cloudservice.event.GetAlbumEvent;
import com.huawei.hvi.request.api.cloudservice.event.GetCatalogInfoEvent;
import com.huawei.hvi.request.api.cloudservice.event.GetCatalogListEvent;
import com.huawei.hvi.request.api.cloudservice.event.GetCollectionsEvent;
import com.huawei.hvi.request.api.cloudservice.event.GetColumnListEvent;
import com.huawei.hvi.request.api.cloudservice.event.GetUserVouchersEvent;
import com.huawei.hvi.request.api.cloudservice.event.GetVipProductsEvent;
import com.huawei.hvi.request.api.cloudservice.event.GetVodDetailEvent;
import com.huawei.hvi.request.api.cloudservice.event.PlayRecordListEvent;
import com.huawei.hvi.request.api.cloudservice.event.PlayRecordManageEvent;
import com.huawei.hvi.request.api.cloudservice.event.PlayVodEvent;
import com.huawei.hvi.request.api.cloudservice.event.QueryRecmSubjectEvent;
import com.huawei.hvi.request.api.cloudservice.request.AddCollectionsReq;
import com.huawei.hvi.request.api.cloudservice.request.CancelCollectionReq;
import com.huawei.hvi.request.api.cloudservice.request.FilterConditionRequest;
import com.huawei.hvi.request.api.cloudservice.request.FilteredContentRequest;
import com.huawei.hvi.request.api.cloudservice.request.GetAlbumReq;
import com.huawei.hvi.request.api.cloudservice.request.GetCatalogInfoReq;
import com.huawei.hvi.request.api.cloudservice.request.GetCatalogListReq;
import com.huawei.hvi.request.api.cloudservice.request.GetCollectionsReq;
import com.huawei.hvi.request.api.cloudservice.request.GetColumnListReq;
import com.huawei.hvi.request.api.cloudservice.request.GetUserVouchersReq;
import com.huawei.hvi.request.api.cloudservice.request.GetVipProductsReq;
import com.huawei.hvi.request.api.cloudservice.request.GetVodDetailReq;
import com.huawei.hvi.request.api.cloudservice.request.PlayRecordListRequest;
import com.huawei.hvi.request.api.cloudservice.request.PlayRecordManageReq;
import com.huawei.hvi.request.api.cloudservice.request.PlayVodAuthReq;
import com.huawei.hvi.request.api.cloudservice.request.QueryRecmSubjectReq;
import com.huawei.hvi.request.api.cloudservice.resp.AddCollectionsResp;
import com.huawei.hvi.request.api.cloudservice.resp.BareCloudServiceResp;
import com.huawei.hvi.request.api.cloudservice.resp.FilterConditionResp;
import com.huawei.hvi.request.api.cloudservice.resp.FilteredContentResp;
import com.huawei.hvi.request.api.cloudservice.resp.GetAlbumResp;
import com.huawei.hvi.request.api.cloudservice.resp.GetCatalogListResp;
import com.huawei.hvi.request.api.cloudservice.resp.GetCatalogResp;
import com.huawei.hvi.request.api.cloudservice.resp.GetCollectionsResp;
import com.huawei.hvi.request.api.cloudservice.resp.GetColumnListResp;
import com.huawei.hvi.request.api.cloudservice.resp.GetUserVouchersResp;
import com.huawei.hvi.request.api.cloudservice.resp.GetVipProductsResp;
import com.huawei.hvi.request.api.cloudservice.resp.NoOpCloudServiceResp;
import com.huawei.hvi.request.api.cloudservice.resp.PlayRecordListResp;
import com.huawei.hvi.request.api.cloudservice.resp.PlayVodResp;
import com.huawei.hvi.request.api.cloudservice.resp.QueryRecmSubjectResp;
import com.huawei.hvi.request.api.cloudservice.resp.VodDetailResp;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The network jobs at the request layer: events go through the real requests, converters and
 * PooledAccessor, as the logic layer sends them, to the cloud service stand-in on the loopback
 * address, and the answers come from the catalog in its data file and from what was stored before.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudServiceJobsTest {
    private RequestConfig config;

    @Before
    public void setUp() throws Exception {
        AppContext.setAppContext(RuntimeEnvironment.getApplication());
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
    public void catalogIsBrowsedPageByPage() {
        Reply<GetCatalogListEvent, GetCatalogListResp> list = new Reply<>();
        new GetCatalogListReq(list).execute(new GetCatalogListEvent());
        assertEquals("Sport", list.await().getCatalogList().get(1).getCatalogName());

        GetCatalogInfoEvent root = new GetCatalogInfoEvent();
        root.setCatalogId("cat-vr");
        root.setOffset(1);
        root.setCount(1);
        Reply<GetCatalogInfoEvent, GetCatalogResp> category = new Reply<>();
        new GetCatalogInfoReq(category).execute(root);
        GetCatalogResp catalog = category.await();
        assertEquals(2, catalog.getTotal());
        assertEquals("Travel", catalog.getColumns().get(0).getColumnName());
        assertEquals("v-city", catalog.getColumns().get(0).getContent().get(2).getVod().getVodId());

        GetColumnListEvent column = new GetColumnListEvent();
        column.setColumnId("col-new");
        column.setOffset(1);
        column.setCount(2);
        Reply<GetColumnListEvent, GetColumnListResp> vods = new Reply<>();
        new GetColumnListReq(vods).execute(column);
        assertEquals(4, vods.await().getTotal());
        assertEquals(Arrays.asList("v-alps", "v-moon"), briefIds(vods.await().getVodList()));

        GetAlbumEvent albumEvent = new GetAlbumEvent();
        albumEvent.setAlbumId("alb-nature");
        albumEvent.setOffset(2);
        albumEvent.setCount(5);
        Reply<GetAlbumEvent, GetAlbumResp> album = new Reply<>();
        new GetAlbumReq(album).execute(albumEvent);
        assertEquals("Nature in VR", album.await().getAlbum().getAlbumName());
        assertEquals(3, album.await().getTotal());
        assertEquals(Collections.singletonList("v-surf"), contentIds(album.await().getContents()));
    }

    @Test
    public void recommendationsAndFiltersComeFromTheCatalog() {
        RecmSubject subject = new RecmSubject(null, 0, 0, 0);
        subject.setContentID("v-reef");
        subject.setPageNum(3);
        QueryRecmSubjectEvent recmEvent = new QueryRecmSubjectEvent();
        recmEvent.setSubjectList(Collections.singletonList(subject));
        Reply<QueryRecmSubjectEvent, QueryRecmSubjectResp> recm = new Reply<>();
        new QueryRecmSubjectReq(recm).request(recmEvent);
        // the reef's column mates, without the reef itself
        assertEquals(Arrays.asList("v-alps", "v-moon", "v-race"), contentIds(recm.await().getContents()));

        FilterConditionEvent conditionEvent = new FilterConditionEvent();
        conditionEvent.setColumnId("col-sport");
        Reply<FilterConditionEvent, FilterConditionResp> condition = new Reply<>();
        new FilterConditionRequest(condition).requestFilterCondition(conditionEvent);
        assertEquals(Arrays.asList("Australia", "Europe"), condition.await().getFilter().getConditions().get("area"));

        SearchFilter filter = new SearchFilter();
        filter.setCategoryId("cat-vr");
        Map<String, List<String>> conditions = new HashMap<>();
        conditions.put("type", Arrays.asList("Nature", "Sport"));
        conditions.put("area", Collections.singletonList("Europe"));
        filter.setConditions(conditions);
        FilteredContentEvent contentEvent = new FilteredContentEvent();
        contentEvent.setFilter(filter);
        contentEvent.setCount(10);
        Reply<FilteredContentEvent, FilteredContentResp> content = new Reply<>();
        new FilteredContentRequest(content).requestFilteredContent(contentEvent);
        assertEquals(2, content.await().getTotal());
        assertEquals(Arrays.asList("v-alps", "v-race"), briefIds(content.await().getVodList()));
    }

    @Test
    public void vodDetailsAreLookedUpForOneIdAndForAList() {
        GetVodDetailEvent one = new GetVodDetailEvent();
        one.setVodIds(Collections.singletonList("v-moon"));
        Reply<GetVodDetailEvent, VodDetailResp> detail = new Reply<>();
        new GetVodDetailReq(detail).request(one);
        VodInfo moon = detail.await().getVodInfo().get(0);
        assertEquals("Moon Walk", moon.getVodName());
        assertEquals("pkg-vip", moon.getVodPackage().getPackageId());
        assertEquals("spv-moon-1", moon.getVolume().get(0).getVolumeSourceInfos().get(0).getSpVolumeId());

        GetVodDetailEvent many = new GetVodDetailEvent();
        many.setVodIds(Arrays.asList("v-city", "v-unknown", "v-reef"));
        Reply<GetVodDetailEvent, VodDetailResp> details = new Reply<>();
        new GetVodDetailReq(details).request(many);
        List<String> ids = new ArrayList<>();
        for (VodInfo vod : details.await().getVodInfo()) {
            ids.add(vod.getVodId());
        }
        assertEquals(Arrays.asList("v-city", "v-reef"), ids);
    }

    @Test
    public void favoritesAreAddedCancelledAndListed() {
        AddCollectionEvent add = new AddCollectionEvent();
        add.setFavorites(Arrays.asList(favorite("v-reef"), favorite("v-alps")));
        add.setServiceToken("st-1");
        Reply<AddCollectionEvent, AddCollectionsResp> added = new Reply<>();
        new AddCollectionsReq(added).execute(add);
        added.await();

        CancelCollectionEvent cancel = new CancelCollectionEvent();
        cancel.setFavorites(Collections.singletonList(favorite("v-reef")));
        cancel.setServiceToken("st-1");
        Reply<CancelCollectionEvent, NoOpCloudServiceResp> cancelled = new Reply<>();
        new CancelCollectionReq(cancelled).execute(cancel);
        cancelled.await();

        GetCollectionsResp favorites = favorites();
        assertEquals("2", favorites.getLastVersion());
        assertEquals(1, favorites.getFavorites().size());
        assertEquals("v-alps", favorites.getFavorites().get(0).getVodId());
        assertTrue(favorites.getFavorites().get(0).isVod());
    }

    @Test
    public void historyIsAddedListedDeletedAndCleared() {
        manageRecords(InterfaceEnum.ADD_PLAYRECORD, record("v-reef", 42, 1000L), record("v-city", 7, 2000L));
        PlayRecordListResp records = records();
        // newest first
        assertEquals("v-city", records.getRecords().get(0).getVodId());
        assertEquals(42, records.getRecords().get(1).getPlayTime());

        manageRecords(InterfaceEnum.DEL_PLAYRECORD, record("v-city", 0, 0L));
        assertEquals("v-reef", records().getRecords().get(0).getVodId());

        manageRecords(InterfaceEnum.DEL_PLAYRECORD, record("v-reef", 0, 0L));
        PlayRecordListResp cleared = records();
        assertEquals(0, cleared.getRecords().size());
        assertEquals("3", cleared.getLastVersion());
    }

    @Test
    public void termsSignedAreQueriedAgainstTheLatestVersion() {
        SignInfo sign = new SignInfo();
        sign.setAgrType(10015);
        sign.setCountry("CN");
        sign.setAgree(true);
        sign.setVersion(20230101L);
        TermsSignEvent signEvent = new TermsSignEvent();
        signEvent.setAccessToken("at-1");
        signEvent.setSignInfo(Collections.singletonList(sign));
        final TermsSignResp[] signed = new TermsSignResp[1];
        new TermsSignedRequest(new TermsSignedRequest.SignedListener() {
            @Override
            public void onSuccess(TermsSignEvent event, TermsSignResp resp) {
                signed[0] = resp;
            }

            @Override
            public void onError(TermsSignEvent event, int error) {
                signed[0] = new TermsSignResp();
            }
        }).sendRequest(signEvent);
        waitFor(() -> signed[0] != null);
        assertTrue(signed[0].isResponseSuccess());

        TermsAgreementEvent query = new TermsAgreementEvent();
        query.setAccessToken("at-1");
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
    public void playAuthGivesFreeContentAndRefusesPaidContentWhileBillingIsUnpaid() {
        PlayVodResp free = playAuth("v-reef", "spv-reef-1", "m-reef-4k");
        assertTrue(free.isResponseSuccess());
        assertEquals("https://media.example/reef-4k.mp4", free.getPlayURLs()[0]);

        PlayVodResp paid = playAuth("v-moon", "spv-moon-1", "m-moon-4k");
        assertEquals(402, paid.getResultCode());
        assertEquals(0, paid.getPlayURLs() == null ? 0 : paid.getPlayURLs().length);
        assertEquals("pkg-vip", paid.getPackages()[0].getPackageId());
    }

    @Test
    public void vipProductsAndValidCouponsComeFromTheCatalog() {
        Reply<GetVipProductsEvent, GetVipProductsResp> products = new Reply<>();
        new GetVipProductsReq(products).request(new GetVipProductsEvent(2));
        List<String> productIds = new ArrayList<>();
        for (Product product : products.await().getProducts()) {
            productIds.add(product.getProductId());
        }
        assertEquals(Arrays.asList("prod-month", "prod-year"), productIds);

        Reply<GetUserVouchersEvent, GetUserVouchersResp> vouchers = new Reply<>();
        new GetUserVouchersReq(vouchers).request(new GetUserVouchersEvent(GetUserVouchersEvent.QUERY_TYPE_VALID_COUPON,
            1, 1));
        assertEquals(2, vouchers.await().getTotalCount());
        List<UserVoucher> page = vouchers.await().getUserVouchers();
        assertEquals(1, page.size());
        assertEquals("VR10", page.get(0).getVoucherCode());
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
        assertEquals(1002, refused.awaitFailure());

        CloudServiceStub.stop();
        Reply<GetCatalogListEvent, GetCatalogListResp> unreachable = new Reply<>();
        new GetCatalogListReq(unreachable).execute(new GetCatalogListEvent());
        assertEquals(900000, unreachable.awaitFailure());
    }

    private GetCollectionsResp favorites() {
        GetCollectionsEvent event = new GetCollectionsEvent();
        event.setLastVersion("0");
        event.setServiceToken("st-1");
        Reply<GetCollectionsEvent, GetCollectionsResp> reply = new Reply<>();
        new GetCollectionsReq(reply).execute(event);
        return reply.await();
    }

    private void manageRecords(InterfaceEnum operation, PlayRecord... records) {
        PlayRecordManageEvent event = new PlayRecordManageEvent(operation);
        event.setRecords(Arrays.asList(records));
        event.setServiceToken("st-1");
        Reply<PlayRecordManageEvent, BareCloudServiceResp> reply = new Reply<>();
        new PlayRecordManageReq(reply).request(event, false);
        reply.await();
    }

    private PlayRecordListResp records() {
        PlayRecordListEvent event = new PlayRecordListEvent();
        event.setLastVersion("0");
        event.setServiceToken("st-1");
        Reply<PlayRecordListEvent, PlayRecordListResp> reply = new Reply<>();
        new PlayRecordListRequest(reply).requestPlayRecordList(event, false);
        return reply.await();
    }

    private PlayVodResp playAuth(String vodId, String spVolumeId, String mediaId) {
        PlayVodEvent event = new PlayVodEvent();
        event.setVodId(vodId);
        event.setSpId(2);
        event.setSpVolumeId(spVolumeId);
        event.setMediaId(mediaId);
        Reply<PlayVodEvent, PlayVodResp> reply = new Reply<>();
        new PlayVodAuthReq(reply).request(event);
        return reply.await();
    }

    private static Favorite favorite(String vodId) {
        VodBriefInfo vod = new VodBriefInfo();
        vod.setVodId(vodId);
        vod.setSpId(2);
        return Favorite.build(vod);
    }

    private static PlayRecord record(String vodId, int playTime, long createTime) {
        PlayRecord record = new PlayRecord();
        record.setVodId(vodId);
        record.setPlayTime(playTime);
        record.setCreateTime(createTime);
        return record;
    }

    private static AgrInfo agrInfo(int type) {
        AgrInfo info = new AgrInfo();
        info.setAgrType(type);
        info.setCountry("CN");
        return info;
    }

    private static List<String> briefIds(List<VodBriefInfo> vods) {
        List<String> ids = new ArrayList<>();
        for (VodBriefInfo vod : vods) {
            ids.add(vod.getVodId());
        }
        return ids;
    }

    private static List<String> contentIds(List<Content> contents) {
        List<String> ids = new ArrayList<>();
        for (Content content : contents) {
            ids.add(content.getVod().getVodId());
        }
        return ids;
    }

    /**
     * Runs the main looper, where the requests deliver their results, until the condition holds.
     */
    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("no answer in time", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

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

        R await() {
            waitFor(() -> response != null || failure != null);
            assertNull("failed with " + failure, failure);
            return response;
        }

        int awaitFailure() {
            waitFor(() -> response != null || failure != null);
            assertNull(response);
            return failure;
        }
    }
}
