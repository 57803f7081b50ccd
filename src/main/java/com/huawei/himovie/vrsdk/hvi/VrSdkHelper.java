/*
 * Gives a host app one eagerly created entry object over the video service layer. init sets up
 * components, the store key, network and URL config, logic modules, image caches and bookmarks, in
 * that order. Most query methods then build an event or query, hand it to a request class or logic
 * module, and return the outcome to a VrSdkCallback; the inline listeners here send it as JSON
 * through SdkConvertUtils.toJsonString. Login, favorite add/cancel and history-delete results
 * arrive instead through event-bus subscribers held in three fields, each replaced on the next
 * call of its kind. loginLogic and historyLogic are assigned only by init, so the history methods
 * and loginWithSubscribe rely on a completed init.
 */
package com.huawei.himovie.vrsdk.hvi;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.huawei.himovie.vrsdk.R;
import com.huawei.himovie.vrsdk.hvi.callback.Callback;
import com.huawei.himovie.vrsdk.hvi.callback.ColumnListCallback;
import com.huawei.himovie.vrsdk.hvi.callback.FavoriteSubscriber;
import com.huawei.himovie.vrsdk.hvi.callback.GetAlbumCallback;
import com.huawei.himovie.vrsdk.hvi.callback.GetCatalogListCallback;
import com.huawei.himovie.vrsdk.hvi.callback.GetCategoryInfoCallback;
import com.huawei.himovie.vrsdk.hvi.callback.GetFilterConditionCallback;
import com.huawei.himovie.vrsdk.hvi.callback.GetFilterContentCallback;
import com.huawei.himovie.vrsdk.hvi.callback.GetVodDetailCallback;
import com.huawei.himovie.vrsdk.hvi.callback.HistoryDeleteSubscriber;
import com.huawei.himovie.vrsdk.hvi.callback.LoginSubscriber;
import com.huawei.himovie.vrsdk.hvi.callback.PlayAuthCallback;
import com.huawei.himovie.vrsdk.hvi.callback.QueryRecmSubjectCallback;
import com.huawei.himovie.vrsdk.hvi.callback.UploadTermsCallback;
import com.huawei.himovie.vrsdk.hvi.callback.interfaces.VrSdkCallback;
import com.huawei.himovie.vrsdk.hvi.configs.ChannelConfig;
import com.huawei.himovie.vrsdk.hvi.configs.DeviceInfoProvider;
import com.huawei.himovie.vrsdk.hvi.configs.InitParam;
import com.huawei.himovie.vrsdk.hvi.configs.VrSdkConfig;
import com.huawei.himovie.vrsdk.hvi.image.VSAppGlideModule;
import com.huawei.himovie.vrsdk.hvi.model.QueryFavoriteResult;
import com.huawei.himovie.vrsdk.hvi.model.QueryHistoryResult;
import com.huawei.himovie.vrsdk.hvi.monitor.type.BIBaseEvent;
import com.huawei.himovie.vrsdk.hvi.monitor.type.PVBaseEvent;
import com.huawei.himovie.vrsdk.hvi.monitor.type.PageViewStatus;
import com.huawei.himovie.vrsdk.hvi.playrecord.logic.BookMarkLogic;
import com.huawei.himovie.vrsdk.hvi.playrecord.migration.HistoryMigration;
import com.huawei.himovie.vrsdk.hvi.utils.FavoriteCategories;
import com.huawei.himovie.vrsdk.hvi.utils.PlayUtils;
import com.huawei.himovie.vrsdk.hvi.utils.ResourceUtils;
import com.huawei.himovie.vrsdk.hvi.utils.SdkConvertUtils;
import com.huawei.hvi.ability.component.event.EventBusManager;
import com.huawei.hvi.ability.component.event.EventSubscriber;
import com.huawei.hvi.ability.component.http.accessor.ResponseListener;
import com.huawei.hvi.ability.component.init.ComponentConfig;
import com.huawei.hvi.ability.component.init.InitManager;
import com.huawei.hvi.ability.component.init.StoreConfig;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.stats.StatsManager;
import com.huawei.hvi.ability.stats.util.HVIStatsUtil;
import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.ability.util.NumberUtils;
import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.hvi.logic.api.account.IAccountLogic;
import com.huawei.hvi.logic.api.favorite.FavoriteListCallback;
import com.huawei.hvi.logic.api.favorite.FavoriteQueryParams;
import com.huawei.hvi.logic.api.favorite.FavoriteResultCallback;
import com.huawei.hvi.logic.api.favorite.IFavoriteLogic;
import com.huawei.hvi.logic.api.history.AggregationPlayHistory;
import com.huawei.hvi.logic.api.history.HistoryCallback;
import com.huawei.hvi.logic.api.history.HistoryInfoCallback;
import com.huawei.hvi.logic.api.history.IHistoryLogic;
import com.huawei.hvi.logic.api.history.QueryConditions;
import com.huawei.hvi.logic.api.history.ToggleState;
import com.huawei.hvi.logic.api.login.ILoginLogic;
import com.huawei.hvi.logic.api.login.LoginCustomConfig;
import com.huawei.hvi.logic.api.subscribe.ISubscribeLogic;
import com.huawei.hvi.logic.api.subscribe.callback.ProductListCallback;
import com.huawei.hvi.logic.api.subscribe.callback.VoucherListCallback;
import com.huawei.hvi.logic.api.terms.ITermsLogic;
import com.huawei.hvi.logic.api.terms.bean.SignRecord;
import com.huawei.hvi.logic.framework.LogicManager;
import com.huawei.hvi.request.api.AppContext;
import com.huawei.hvi.request.api.cloudservice.bean.Favorite;
import com.huawei.hvi.request.api.cloudservice.bean.Product;
import com.huawei.hvi.request.api.cloudservice.bean.RecmSubject;
import com.huawei.hvi.request.api.cloudservice.bean.SearchFilter;
import com.huawei.hvi.request.api.cloudservice.bean.UserVoucher;
import com.huawei.hvi.request.api.cloudservice.bean.VodBriefInfo;
import com.huawei.hvi.request.api.cloudservice.event.FilterConditionEvent;
import com.huawei.hvi.request.api.cloudservice.event.FilteredContentEvent;
import com.huawei.hvi.request.api.cloudservice.event.GetAlbumEvent;
import com.huawei.hvi.request.api.cloudservice.event.GetCatalogInfoEvent;
import com.huawei.hvi.request.api.cloudservice.event.GetCatalogListEvent;
import com.huawei.hvi.request.api.cloudservice.event.GetColumnListEvent;
import com.huawei.hvi.request.api.cloudservice.event.GetVodDetailEvent;
import com.huawei.hvi.request.api.cloudservice.event.PlayVodEvent;
import com.huawei.hvi.request.api.cloudservice.event.QueryRecmSubjectEvent;
import com.huawei.hvi.request.api.cloudservice.request.FilterConditionRequest;
import com.huawei.hvi.request.api.cloudservice.request.FilteredContentRequest;
import com.huawei.hvi.request.api.cloudservice.request.GetAlbumReq;
import com.huawei.hvi.request.api.cloudservice.request.GetCatalogInfoReq;
import com.huawei.hvi.request.api.cloudservice.request.GetCatalogListReq;
import com.huawei.hvi.request.api.cloudservice.request.GetColumnListReq;
import com.huawei.hvi.request.api.cloudservice.request.GetVodDetailReq;
import com.huawei.hvi.request.api.cloudservice.request.PlayVodAuthReq;
import com.huawei.hvi.request.api.cloudservice.request.QueryRecmSubjectReq;
import com.huawei.hvi.request.api.cloudservice.resp.GetUserVouchersResp;
import com.huawei.hvi.request.api.cloudservice.resp.GetVipProductsResp;
import com.huawei.hvi.request.api.cloudservice.resp.VodDetailResp;
import com.huawei.hvi.request.api.epg.event.PlayRecordEvent;
import com.huawei.hvi.request.api.epg.report.PlayRecordRequest;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;

