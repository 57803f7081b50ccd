/*
 * Keeps the common statistics data and sends page-view and event records to a collection server.
 * Consent, the channel type and ID, the sub-channels, and the primary and backup URLs arrive
 * through setters. report builds one JSON envelope per record on the caller's thread, then posts
 * it from a small shared pool. If that post fails and a non-empty backup URL different from the
 * primary is set, the same body is posted there once. Nothing is sent until consent is on and a
 * primary URL is set.
 */
package com.huawei.hvi.ability.stats;

import com.huawei.hvi.ability.component.http.accessor.HttpExecutor;
import com.huawei.hvi.ability.component.http.accessor.PooledAccessor;
import com.huawei.hvi.ability.component.http.transport.HttpRequest;
import com.huawei.hvi.ability.component.http.transport.RequestContext;
import com.huawei.hvi.ability.component.http.transport.body.StringBody;
import com.huawei.hvi.ability.component.http.transport.constants.HttpMethod;
import com.huawei.hvi.ability.component.http.transport.parser.StringResponseParser;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.component.prefs.PersistentStore;
import com.huawei.hvi.ability.stats.data.CommonData;
import com.huawei.hvi.ability.stats.util.HVIStatsUtil;
import com.huawei.hvi.ability.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.LinkedHashMap;

/**
 * 统计上报: 公共数据(活动ID, 渠道), 用户同意后把事件与页面访问以JSON发往采集服务器, 主地址失败时用备用地址
 */
public final class StatsManager {
    private static final String TAG = "HVI_STATS StatsManager ";

    private static final String STORE_NAME = "hvi_stats";

    private static final StatsManager INSTANCE = new StatsManager();

    /**
     * The channel fields start empty, and their setters turn null into an empty string, so the
     * JSON envelope and CommonData never receive null from them.
     */
    private String channelType = "";

    private String channelTypeId = "";

    private String subChannel = "";

    private String subSubChannel = "";

    /**
     * Null until setReportConfig is called; report skips while it is empty.
     */
    private String metricsUrl;

    private String backupMetricsUrl;

    /**
     * False by default, so reporting stays off until consent is given through setEnabled.
     */
    private boolean enabled;

    private StatsManager() {
    }

    public static StatsManager getInstance() {
        return INSTANCE;
    }

    /**
     * @return 本机的活动ID, 首次使用时生成并持久化
     */
    public synchronized String getActiveId() {
        // synchronized so two first-time callers cannot each generate a different ID. The second
        // caller reads the ID the first one stored, because apply updates the in-memory value
        // before the disk write.
        String activeId = PersistentStore.getString(STORE_NAME, "activeId");
        // An empty stored value is treated as missing and replaced with a new ID.
        if (StringUtils.isEmpty(activeId)) {
            activeId = HVIStatsUtil.newActiveId();
            PersistentStore.putString(STORE_NAME, "activeId", activeId);
        }
        return activeId;
    }

    public String getChannelType() {
        return channelType;
    }

    public String getChannelTypeId() {
        return channelTypeId;
    }

    /**
     * @return 旧版本的设备ID, 本应用没有旧ID时为空串
     */
    public String getOldDeviceId() {
        // Defaults to an empty string rather than null.
        return PersistentStore.getStringOrDefault(STORE_NAME, "deviceIdOld", "");
    }

    void setChannelType(String channelType) {
        this.channelType = channelType == null ? "" : channelType;
    }

    void setChannelTypeId(String channelTypeId) {
        this.channelTypeId = channelTypeId == null ? "" : channelTypeId;
    }

    void setSubChannels(String subChannel, String subSubChannel) {
        this.subChannel = subChannel == null ? "" : subChannel;
        this.subSubChannel = subSubChannel == null ? "" : subSubChannel;
    }

    void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * @return 当前的公共统计数据
     */
    public static CommonData getCommonData() {
        // Builds a new CommonData on each call. The first call may also generate and persist the
        // active ID.
        return new CommonData(INSTANCE.getActiveId(), INSTANCE.channelType, INSTANCE.channelTypeId);
    }

