/*
 * Calls the converters directly, with no network. The request side checks the URL built from the
 * configured service base, the JSON carried in the "data" form parameter or in the body, and the
 * user, session and country headers. The response side feeds JSON strings in and checks the parsed
 * response beans, failure codes included. setUp fills the shared RequestConfig with test hosts, a
 * country, a user id and a token, and the assertions expect to get these back. Two helpers read a
 * header or a decoded form parameter out of a built HttpRequest.
 */
package com.huawei.hvi.request.api.cloudservice.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.huawei.hvi.ability.component.http.transport.HttpRequest;
import com.huawei.hvi.ability.component.http.transport.context.HttpHeader;
import com.huawei.hvi.ability.util.AppContext;
import com.huawei.hvi.request.api.RequestConfig;
import com.huawei.hvi.request.api.cloudservice.bean.Favorite;
import com.huawei.hvi.request.api.cloudservice.bean.VodInfo;
import com.huawei.hvi.request.api.cloudservice.event.AddCollectionEvent;
import com.huawei.hvi.request.api.cloudservice.event.GetAlbumEvent;
import com.huawei.hvi.request.api.cloudservice.event.GetUserVouchersEvent;
import com.huawei.hvi.request.api.cloudservice.resp.GetUserVouchersResp;
import com.huawei.hvi.request.api.cloudservice.resp.PlayRecordListResp;
import com.huawei.hvi.request.api.cloudservice.resp.VodDetailResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class CloudServiceConvertersTest {
    @Before
    public void setUp() {
        AppContext.setAppContext(RuntimeEnvironment.getApplication());
        // The singleton is shared between tests, so these values are set again before each test
        // that relies on them.
        RequestConfig config = RequestConfig.getInstance();
        config.setEpgUrl("https://epg.test");
        config.setVoucherUrl("https://voucher.test");
        config.setUserUrl("https://user.test");
        config.setCountryCode("DE");
        config.setUserId("u1");
        // the account code stores the login's token by key
        config.putString("hvi_request_config_service_token", "st-1");
    }

    /**
     * Returns the value of the first header whose name matches exactly, comparing
     * case-sensitively, or null if there is none.
     */
    private static String header(HttpRequest request, String name) {
        for (HttpHeader header : request.getHeaders()) {
            if (name.equals(header.getName())) {
                return header.getValue();
            }
        }
        return null;
    }

    private static String formParam(HttpRequest request, String name) throws Exception {
        // Relies on the params' string form being the encoded "a=1&b=2" text; the prefix includes
        // '=' so that a parameter whose name merely starts with name is not matched, and only the
        // value is URL-decoded.
        for (String param : request.getFormParams().toString().split("&")) {
            if (param.startsWith(name + "=")) {
                return URLDecoder.decode(param.substring(name.length() + 1), "UTF-8");
            }
        }
        return null;
    }

    @Test
    public void albumRequestPostsTheEventAsDataToTheCatalogService() throws Exception {
        GetAlbumEvent event = new GetAlbumEvent();
        event.setAlbumId("a1");
        event.setOffset(12);
        event.setCount(6);

        // The result is cast to HttpRequest to read its URL, form and headers.
        HttpRequest request = (HttpRequest) new GetAlbumConverter().convertRequest(event);

        // The catalog path is appended to the epg base from setUp.
        assertEquals("https://epg.test/contentserver/vod/getAlbum", request.getUrl());
        JSONObject data = JSON.parseObject(formParam(request, "data"));
        assertEquals("a1", data.getString("albumId"));
        assertEquals(12, data.getIntValue("offset"));
        assertEquals(6, data.getIntValue("count"));
        assertEquals("u1", header(request, "x-himovie-userId"));
        assertEquals("st-1", header(request, "x-himovie-sessionToken"));
        assertEquals("DE", header(request, "x-himovie-country"));
    }

    @Test
    public void vodDetailReplyParsesIntoTheDetailResponse() throws Exception {
        String body = "{\"retCode\":0,\"vodInfo\":[{\"vodId\":\"v1\",\"vodName\":\"Sea\",\"spId\":8,"
            + "\"shortVideo\":true,\"stationTag\":\"2\",\"volume\":[{\"volumeId\":\"e1\"}]}]}";

        VodDetailResp resp = (VodDetailResp) new GetVodDetailConverter().convertResponse(body);

        assertTrue(resp.isResponseSuccess());
        VodInfo vod = resp.getVodInfo().get(0);
        assertEquals("v1", vod.getVodId());
        assertEquals("Sea", vod.getVodName());
        assertEquals("2", vod.getStationTag());
        // "shortVideo":true in the reply is what isSinaShortVideo reports.
        assertTrue(vod.isSinaShortVideo());
        assertEquals("e1", vod.getVolume().get(0).getVolumeId());

        // retCode 1002 makes isSTExpired true.
        VodDetailResp expired = (VodDetailResp) new GetVodDetailConverter().convertResponse("{\"retCode\":1002}");
        assertTrue(expired.isSTExpired());
    }

    @Test
    public void voucherRequestCarriesTheUserAndReadsTheEnvelope() throws Exception {
        // The third argument, 100, ends up as data.pageSize in the body.
        GetUserVouchersEvent event = new GetUserVouchersEvent(1, 0, 100);
        GetUserVouchersConverter converter = new GetUserVouchersConverter();

        HttpRequest request = (HttpRequest) converter.convertRequest(event);

        assertEquals("https://voucher.test/voucherservice/v1/voucherWallet/getUserVouchers", request.getUrl());
        // This converter sends a JSON body rather than a form: the token goes in userInfo and the
        // paging in data.
        JSONObject body = JSON.parseObject(request.getBody().toString());
        assertEquals("st-1", body.getJSONObject("userInfo").getString("serviceToken"));
        assertEquals(100, body.getJSONObject("data").getIntValue("pageSize"));

        // The reply nests totalCount and userVouchers under data, and the response exposes them
        // directly.
        GetUserVouchersResp resp = (GetUserVouchersResp) converter.convertResponse("{\"retCode\":0,\"retMsg\":\"ok\","
            + "\"data\":{\"totalCount\":1,\"userVouchers\":[{\"voucherId\":\"c1\",\"voucherCode\":\"X9\"}]}}");
        assertEquals("ok", resp.getRetMsg());
        assertEquals(1, resp.getTotalCount());
        assertEquals("X9", resp.getUserVouchers().get(0).getVoucherCode());

        // A non-zero retCode still parses, and the code is kept for the caller.
        GetUserVouchersResp failed = (GetUserVouchersResp) converter.convertResponse("{\"retCode\":5,\"retMsg\":\"no\"}");
        assertEquals(5, failed.getRetCode());
    }

    @Test
    public void favoritesAndPlayRecordsUseTheUserService() throws Exception {
        Favorite favorite = new Favorite();
        favorite.setVodId("v7");
        AddCollectionEvent event = new AddCollectionEvent();
        event.setFavorites(Collections.singletonList(favorite));

        HttpRequest request = (HttpRequest) new AddCollectionConverter().convertRequest(event);

        assertEquals("https://user.test/behaviorservice/collect/addCollection", request.getUrl());
        JSONObject data = JSON.parseObject(formParam(request, "data"));
        assertEquals("v7", data.getJSONArray("favorites").getJSONObject(0).getString("vodId"));

        PlayRecordListResp records = (PlayRecordListResp) new PlayRecordListConverter().convertResponse(
            "{\"retCode\":0,\"lastVersion\":\"9\",\"records\":[{\"vodId\":\"v7\",\"playTime\":42,"
                + "\"createTime\":1700000000000}]}");
        assertEquals("9", records.getLastVersion());
        assertEquals(42, records.getRecords().get(0).getPlayTime());
        // createTime exceeds the int range, so it is read as a long.
        assertEquals(1700000000000L, records.getRecords().get(0).getCreateTime());
    }
}