/**
 * VrSdk工具入口类
 */
public final class VrSdkHelper {

    /**
     * Built when the class loads; with the private constructor this is the only instance, so the
     * logic and receiver fields are shared by every caller of getInstance.
     */
    private static final VrSdkHelper INSTANCE = new VrSdkHelper();

    // 登录管理对象
    private ILoginLogic loginLogic = null;

    // 历史记录管理对象
    private IHistoryLogic historyLogic = null;

    private VrSdkHelper() {
    }

    /**
     * Returns the same object on every call and does no setup of its own; init must still be
     * called once before the login and history methods.
     */
    public static VrSdkHelper getInstance() {
        return INSTANCE;
    }

    /**
     * 上报Page View事件
     *
     * @param event Page View事件实体
     */
    public void reportPageView(PVBaseEvent event) {
        PageViewStatus status = event.getPageViewStatus();
        LinkedHashMap<String, String> map = event.getValMap();

        // Only ONRESUME is sent as a page resume; every other status is sent as a page pause, with
        // the same view name and value map in both cases.
        if (status.equals(PageViewStatus.ONRESUME)) {
            StatsManager.onPageResume(event.getViewName(), map);
        } else {
            StatsManager.onPagePause(event.getViewName(), map);
        }
    }

    /**
     * 上报 Bi 事件
     *
     * @param event Bi事件实体
     */
    public void reportBiEvent(BIBaseEvent event) {
        // constructJson can throw JSONException; it is caught and logged at info level, so a
        // malformed event is dropped and never reaches StatsManager.
        try {
            String contentStr = event.constructJson().toString();
            StatsManager.onEvent(event.getAnalyticsKey(), contentStr);
        } catch (JSONException e) {
            HviLogger.info("HVI_STATS Analitics VrSdkHelper ", "onAnalyticsEvent and parse JSON error!");
        }
    }

    /**
     * Each field holds the subscriber of the latest request of its kind and is unregistered before
     * being replaced, so at most one of each is registered through this class at a time.
     */
    private EventSubscriber loginReceiver = null;
    private EventSubscriber favoriteReceiver = null;
    private EventSubscriber deleteHistoryReceiver = null;

    /**
     * 初始化
     *
     * @param param 初始化参数
     */
    public void init(InitParam param) {
        // A null param or context logs and returns before anything is set up, which leaves
        // loginLogic and historyLogic null.
        if (param == null || param.getContext() == null) {
            HviLogger.error("VrSdkHelper", "init failed, param or param.context is null");
            return;
        }
        // Favorite categories are loaded first; getFavoriteListByCategory checks category names
        // against this list.
        FavoriteCategories.getInstance().loadCategories();
        // Order matters: initComponents registers the InitManager configs, initRequestConfig
        // builds AppContext and calls LogicManager.init, and only after that can initLogic fetch
        // logic modules.
        initComponents(param);
        initRequestConfig(param);
        // Image memory and disk cache sizes and the disk cache file name are taken from the init
        // param as given.
        VSAppGlideModule.initConfig(param.getImageMemoryCacheSize(), param.getImageDiskCacheSize(),
                param.getImageDiskCacheFileName());

        BookMarkLogic.loadAllBookMarks();
        initLogic();
    }

    /**
     * 自动登录
     *
     * @param loginCallback 登录回调
     * @param accountInfoCallBack 获取账号信息回调
     * @param vipStatusCallback 获取VIP信息回调
     */
    public void loginAuto(final VrSdkCallback loginCallback, final VrSdkCallback accountInfoCallBack,
                          final VrSdkCallback vipStatusCallback) {
        // Without a login callback nothing is registered and any earlier subscriber stays in
        // place.
        if (loginCallback == null) {
            HviLogger.error("VrSdkHelper", "loginAuto callback is null");
            return;
        }
        // The earlier subscriber is unregistered first, so calling loginAuto twice does not leave
        // two subscribers reporting the same login.
        if (loginReceiver != null) {
            loginReceiver.unregister();
        }
        loginReceiver = EventBusManager.getEventBus()
                .createSubscriber(new LoginSubscriber(loginCallback, accountInfoCallBack, vipStatusCallback));
        // One subscriber listens for login finish, account update and the VIP expire-time end;
        // LoginSubscriber receives all three actions together with all three callbacks.
        loginReceiver.addAction("com.huawei.hvi.login.LOGIN__FINISH_ACTION");
        loginReceiver.addAction("com.huawei.hvi.logic.api.account.AccountEventMessageActions.UPDATE_ACCOUNT");
        loginReceiver.addAction("com.huawei.setvipexpiretime.end");
        loginReceiver.register();
        // These two lines only configure the login and account logic; loginAuto makes no login
        // call itself, and in this class the login is started by loginWithSubscribe.
        LogicManager.getLogic(ILoginLogic.class).getConfig().setShowLoginUi(false);
        LogicManager.getLogic(IAccountLogic.class).getConfig().setLoginTimes(3);
    }
    /**
     * 自动登录 - 根据订阅开关
     *
     * @param isEnableSubscribe 是否进行订阅相关查询
     */
    public void loginWithSubscribe(boolean isEnableSubscribe) {
        // The subscribe switch is written before the login starts, so the auto login runs with the
        // requested setting.
        LogicManager.getLogic(ISubscribeLogic.class).getConfig()
                .setSubscribeEnabled(isEnableSubscribe);
        // loginLogic is assigned in initLogic, so this call depends on init having completed.
        loginLogic.login(ILoginLogic.LoginType.AUTO);
    }