    /**
     * @param selfCert 是否使用自带证书(由HTTPS层决定, 这里只记录日志)
     * @param backupUrl 备用采集地址
     * @param url 采集地址
     */
    public static void setReportConfig(boolean selfCert, String backupUrl, String url) {
        // selfCert is only logged; nothing else in this class uses it.
        HviLogger.info(TAG, "setReportConfig selfCert: " + selfCert);
        // report copies both URLs into locals before scheduling, so changing them here does not
        // affect a post already queued.
        INSTANCE.backupMetricsUrl = backupUrl;
        INSTANCE.metricsUrl = url;
    }

    public static void setChannel(String channelType, String channelTypeId) {
        INSTANCE.setChannelType(channelType);
        INSTANCE.setChannelTypeId(channelTypeId);
    }

    public static void onPageResume(String viewName, LinkedHashMap<String, String> values) {
        // The values pass through CommonData.fillCommonFields, and the returned map becomes the
        // content object.
        INSTANCE.report("PV_RESUME", viewName, new JSONObject(getCommonData().fillCommonFields(values)));
    }

    public static void onPagePause(String viewName, LinkedHashMap<String, String> values) {
        INSTANCE.report("PV_PAUSE", viewName, new JSONObject(getCommonData().fillCommonFields(values)));
    }

    /**
     * @param eventId 事件ID
     * @param content 事件内容(JSON)
     */
    public static void onEvent(String eventId, String content) {
        try {
            // Content that does not parse as a JSON object is logged by event ID and dropped
            // without sending.
            INSTANCE.report("EVENT", eventId, new JSONObject(content));
        } catch (JSONException e) {
            HviLogger.error(TAG, "onEvent, content is not JSON: " + eventId);
        }
    }

    private void report(String type, String name, JSONObject content) {
        // Checked before the body is built, so no work is done while consent is off or no primary
        // URL is set.
        if (!enabled || StringUtils.isEmpty(metricsUrl)) {
            HviLogger.info(TAG, "report skipped, enabled: " + enabled + ", " + type + " " + name);
            return;
        }
        final String body;
        try {
            JSONObject json = new JSONObject();
            json.put("type", type);
            json.put("name", name);
            json.put("subChannel", subChannel);
            json.put("subSubChannel", subSubChannel);
            // Example envelope:
            // {"type":"EVENT","name":"play","subChannel":"","subSubChannel":"","time":now in
            // ms,"content":{...}}.
            json.put("time", System.currentTimeMillis());
            json.put("content", content);
            body = json.toString();
        } catch (JSONException e) {
            HviLogger.error(TAG, "report, build body failed");
            return;
        }
        // Copied into locals so the pool task posts to the URLs that were set when the record was
        // made.
        final String url = metricsUrl;
        final String backupUrl = backupMetricsUrl;
        PooledAccessor.smallPool.execute(new Runnable() {
            @Override
            public void run() {
                // The backup is tried only when the primary post fails, the backup is non-empty
                // and it differs from the primary. The backup's own result is ignored, so a record
                // is sent at most twice and then dropped.
                if (!post(url, body) && StringUtils.isNotEmpty(backupUrl) && !backupUrl.equals(url)) {
                    post(backupUrl, body);
                }
            }
        });
    }

    private static boolean post(String url, String body) {
        try {
            HttpRequest request = new HttpRequest(HttpMethod.POST, url);
            request.setBody(new StringBody(body, "UTF-8"));
            // Success means only that execute returned without an exception; the parsed response
            // is not inspected.
            new HttpExecutor(request, new RequestContext()).execute(new StringResponseParser());
            return true;
        } catch (IOException | RuntimeException e) {
            HviLogger.warn(TAG, "report to " + url + " failed: " + e.getMessage());
            return false;
        }
    }
}