    /**
     * Reads all settings from one VrSdkConfig made from the init param: AppContext.init comes
     * first, then the app, net, URL, custom and terms settings, then LogicManager.init with the
     * context, and only after that the per-logic configs fetched from LogicManager.
     */
    private void initRequestConfig(InitParam param) {
        // 创建网络请求管理器
        AppContext.init();
        VrSdkConfig vrSdkConfig = new VrSdkConfig(param);
        AppContext.getAppConfig().setProductId(vrSdkConfig.getProductId());
        AppContext.getAppConfig().setExtraConfig(vrSdkConfig.getExtraConfig());
        // 实现设备、账号信息适配类
        AppContext.getAppConfig().setDeviceInfoProvider(new DeviceInfoProvider());
        // 设置网络
        AppContext.getNetConfig().setHttpsEnabled(vrSdkConfig.isHttpsEnabled());
        // 设置APP URL
        AppContext.getUrlConfig().setPayUrl(vrSdkConfig.getPayUrl());
        // 设置搜索服务地址
        AppContext.getUrlConfig().setSearchUrl(vrSdkConfig.getSearchUrl());
        // User, EPG with its backup, QS and voucher URLs are all copied from the same VrSdkConfig.
        AppContext.getUrlConfig().setUserUrl(vrSdkConfig.getUserUrl());
        AppContext.getUrlConfig().setEpgUrl(vrSdkConfig.getEpgUrl());
        AppContext.getUrlConfig().setEpgUrlBackup(vrSdkConfig.getEpgUrlBackup());
        AppContext.getUrlConfig().setQsUrl(vrSdkConfig.getQsUrl());

        AppContext.getUrlConfig().setVoucherUrl(vrSdkConfig.getVoucherUrl());
        // 设置权益服务地址
        AppContext.getUrlConfig().setRightsUrl(vrSdkConfig.getRightsUrl());
        AppContext.getCustomConfig().setCustomUrl(vrSdkConfig.getCustomUrl());
        // 设置条款地址; the system property hvr.cloud.url (the local stand-in), if set, replaces it
        AppContext.getTermsConfig().setTermsUrl(System.getProperty("hvr.cloud.url", "https://terms.service.example"));

        // 初始化logic
        LogicManager.init(param.getContext());

        // 设置相关的回调&参数
        LogicManager.getLogic(IAccountLogic.class).getConfig()
                .setLoginChannel(vrSdkConfig.getVersionCode());

        // Auto query in the subscribe logic is turned on here; loginWithSubscribe later sets the
        // separate subscribe-enabled flag.
        LogicManager.getLogic(ISubscribeLogic.class).getConfig().setAutoQueryEnabled(true);
        LogicManager.getLogic(ILoginLogic.class).getConfig().setPreloader(null);
        // The login logic gets no preloader and takes its terminal type from the config's device
        // type.
        LogicManager.getLogic(ILoginLogic.class).getConfig().setTerminalType(vrSdkConfig.getDeviceType());

        // Favorite sync after login is turned off; syncFavoriteList2 is the method in this class
        // that starts a sync explicitly.
        LogicManager.getLogic(IFavoriteLogic.class).getConfig().setForbidSyncAfterLogin(true);
    }

    // 初始化组件
    private void initComponents(InitParam param) {
        // 初始化应用配置
        InitManager.init(param.getContext());
        // 添加配置
        InitManager.initConfigs();

        // ComponentConfig is a shared singleton, so this log level applies to every user of it, not
        // only to this SDK.
        ComponentConfig componentConfig = ComponentConfig.getInstance();
        // Level 1 is written into the config before it is handed to InitManager below.
        componentConfig.setLogLevel(1);

        InitManager.setComponentConfig(componentConfig);

        // set store info
        StoreConfig configInfo = StoreConfig.getInstance();
        // 从资源数组读取，最多512字节
        byte[] storeKey = new byte[512];
        // Reads an int array resource whose values are copied into the store key.
        int[] values = com.huawei.hvi.ability.util.ResourceUtils.getIntArray(R.array.random);
        // Copying stops at the shorter length: with 600 values only the first 512 are used, and
        // with 100 values bytes 100 to 511 keep their Java default.
        int min = Math.min(storeKey.length, values.length);
        for (int i = 0; i < min; i++) {
            // The cast keeps only the low 8 bits of each int, so 300 becomes 44 and 200 becomes
            // -56.
            storeKey[i] = (byte) values[i];
        }
        // The key is set on the StoreConfig instance before that config is registered with
        // InitManager.
        configInfo.setStoreKey(storeKey);

        InitManager.setStoreConfig(configInfo);
    }

    /**
     * Runs last in init: loads a default terms config given as a JSON string of two entries,
     * caches the login and history logic in fields for later calls, stops the history logic from
     * listening for login events, and turns on upload of guest history data.
     */
    private void initLogic() {
        // 设置条款业务信息
        LogicManager.getLogic(ITermsLogic.class).
                setDefaultTermsConfig("[{\"argType\":\"146\",\"must\":\"1\",\"baseVersion\":\"20180801\"},"
                + "{\"argType\":\"10037\",\"must\":\"1\",\"baseVersion\":\"20180801\"}]");

        // 登陆管理接口
        loginLogic = LogicManager.getLogic(ILoginLogic.class);
        // 历史记录管理接口
        historyLogic = LogicManager.getLogic(IHistoryLogic.class);

        // 不监听登录事件
        historyLogic.registerLoginEvent(false);

        // 设置上传未登录历史开关
        historyLogic.saveToggleConfig(ToggleState.ToggleKey.UPLOAD_GUEST_DATA,
                ToggleState.ToggleValue.ON);
    }

    /**
     * 按相关参数查询栏目信息
     *
     * @param columnId 栏目ID
     * @param count    每页请求的栏目个数
     * @param offset   偏移量
     * @param dataFrom 数据类型，针对缓存场景
     * @param cb       get the result
     */
    public void getRootCategoryInfo(String columnId, final int count, final int offset, final int dataFrom,
                                    final VrSdkCallback cb) {
        // An empty column id or a null callback returns without any callback, so the caller gets
        // no result at all.
        if (StringUtils.isEmpty(columnId) || cb == null) {
            HviLogger.error("VrSdkHelper", "getRootCategoryInfo parm error");
            return;
        }
        // The event asks for caching; offset, count and dataFrom are passed through without range
        // checks.
        GetCatalogInfoEvent categoryInfoEvent = new GetCatalogInfoEvent();
        categoryInfoEvent.setCatalogId(columnId);
        categoryInfoEvent.setNeedCache(true);
        categoryInfoEvent.setOffset(offset);
        categoryInfoEvent.setCount(count);
        categoryInfoEvent.setDataFrom(dataFrom);
        GetCatalogInfoReq request = new GetCatalogInfoReq(new GetCategoryInfoCallback(cb));
        request.execute(categoryInfoEvent);
    }

    /**
     * 按相关参数查询影片信息
     *
     * @param vodId 影片ID
     * @param cb    get the result
     */
    public void getVodDetail(String vodId, final VrSdkCallback cb) {
        // The id string is turned into a list by PlayUtils.splitToList and sent down the shared
        // path with GetVodDetailCallback as listener.
        requestVodDetail(PlayUtils.splitToList(vodId), cb, new GetVodDetailCallback(cb));
    }

    /**
     * 查询影片信息列表
     *
     * @param vodIds vodId列表
     * @param cb get the result
     */
    public void getVodDetailList(List<String> vodIds, final VrSdkCallback cb) {
        // Unlike getVodDetail, this listener serializes itself: a failure with code 500 becomes a
        // VodDetailResp that carries only result code 500, and a success passes the server
        // response through unchanged.
        requestVodDetail(vodIds, cb, new ResponseListener<GetVodDetailEvent, VodDetailResp>() {
            @Override
            public void onFailure(GetVodDetailEvent event, int code, String message) {
                HviLogger.error("VrSdkHelper", "get vod detail, return code is:" + code);
                VodDetailResp resp = new VodDetailResp();
                resp.setResultCode(code);
                cb.onResult(SdkConvertUtils.toJsonString(resp));
            }

            @Override
            public void onSuccess(GetVodDetailEvent event, VodDetailResp resp) {
                cb.onResult(SdkConvertUtils.toJsonString(resp));
            }
        });
    }

    /**
     * Shared by both detail methods: a null cb returns silently, a null or empty id list is
     * answered at once with result code -2, and otherwise one cached request with dataFrom 1003 is
     * sent for all ids.
     */
    private void requestVodDetail(List<String> vodIds, VrSdkCallback cb, ResponseListener listener) {
        if (cb == null) {
            HviLogger.error("VrSdkHelper", "callback is null");
            return;
        }
        // 检查参数
        if (CollectionUtils.isEmpty(vodIds)) {
            HviLogger.error("VrSdkHelper", "getVodDetail parm error");
            VodDetailResp resp = new VodDetailResp();
            resp.setResultCode(-2);
            cb.onResult(SdkConvertUtils.toJsonString(resp));
            return;
        }

        GetVodDetailEvent detailEvent = new GetVodDetailEvent();
        detailEvent.setDataFrom(1003);
        detailEvent.setNeedCache(true);
        detailEvent.setVodIds(vodIds);
        GetVodDetailReq request = new GetVodDetailReq(listener);
        request.request(detailEvent);
    }

    /**
     * 按相关参数查询栏目中的所有影片内容接口
     *
     * @param columnId 栏目ID
     * @param offset   每页的影视在首页总影视列表中的偏移量
     * @param count    每页需要的影视个数
     * @param dataFrom 数据类型 比如带缓存的
     * @param cb       回调
     */
    public void getVodList(String columnId, int offset, int count, int dataFrom, final VrSdkCallback cb) {
        // 参数检查
        if (StringUtils.isEmpty(columnId) || cb == null) {
            HviLogger.error("VrSdkHelper", "getVodList parm error");
            return;
        }

        // Builds one cached column-list page; ColumnListCallback turns the response into the cb
        // result.
        GetColumnListEvent event = new GetColumnListEvent();
        event.setColumnId(columnId);
        event.setOffset(offset);
        event.setCount(count);
        event.setDataFrom(dataFrom);
        event.setNeedCache(true);
        GetColumnListReq req = new GetColumnListReq(new ColumnListCallback(cb));
        req.execute(event);
    }

    /**
     * 获取点播目录
     *
     * @param dataFrom 数据来源
     * @param cb       回调
     */
    public void getCategoryList(int dataFrom, VrSdkCallback cb) {
        if (cb == null) {
            HviLogger.error("VrSdkHelper", "getCategoryList callback is null");
            return;
        }

        // Only dataFrom comes from the caller; caching is requested on this event.
        GetCatalogListEvent event = new GetCatalogListEvent();
        event.setDataFrom(dataFrom);
        event.setNeedCache(true);
        GetCatalogListReq request = new GetCatalogListReq(new GetCatalogListCallback(cb));
        request.execute(event);
    }

    /**
     * 获取推荐影片列表
     *
     * @param recomVodPosId   推荐影片位ID
     * @param contentId       影片id
     * @param recomVodAlgoId  推荐算法ID
     * @param recomVodStrateg 推荐策略ID
     * @param recomVodAbtest  AB测试参数
     * @param number          返回推荐影片个数
     * @param callback        回调
     */
    public void getRecmVodList(String recomVodPosId, String contentId, int recomVodAlgoId, int recomVodStrateg,
                               int recomVodAbtest, int number, final VrSdkCallback callback) {
        // A null callback, or both ids empty, returns with no callback; one non-empty id is enough
        // to continue.
        if (callback == null) {
            HviLogger.error("VrSdkHelper", "getRecmVodList callback is null");
            return;
        }
        if (StringUtils.isEmpty(contentId) && StringUtils.isEmpty(recomVodPosId)) {
            HviLogger.error("VrSdkHelper", "getRecmVodList param is null");
            return;
        }

        // 创建影片推荐信息
        RecmSubject recmSubject = new RecmSubject(null, recomVodAlgoId, recomVodStrateg, recomVodAbtest);
        // Each id is set only when non-null, so an empty but non-null string is still set:
        // position id "p1" with content id "" sets both, the content id as empty.
        if (recomVodPosId != null) {
            recmSubject.setSubjectId(recomVodPosId);
        }

        if (contentId != null) {
            recmSubject.setContentID(contentId);
        }
        // number becomes the subject's page number; the first constructor argument is passed as
        // null.
        recmSubject.setPageNum(number);

        // VOD点播类型
        recmSubject.setBusinessType("VOD");
        // 设置影片推荐列表
        List<RecmSubject> subjectList = new ArrayList<RecmSubject>();
        subjectList.add(recmSubject);

        // The query holds this single subject, skips the cache and uses dataFrom 1002.
        QueryRecmSubjectEvent event = new QueryRecmSubjectEvent();
        event.setSubjectList(subjectList);
        event.setNeedCache(false);
        event.setDataFrom(1002);
        QueryRecmSubjectReq req = new QueryRecmSubjectReq(new QueryRecmSubjectCallback(callback));
        req.request(event);
    }

    /**
     * 获取影片播放鉴权
     *
     * @param vodId         影视id
     * @param spVolumnId    spvolumnid
     * @param mediaFileType 码流类型
     * @param callback      回调
     */
    public void getPlayAuth(String vodId, String spVolumnId, String mediaFileType, final VrSdkCallback callback) {
        // All three ids must be non-empty and the callback non-null; otherwise the call returns
        // without a result.
        if (StringUtils.isEmpty(vodId) || StringUtils.isEmpty(spVolumnId) || StringUtils.isEmpty(mediaFileType)
                || callback == null) {
            HviLogger.error("VrSdkHelper", "getPlayAuth param is null");
            return;
        }

        PlayVodEvent event = new PlayVodEvent();
        event.setVodId(vodId);
        event.setSpVolumeId(spVolumnId);
        // The SP id is fixed at 2, and the media file type is sent as the media id.
        event.setSpId(2);
        event.setMediaId(mediaFileType);
        PlayVodAuthReq req = new PlayVodAuthReq(new PlayAuthCallback(callback));
        req.request(event);
    }

    /**
     * 播放上报
     *
     * @param recordType 记录类型
     * @param channel    渠道号
     */
    public void playRecord(String recordType, String channel) {
        // There is no callback here; a missing type or channel is logged only at debug level and
        // nothing is sent.
        if (StringUtils.isEmpty(recordType) || StringUtils.isEmpty(channel)) {
            HviLogger.debug("VrSdkHelper", "playRecord:param is null");
            return;
        }
        PlayRecordEvent event = new PlayRecordEvent();
        event.setRecordtype(recordType);
        event.setChannel(channel);
        // The play type is fixed at "3" and no next channel is set.
        event.setPlaytype("3");
        event.setNextchannel(null);
        PlayRecordRequest request = new PlayRecordRequest();
        request.sendPlayRecord(event);
    }

    /**
     * Without a login custom config nothing changes. Otherwise both metrics URL indices are parsed
     * with 0 as the default passed in, the report config is set from the self-cert flag, the
     * backup URL and the main URL, and then the channel type and id.
     */
    public void reportCustomConfig(ChannelConfig channelConfig) {
        LoginCustomConfig customConfig =
                LogicManager.getLogic(ILoginLogic.class).getConfig().getCustomConfig();

        if (customConfig == null) {
            HviLogger.info("VrSdkHelper", "customCongfig is null");
            return;
        }

        int baseUrlIndex = NumberUtils.parseIntOrDefault(customConfig.getMetricsUrlIndex(), 0);
        int backupUrlIndex = NumberUtils.parseIntOrDefault(customConfig.getBackupMetricsUrlIndex(), 0);
        StatsManager.setReportConfig(
                channelConfig.isSupportSelfCert(),
                HVIStatsUtil.getBackupMetricsUrl(backupUrlIndex),
                HVIStatsUtil.getMetricsUrl(baseUrlIndex)
        );
        StatsManager.setChannel(
                channelConfig.getChannelType(),
                channelConfig.getChannelTypeId());
    }

    /**
     * Java passes varargs as an array, so object is null only when a null array is passed
     * explicitly, as in formatString("n", (Object[]) null); formatString("n") gives an empty array
     * and takes the second branch.
     */
    public String formatString(String name, Object... object) {
        if (object == null) {
            return ResourceUtils.getInstance().getStringResource(name);
        }

        return ResourceUtils.getInstance().getStringResource(name, object);
    }

    /**
     * Levels 0 to 3 map to debug, info, warn and error; any other value, such as -1 or 7, is
     * logged at debug.
     */
    public void logByLevel(int level, String tag, String msg) {
        switch (level) {
            case 0:
                HviLogger.debug(tag, msg);
                break;
            case 1:
                HviLogger.info(tag, msg);
                break;
            case 2:
                HviLogger.warn(tag, msg);
                break;
            case 3:
                HviLogger.error(tag, msg);
                break;
            default:
                HviLogger.debug(tag, msg);
                break;
        }
    }

    /**
     * 条款更新方法
     *
     * @param jsonString 需要同意或取消的条款列表
     * @param agree      同意或取消标志
     * @param callback   请求结果回掉
     */
    public void updateTerms(String jsonString, boolean agree, VrSdkCallback callback) {
        // A null callback returns before the agreement flag on VrSdk is touched.
        if (callback == null) {
            HviLogger.error("VrSdkHelper", "param error");
            return;
        }

        // 设置条款更新成功或失败标识
        VrSdk.getInstance().updateAgreement(agree);
        // The agreement flag is already set on VrSdk before this parse and the request. A null
        // jsonString leaves the list null, and that null is what the terms logic receives.
        List<SignRecord> signRecordList = null;
        if (jsonString != null) {
            signRecordList = JSONArray.parseArray(jsonString, SignRecord.class);
        }
        // agree picks agreeTerms or cancelTerms; both report through UploadTermsCallback.
        if (agree) {
            LogicManager.getLogic(ITermsLogic.class).agreeTerms(signRecordList, new UploadTermsCallback(callback));
        } else {
            LogicManager.getLogic(ITermsLogic.class).cancelTerms(signRecordList, new UploadTermsCallback(callback));
        }
    }

    /**
     * 获取历史纪录列表
     *
     * @param offset   每页的影视在首页总影视列表中的偏移量
     * @param count    每页需要的影视个数
     * @param callback 请求结果回掉
     */
    public void getHistoryList(int offset, int count, final VrSdkCallback callback) {
        if (callback == null) {
            HviLogger.error("VrSdkHelper", "param error");
            return;
        }
        // No content id is passed, so only offset, count and the default history types shape the
        // query.
        String contentId = null;

        // 条件对象
        QueryConditions condtions = QueryConditions.ofSpIdWithContentType(contentId, offset, count, defaultHistoryTypes(), null);
        // The history logic answers through one of two methods: onHistoryResult carries its own
        // return code, while onHistoryLoaded reports code 0 plus whether the list came from cache.
        // In both cases callback receives a QueryHistoryResult as JSON.
        HistoryCallback historyCallback = new HistoryCallback() {
            @Override
            public void onHistoryResult(final Object obj, final int retCode, final String faultInfo,
                          final List<AggregationPlayHistory> list, final int totalNum) {
                QueryHistoryResult queryHistoryResult = new QueryHistoryResult();
                queryHistoryResult.setList(list);
                queryHistoryResult.setRetCode(retCode);
                queryHistoryResult.setTotalNum(totalNum);
                callback.onResult(SdkConvertUtils.toJsonString(queryHistoryResult));
            }

            @Override
            public void onHistoryLoaded(final Object o, final List<AggregationPlayHistory> list,
                          final int totalNum, final boolean fromCache) {
                QueryHistoryResult queryHistoryResult = new QueryHistoryResult();
                queryHistoryResult.setList(list);
                queryHistoryResult.setTotalNum(totalNum);
                queryHistoryResult.setRetCode(0);
                queryHistoryResult.setCache(fromCache);
                callback.onResult(SdkConvertUtils.toJsonString(queryHistoryResult));
            }
        };
        // historyLogic is assigned in initLogic, so this call relies on a completed init.
        historyLogic.queryHistoryList(condtions, historyCallback);
    }

    /**
     * 通过索引获取历史纪录
     *
     * @param index    历史纪录索引
     * @param callback 请求结果回掉
     */
    public void getHistoryInfo(String index, final VrSdkCallback callback) {
        if (callback == null) {
            HviLogger.error("VrSdkHelper", "param error");
            return;
        }

        HistoryInfoCallback historyInfoCallback = new HistoryInfoCallback() {
            @Override
            public void onHistoryInfo(AggregationPlayHistory historyInfo) {
                // A missing entry is sent as an empty string instead of JSON, so callers must
                // handle both forms.
                String resultJson = historyInfo == null ? "" : SdkConvertUtils.toJsonString(historyInfo);
                callback.onResult(resultJson);
            }
        };
        historyLogic.getHistoryInfoAsync(index, historyInfoCallback);
    }

    /**
     * 添加历史纪录
     *
     * @param jsonString 要添加的纪录信息
     */
    public void addHistory(String jsonString) {
        if (jsonString == null) {
            HviLogger.error("VrSdkHelper", "param error");
            return;
        }

        // There is no callback: the JSON is parsed with fastjson and handed straight to the
        // history logic.
        AggregationPlayHistory history = JSON.parseObject(jsonString, AggregationPlayHistory.class);
        historyLogic.addHistory(history);
    }

    /**
     * 删除历史纪录列表
     *
     * @param jsonString 要删除的纪录信息列表
     * @param callback   请求结果回掉
     */
    public void deleteHistoryList(String jsonString, VrSdkCallback callback) {
        if (callback == null) {
            HviLogger.error("VrSdkHelper", "param error");
            return;
        }

        HviLogger.debug("VrSdkHelper", "deleteHistoryList:" + jsonString);

        // A null jsonString sends an empty list rather than null to the history logic.
        List<AggregationPlayHistory> historyList = new ArrayList<>();
        if (jsonString != null) {
            historyList = JSONArray.parseArray(jsonString, AggregationPlayHistory.class);
        }
        // The subscriber is registered before the delete call so that a delete_history event has a
        // listener when it is posted; the result reaches the callback only through that event.
        registerDeleteHistoryReceiver(callback);
        historyLogic.deleteHistoryList(historyList);
    }

    /**
     * Replaces any earlier delete subscriber, so with two overlapping deletes only the second
     * callback hears later delete_history events.
     */
    private void registerDeleteHistoryReceiver(final VrSdkCallback callback) {
        if (deleteHistoryReceiver != null) {
            deleteHistoryReceiver.unregister();
        }
        deleteHistoryReceiver = EventBusManager.getEventBus().createSubscriber(new HistoryDeleteSubscriber(callback));
        deleteHistoryReceiver.addAction("delete_history");
        deleteHistoryReceiver.register();
    }

    /**
     * 查询收藏列表
     *
     * @param offset   每页的影视在首页总影视列表中的偏移量
     * @param count    每页需要的影视个数
     * @param callback 请求结果回掉
     */
    public void getFavoriteList(final int offset, final int count, final VrSdkCallback callback) {
        if (callback == null) {
            HviLogger.error("VrSdkHelper", "param error");
            return;
        }

        // Two result paths: onFavoritesLoaded reports code 0 with list, total and cache flag;
        // onFavoriteResult reports only the return code, with no list.
        LogicManager.getLogic(IFavoriteLogic.class).queryVodFavoriteList(offset, count, new FavoriteResultCallback() {
            @Override
            public void onFavoritesLoaded(List<Favorite> favorites, int totalNum, boolean fromCache) {
                QueryFavoriteResult queryFavoriteResult = new QueryFavoriteResult();
                queryFavoriteResult.setList(favorites);
                queryFavoriteResult.setTotalNum(totalNum);
                queryFavoriteResult.setRetCode(0);
                queryFavoriteResult.setCache(fromCache);
                callback.onResult(SdkConvertUtils.toJsonString(queryFavoriteResult));
            }

            @Override
            public void onFavoriteResult(int retCode, String errMessage) {
                QueryFavoriteResult queryFavoriteResult = new QueryFavoriteResult();
                queryFavoriteResult.setRetCode(retCode);
                callback.onResult(SdkConvertUtils.toJsonString(queryFavoriteResult));
            }
        });
    }

    /**
     * 同步收藏列表
     */
    public void syncFavoriteList2() {
        // Starts a favorite sync with no callback; initRequestConfig turned off the automatic sync
        // after login.
        LogicManager.getLogic(IFavoriteLogic.class).syncFavoriteList();
    }

    /**
     * 根据分类和分页查询收藏列表
     *
     * @param offset      每页的影视在首页总影视列表中的偏移量
     * @param count       每页需要的影视个数
     * @param categoryStr 分类
     * @param callback    请求结果回掉
     */
    public void getFavoriteListByCategory(final int offset, final int count, String categoryStr,
                                          final VrSdkCallback callback) {
        if (callback == null) {
            HviLogger.error("VrSdkHelper", "param error");
            return;
        }

        FavoriteQueryParams param;
        Favorite.CategoryType type = Favorite.CategoryType.DEFAULT;
        // A name missing from the loaded categories falls back to DEFAULT, so an unknown name "X"
        // queries DEFAULT; a listed name is converted with valueOf.
        if (FavoriteCategories.getInstance().getCategories().contains(categoryStr)) {
            type = Favorite.CategoryType.valueOf(categoryStr);
        }
        List<Favorite.CategoryType> cs = new ArrayList<>();
        cs.add(type);
        // The query uses this single category and the same default type list as the history query.
        param = FavoriteQueryParams.of(offset, count, defaultHistoryTypes(), null, cs);
        LogicManager.getLogic(IFavoriteLogic.class).queryVodFavoriteListWithConditions(param,
                new FavoriteListCallback() {
                    // onFavoriteListResult passes on the logic's code, list and total without a
                    // cache flag; onFavoritesLoaded sets code 0 and the cache flag.
                    @Override
                    public void onFavoriteListResult(int retCode, String errMsg, List<Favorite> favoriteList,
                                                     int total) {
                        QueryFavoriteResult queryFavoriteResult = new QueryFavoriteResult();
                        queryFavoriteResult.setList(favoriteList);
                        queryFavoriteResult.setTotalNum(total);
                        queryFavoriteResult.setRetCode(retCode);
                        callback.onResult(SdkConvertUtils.toJsonString(queryFavoriteResult));
                    }

                    @Override
                    public void onFavoritesLoaded(List<Favorite> obj, int totalCount, boolean isCache) {
                        QueryFavoriteResult queryFavoriteResult = new QueryFavoriteResult();
                        queryFavoriteResult.setList(obj);
                        queryFavoriteResult.setTotalNum(totalCount);
                        queryFavoriteResult.setRetCode(0);
                        queryFavoriteResult.setCache(isCache);
                        callback.onResult(SdkConvertUtils.toJsonString(queryFavoriteResult));
                    }
                });
    }

    /**
     * 添加收藏
     *
     * @param jsonString 要添加的收藏信息
     * @param callback   请求结果回掉
     */
    public void addFavoriteVod(String jsonString, VrSdkCallback callback) {
        if (jsonString == null || callback == null) {
            HviLogger.error("VrSdkHelper", " addFavoriteVod param error");
            return;
        }
        // The subscriber is registered before the parse and the add call, so a
        // favorite_request_result event posted by addFavorite already has a listener.
        registerFavoriteReceiver(callback);

        // The JSON becomes a VodBriefInfo, from which Favorite.build makes the favorite to add.
        VodBriefInfo vod = JSON.parseObject(jsonString, VodBriefInfo.class);
        LogicManager.getLogic(IFavoriteLogic.class).addFavorite(Favorite.build(vod));
    }

    /**
     * 取消收藏
     *
     * @param jsonString 要取消的收藏信息
     * @param callback   请求结果回掉
     */
    public void cancelFavoriteVod(String jsonString, VrSdkCallback callback) {
        if (jsonString == null || callback == null) {
            HviLogger.error("VrSdkHelper", " cancelFavorite param error");
            return;
        }
        // Same flow as addFavoriteVod, ending in cancelFavorite.
        registerFavoriteReceiver(callback);

        VodBriefInfo vod = JSON.parseObject(jsonString, VodBriefInfo.class);
        LogicManager.getLogic(IFavoriteLogic.class).cancelFavorite(Favorite.build(vod));
    }

    /**
     * Shared by the add, cancel and list-cancel methods: each call replaces the earlier
     * subscriber, so overlapping favorite requests report only to the most recent callback.
     */
    private void registerFavoriteReceiver(final VrSdkCallback callback) {
        if (favoriteReceiver != null) {
            favoriteReceiver.unregister();
        }
        favoriteReceiver = EventBusManager.getEventBus().createSubscriber(new FavoriteSubscriber(callback));
        favoriteReceiver.addAction("favorite_request_result");
        favoriteReceiver.register();
    }

    /**
     * 取消收藏列表
     *
     * @param jsonString 要取消的收藏列表
     * @param callback   请求结果回掉
     */
    public void cancelFavoriteList2(String jsonString, VrSdkCallback callback) {
        // Bad input here is logged at info level, unlike the other favorite methods.
        if (jsonString == null || callback == null) {
            HviLogger.info("VrSdkHelper", " cancelFavoriteList param error");
            return;
        }

        List<VodBriefInfo> vodBriefInfos = JSONArray.parseArray(jsonString, VodBriefInfo.class);
        // A parse that yields null returns before any subscriber is registered, so the callback is
        // never called.
        if (vodBriefInfos == null) {
            HviLogger.info("VrSdkHelper", "cancelFavoriteList, vodBriefInfos is null");
            return;
        }
        HviLogger.debug("VrSdkHelper", "cancelFavoriteList size :" + vodBriefInfos.size());

        ArrayList<Favorite> favoriteList = new ArrayList<>();
        // Each brief info becomes one Favorite in the same order; three entries give a three-item
        // list sent in a single cancel call.
        for (int i = 0; i < vodBriefInfos.size(); i++) {
            VodBriefInfo vodBrifeInfo = vodBriefInfos.get(i);
            Favorite favorite = Favorite.build(vodBrifeInfo);
            favoriteList.add(favorite);
        }

        // Here the subscriber is registered after parsing, just before the cancel call.
        registerFavoriteReceiver(callback);
        LogicManager.getLogic(IFavoriteLogic.class).cancelFavoriteList(favoriteList);
    }

    /**
     * 获取VIP商品列表
     *
     * @param callback 回调接口，用来返回给HIVI服务数据
     */
    public void getVipProducts(final VrSdkCallback callback) {
        // Success sends the product list with code 0 and failure sends only the code, both as a
        // GetVipProductsResp serialized to JSON.
        ProductListCallback productListCallback = new ProductListCallback() {
            @Override
            public void onProductsLoaded(List<Product> productList) {
                GetVipProductsResp resp = new GetVipProductsResp();
                resp.setProducts(productList);
                resp.setResultCode(0);
                callback.onResult(SdkConvertUtils.toJsonString(resp));
            }

            @Override
            public void onFailure(int code, String message) {
                GetVipProductsResp resp = new GetVipProductsResp();
                resp.setResultCode(code);
                callback.onResult(SdkConvertUtils.toJsonString(resp));
            }
        };
        LogicManager.getLogic(ISubscribeLogic.class).getVipProductList(productListCallback);
    }

    /**
     * 获取当前有效优惠券
     *
     * @param callback 回调接口，用来返回给HIVI服务数据
     */
    public void getValidCoupons(final VrSdkCallback callback) {
        // Same pattern as getVipProducts, with the voucher total count added on success.
        VoucherListCallback voucherListCallback = new VoucherListCallback() {
            @Override
            public void onVouchersLoaded(List<UserVoucher> vouchers, int totalCount) {
                GetUserVouchersResp resp = new GetUserVouchersResp();
                resp.setUserVouchers(vouchers);
                resp.setTotalCount(totalCount);
                resp.setRetCode(0);
                callback.onResult(SdkConvertUtils.toJsonString(resp));
            }

            @Override
            public void onFailure(int code, String message) {
                GetUserVouchersResp resp = new GetUserVouchersResp();
                resp.setRetCode(code);
                callback.onResult(SdkConvertUtils.toJsonString(resp));
            }
        };
        // 0 and 100 are passed as fixed arguments to the coupon query.
        LogicManager.getLogic(ISubscribeLogic.class).getValidCoupon(0, 100, voucherListCallback);
    }

    /**
     * 获取筛选条件&内容拼装
     *
     * @param columnId  栏目ID
     * @param contentId 内容ID
     * @param dataFrom  数据来源
     * @param callback  回调
     */
    public void getFilterConditionContent(String columnId, String contentId, int dataFrom,
                                          VrSdkCallback callback) {
        // The column id and the content id, set as category id, are sent with caching on; no
        // argument is checked in this method.
        FilterConditionRequest filterConditionRequest =
                new FilterConditionRequest(new GetFilterConditionCallback(callback));
        FilterConditionEvent event = new FilterConditionEvent();
        event.setColumnId(columnId);
        event.setCategoryId(contentId);
        event.setNeedCache(true);
        event.setDataFrom(dataFrom);
        filterConditionRequest.requestFilterCondition(event);
    }

    /**
     * 影片分页筛选
     *
     * @param searchFilter SearchFilter
     * @param offset       偏移
     * @param count        记录数
     * @param callback     回调
     */
    public void getFilteredContent(String searchFilter, int offset, int count, VrSdkCallback callback) {
        // A null filter string, or one that parses to null, returns with no callback.
        if (searchFilter == null) {
            HviLogger.error("VrSdkHelper", "getFilteredContent param error");
            return;
        }

        SearchFilter searchFilterObj = JSON.parseObject(searchFilter, SearchFilter.class);
        if (searchFilterObj == null) {
            HviLogger.error("VrSdkHelper", "getFilteredContent SearchFilter error");
            return;
        }

        FilteredContentRequest filteredContentRequest =
                new FilteredContentRequest(new GetFilterContentCallback(callback));

        // Only filter, offset and count are set; this event gets no cache flag or dataFrom.
        FilteredContentEvent event = new FilteredContentEvent();
        event.setFilter(searchFilterObj);
        event.setOffset(offset);
        event.setCount(count);
        filteredContentRequest.requestFilteredContent(event);
    }

    /**
     * 查询点播栏目实例下包含的一级栏目和影片信息
     *
     * @param columnId 栏目ID
     * @param offset   每页的影视在首页总影视列表中的偏移量
     * @param count    每页请求的影视个数
     * @param dataFrom 数据类型
     * @param callback 回调
     */
    public void getAlbum(String columnId, int offset, int count, int dataFrom, VrSdkCallback callback) {
        // The column id is sent as the album id with caching on, and results go through
        // GetAlbumCallback.
        GetAlbumReq getAlbumReq = new GetAlbumReq(new GetAlbumCallback(callback));

        GetAlbumEvent event = new GetAlbumEvent();
        event.setAlbumId(columnId);
        event.setOffset(offset);
        event.setCount(count);
        event.setDataFrom(dataFrom);
        event.setNeedCache(true);

        getAlbumReq.execute(event);
    }

    /**
     * 本地历史迁移接口
     *
     * @param callback 迁移结束回调
     */
    public void migrateHistory(final VrSdkCallback callback) {
        // The completion hook posts to the main looper, so callback runs on the main thread
        // whatever thread the migration ends on, and it always receives "true".
        Callback c = new Callback() {
            @Override
            public void run() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        HviLogger.info("VrSdkHelper", "on history migration end...");
                        callback.onResult("true");
                    }
                });
            }
        };
        // doTransfer starts the transfer; the result arrives only through the hook above.
        HistoryMigration migrationThread = new HistoryMigration(c);
        migrationThread.doTransfer();
    }

    // 返回默认的历史纪录类型
    private List<Integer> defaultHistoryTypes() {
        // A new list is built on each call, so no caller can change a list shared with another; it
        // holds the single type 2 and feeds both the history query and the category favorite
        // query.
        List<Integer> types = new ArrayList<>();
        types.add(2);
        return types;
    }

}
