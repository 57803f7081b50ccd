package com.huawei.himovie.vrsdk.hvi;

import com.huawei.himovie.vrsdk.hvi.observer.audio.AudioFocusObserver;
import com.huawei.himovie.vrsdk.hvi.observer.volume.VolumeChangeObserver;
import com.huawei.himovie.vrsdk.hvi.callback.CheckSignStatusCallback;
import com.huawei.himovie.vrsdk.hvi.callback.CheckTermsStatusCallback;
import com.huawei.himovie.vrsdk.hvi.callback.TermsOperationCallback;
import com.huawei.himovie.vrsdk.hvi.callback.interfaces.VrSdkCallback;
import com.huawei.himovie.vrsdk.hvi.checkupgrade.CheckUpgradeHelper;
import com.huawei.himovie.vrsdk.hvi.configs.InitParam;
import com.huawei.himovie.vrsdk.hvi.configs.VrSdkConfig;
import com.huawei.himovie.vrsdk.hvi.media.ImageDownloader;
import com.huawei.himovie.vrsdk.hvi.media.LocalVideoHelper;
import com.huawei.himovie.vrsdk.hvi.model.TermsStatus;
import com.huawei.himovie.vrsdk.hvi.monitor.type.BIBaseEvent;
import com.huawei.himovie.vrsdk.hvi.monitor.type.PVBaseEvent;
import com.huawei.himovie.vrsdk.hvi.playrecord.logic.BookMarkLogic;
import com.huawei.himovie.vrsdk.hvi.utils.AccountUtil;
import com.huawei.himovie.vrsdk.hvi.utils.SdkConvertUtils;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.stats.AnalyticsDataManager;
import com.huawei.hvi.ability.util.PackageUtils;
import com.huawei.hvi.logic.api.favorite.IFavoriteLogic;
import com.huawei.hvi.logic.api.terms.ITermsLogic;
import com.huawei.hvi.logic.framework.LogicManager;

import java.util.List;

/**
 * VR sdk 提供给外部使用的总入口类
 *
 */
public final class VrSdk {

    /**
     * Eager singleton; the private constructor leaves getInstance as the only way in.
     */
    private static final VrSdk INSTANCE = new VrSdk();

    private static final String TAG = "VrSdk";

    private static final String APP_MARKET_NAME = "com.huawei.appmarket";

    /**
     * the call back of check sign status
     */
    private CheckSignStatusCallback checkSignStatusCallback = null;

    private VrSdk() {

    }

    /**
     * 获得VrSdk 实例
     * 
     * @return VrSdk 实例
     */
    public static VrSdk getInstance() {
        return INSTANCE;
    }

    /**
     * 初始化
     * 
     * @param initParam 初始化参数
     * @see InitParam
     */
    public void init(InitParam initParam) {
        // Almost every method below is a thin pass-through to VrSdkHelper or a logic object from
        // LogicManager.
        VrSdkHelper.getInstance().init(initParam);

    }

    /**
     * 自动登录
     * 
     * @param isClient 登录标记
     * @param successCallback 成功回调
     * @param failCallback 失败回调
     * @param exceptionCallback 异常回调
     */
    public void loginAuto(boolean isClient, VrSdkCallback successCallback, VrSdkCallback failCallback,
                          VrSdkCallback exceptionCallback) {
        // isClient does not go to loginAuto; only loginWithSubscribe uses it. The three callbacks
        // are handed over before the subscribe login starts.
        VrSdkHelper.getInstance().loginAuto(successCallback, failCallback, exceptionCallback);
        VrSdkHelper.getInstance().loginWithSubscribe(isClient);
    }

    /**
     * 获得轮播图
     *
     * @param channelId 频道ID
     * @param index 请求页
     * @param recvNum 请求数目
     * @param cid 筛选页ID
     * @param callback 请求回调
     */
    public void getRootCategoryInfo(String channelId, int index, int recvNum, int cid, VrSdkCallback callback) {
        VrSdkHelper.getInstance().getRootCategoryInfo(channelId, index, recvNum, cid, callback);
    }

    /**
     * 获得视频详情
     * 
     * @param assetId 视频ID
     * @param callback 请求回调
     */
    public void getVodDetail(String assetId, VrSdkCallback callback) {
        VrSdkHelper.getInstance().getVodDetail(assetId, callback);

    }

    /**
     * 批量获得视频详情
     * 
     * @param assetIds 视频ID列表
     * @param callback 请求回调
     */
    public void getVodDetail(List<String> assetIds, VrSdkCallback callback) {
        // The list overload maps to getVodDetailList, not to the single-id call.
        VrSdkHelper.getInstance().getVodDetailList(assetIds, callback);

    }

    /**
     * 获得视频列表
     * 
     * @param channelId 频道ID
     * @param categoryId 栏目ID
     * @param index 请求页
     * @param recvNum 请求数目
     * @param callback 请求回调
     */
    public void getVodList(String channelId, int categoryId, int index, int recvNum, VrSdkCallback callback) {
        VrSdkHelper.getInstance().getVodList(channelId, categoryId, index, recvNum, callback);

    }

    /**
     * 获得栏目列表
     * 
     * @param channelId 频道ID
     * @param callback 请求回调
     */
    public void getCategoryList(int channelId, VrSdkCallback callback) {
        VrSdkHelper.getInstance().getCategoryList(channelId, callback);

    }

    /**
     * 获得相关视频推荐
     * 
     * @param contentId 视频ID
     * @param categoryId 栏目ID
     * @param type 推荐类型
     * @param index 请求页
     * @param recvNum 请求数目
     * @param useTemplate 是否使用模版
     * @param callback 请求回调
     */
    public void getRecmVodList(String contentId, String categoryId, int type, int index, int recvNum, int useTemplate,
        VrSdkCallback callback) {
        VrSdkHelper.getInstance().getRecmVodList(contentId, categoryId, type, index, recvNum, useTemplate, callback);
    }

    /**
     * BI 初始化
     * 
     * @param commParam 初始化参数
     * @see InitParam
     */
    public void initAnalytics(InitParam commParam) {
        // The raw InitParam is wrapped in a VrSdkConfig before it is reported.
        VrSdkHelper.getInstance().reportCustomConfig(new VrSdkConfig(commParam));
    }

    /**
     * 上传播放记录
     * 
     * @param contentId 视频ID
     * @param playTime 播放时间
     */
    public void playRecord(String contentId, String playTime) {
        VrSdkHelper.getInstance().playRecord(contentId, playTime);
    }

    /**
     * 获取本地视频
     * 
     * @param callback 请求回调
     */
    public void getLocalVideos(VrSdkCallback callback) {
        LocalVideoHelper.getLocalVideos(callback);
    }

    /**
     * 获取缩略图
     * 
     * @param path 视频路径
     * @param callback 请求回调
     */
    public void getThumbByPaths(String path, VrSdkCallback callback) {
        // Paths and bookmarks are written to the debug log as given.
        HviLogger.debug(TAG, "getThumbByPaths and path:" + path);
        LocalVideoHelper.getThumbByPath(path, callback);
    }

    /**
     * 下载图片
     * 
     * @param url 图片路径
     * @param callback 请求回调
     */
    public void downLoadImage(String url, VrSdkCallback callback) {
        // Each call builds its own downloader, so each request keeps its own callback. The work is
        // posted to the main looper, so this returns before the download starts.
        ImageDownloader imageDownloader = new ImageDownloader(callback);
        imageDownloader.downloadImage(url);
    }

    /**
     * 下载指定分辨率的图片
     * 
     * @param url 图片路径
     * @param width 图片宽
     * @param height 图片高
     * @param callback 请求回调
     */
    public void downLoadImage(String url, int width, int height, VrSdkCallback callback) {
        // A width or height of 0 makes the downloader fall back to the unsized download.
        ImageDownloader imageDownloader = new ImageDownloader(callback);
        imageDownloader.downloadResizedImage(url, width, height);
    }

    /**
     * 外部日志记录
     * 
     * @param level 日志级别
     * @param tag 标签
     * @param msg 日志内容
     */
    public void vrLogger(int level, String tag, String msg) {
        VrSdkHelper.getInstance().logByLevel(level, tag, msg);
    }

    /**
     * 获得字符串资源
     * 
     * @param str 初始字符串
     * @param args 参数
     */
    public String getStringResource(String str, Object... args) {
        return VrSdkHelper.getInstance().formatString(str, args);
    }

    /**
     * 添加书签
     * 
     * @param bookMark 书签
     */
    public void addBookmark(String bookMark) {
        HviLogger.debug(TAG, "addBookmark and bookMark:" + bookMark);
        BookMarkLogic.getInstance().addBookMark(bookMark);
    }

    /**
     * 查询书签
     * 
     * @param assetId 视频ID
     * @param callback 请求回调
     */
    public void queryBookmark(String assetId, VrSdkCallback callback) {
        HviLogger.info(TAG, "queryBookmark and vodId:" + assetId);
        BookMarkLogic.getInstance().queryBookMarkedVideo(assetId, callback);
    }

    /**
     * 判断是否要登录
     * 
     * @return 标记
     */
    public boolean needRelogin() {
        return AccountUtil.needLogin();
    }

    /**
     * 版本检测
     * 
     * @param callback 请求回调
     */
    public void checkUpgrade(VrSdkCallback callback) {

        // Without the market package this returns early and the callback is never called. Callers
        // must not wait on it in that case.
        if (!PackageUtils.isPackageInstalled(APP_MARKET_NAME)) {
            HviLogger.info(TAG, "app market is not installed, please install it first!");
            return;
        }
        CheckUpgradeHelper.getInstance().checkUpgrade(callback);
    }

    /**
     * 强制升级检测<br>
     * 配合{@code com.huawei.himovie.vrsdk.hvi.VrSdk#checkUpgrade(VrSdkCallback)} 使用
     * 
     * @return 是否强制升级
     */
    public boolean checkForceUpgrade() {
        // This is a plain getter with no request. Its value comes from whatever checkUpgrade has
        // already stored.
        return CheckUpgradeHelper.getInstance().isForceUpgrade();
    }

    /**
     * Bi 上传方法
     * 
     * @param event Bi事件
     */
    public void onAnalyticsEvent(BIBaseEvent event) {
        // The Bi, page-view and agreement calls all go to the analytics side and return nothing.
        VrSdkHelper.getInstance().reportBiEvent(event);
    }

    /**
     * 用户协议更新
     * 
     * @param isEnable 是否可用
     */
    public void updateAgreement(boolean isEnable) {
        // This uses the static AnalyticsDataManager methods, while synChannelTypeAndId goes
        // through getInstance().
        AnalyticsDataManager.updateAgreement(isEnable);
    }

    /**
     * 通道数据
     * 
     * @param subChannel 子通道类型
     * @param subSubChannel 三级通道类型
     */
    public void initComData(String subChannel, String subSubChannel) {
        AnalyticsDataManager.initComData(subChannel, subSubChannel);
    }

    /**
     * 同步的顶级通道类型
     * 
     * @param channelType 通道类型
     * @param channelId 通道id
     */
    public void synChannelTypeAndId(String channelType, String channelId) {
        // 一级通道
        AnalyticsDataManager.getInstance().setChannelType(channelType);
        // 二级通道
        AnalyticsDataManager.getInstance().setChannelId(channelId);
    }

    /**
     * 页面打点上传
     * 
     * @param pvBaseEvent 页面打点事件
     */
    public void onPVEvent(PVBaseEvent pvBaseEvent) {
        VrSdkHelper.getInstance().reportPageView(pvBaseEvent);
    }

    /**
     * 获取开始播放的播放串
     * 
     * @param contentId 视频id
     * @param resolution 分辨率
     * @param presentId 播放节目id
     * @param callback 请求回调
     */
    public void getPlayAuth(String contentId, String resolution, String presentId, VrSdkCallback callback) {
        VrSdkHelper.getInstance().getPlayAuth(contentId, resolution, presentId, callback);
    }

    /**
     * 获取条款的状态
     * 
     * @param callback 回调
     */
    public void checkTermsStatus(VrSdkCallback callback) {
        // 未登录时不显示条款
        if (!AccountUtil.isCbgLogin()) {
            TermsStatus termsStatus = new TermsStatus();
            termsStatus.setDialogType("");
            callback.onResult(SdkConvertUtils.toJsonString(termsStatus));
        } else {
            // When logged in, the answer arrives later through CheckTermsStatusCallback.
            LogicManager.getLogic(ITermsLogic.class).checkTermsStatus(null, new CheckTermsStatusCallback(callback));
        }
    }

    /**
     * 条款同意
     * 
     * @param termId 条款id
     * @param callback 请求回调
     */
    public void agreeTerms(String termId, VrSdkCallback callback) {
        // agreeTerms and cancelTerms differ only in the boolean passed to updateTerms.
        VrSdkHelper.getInstance().updateTerms(termId, true, callback);
    }

    /**
     * 取消条款
     * 
     * @param termId 条款id
     * @param callback 请求回调
     */
    public void cancelTerms(String termId, VrSdkCallback callback) {
        VrSdkHelper.getInstance().updateTerms(termId, false, callback);
    }

    /**
     * 检查条款签署状态
     * 
     * @param callback 回调
     */
    public void checkSignStatus(VrSdkCallback callback) {
        // One CheckSignStatusCallback is kept and reused across calls. A later call swaps in its
        // callback, so only the most recent caller gets the result.
        if (checkSignStatusCallback != null) {
            checkSignStatusCallback.setCallback(callback);
        } else {
            checkSignStatusCallback = new CheckSignStatusCallback(callback);
        }
        // The listener is added before the check is triggered, so the result has a receiver.
        LogicManager.getLogic(ITermsLogic.class).addCheckSignStatusListener(checkSignStatusCallback);
        LogicManager.getLogic(ITermsLogic.class).checkSignStatus();
    }

    /**
     * 注册系统音量改变监听器
     * 
     * @param callback
     *            回调
     */
    public void registerVolChangedReceiver(VrSdkCallback callback) {
        VolumeChangeObserver.getInstance().register(callback);
    }

    /**
     * 系统音量接口注销
     */
    public void unRegisterVolChangedReceiver() {
        // This only undoes registerVolChangedReceiver. release() does not touch the volume
        // observer.
        VolumeChangeObserver.getInstance().unregister();
    }

    /**
     * 清空播放记录
     */
    public void clearPlayHistory() {
        AccountUtil.clearPlayHistory();
    }

    /**
     * 清除本地条款签署记录
     * 
     * @param callback
     *            回调
     */
    public void clearLocalTerm(VrSdkCallback callback) {
        LogicManager.getLogic(ITermsLogic.class).clearLocalSignRecord(true, new TermsOperationCallback(callback));
    }

    // --- 历史记录部分

    /**
     * 获取历史记录列表，请求方式为异步
     * 
     * @param index 要获取的索引
     * @param recvNumber 要获取的数量
     * @param callback 回调
     */
    public void queryHistoryList(int index, int recvNumber, VrSdkCallback callback) {
        VrSdkHelper.getInstance().getHistoryList(index, recvNumber, callback);
    }

    /**
     * 获取历史记录数据，请求方式为异步
     * 
     * @param assetId 视频ID
     * @param callback 请求回调
     */
    public void getHistoryInfoAsync(String assetId, VrSdkCallback callback) {
        VrSdkHelper.getInstance().getHistoryInfo(assetId, callback);
    }

    /**
     * 添加历史记录，直接添加，不需要回调 该方法为添加单个历史记录
     *
     * @param assetId 视频ID
     */
    public void addHistory(String assetId) {
        VrSdkHelper.getInstance().addHistory(assetId);
    }

    /**
     * 删除历史记录，request方式为异步方式 该方法为删除单个历史记录.
     *
     * @param assetId 播放视频的ID
     * @param callback 请求回调
     */
    public void deleteHistoryList(String assetId, VrSdkCallback callback) {
        VrSdkHelper.getInstance().deleteHistoryList(assetId, callback);
    }

    // --- 收藏的功能

    /**
     * 获取收藏信息
     * 
     * @param startIndex 起始索引
     * @param recvNumber 接收到的数量
     * @param callback 回调
     */
    public void queryVodFavoriteList(int startIndex, int recvNumber, VrSdkCallback callback) {
        VrSdkHelper.getInstance().getFavoriteList(startIndex, recvNumber, callback);
    }

    /**
     * 异步方式获取收藏信息
     */
    public void queryFavoriteList() {
        // This takes no callback, so it hands no result to the caller. Any result stays inside
        // VrSdkHelper.
        VrSdkHelper.getInstance().syncFavoriteList2();
    }

    /**
     * 获取收藏信息
     * 
     * @param startIndex 起始索引
     * @param reviewNum 接收到的数量
     * @param categoryId 分类ID
     * @param callback 回调
     */
    public void queryVodFavoriteListWithCategory(int startIndex, int reviewNum, String categoryId,
        VrSdkCallback callback) {
        VrSdkHelper.getInstance().getFavoriteListByCategory(startIndex, reviewNum, categoryId, callback);
    }

    /**
     * 添加收藏
     * 
     * @param assetId 视频ID
     * @param callback 请求回调
     */
    public void addFavoriteVod(String assetId, VrSdkCallback callback) {
        VrSdkHelper.getInstance().addFavoriteVod(assetId, callback);
    }

    /**
     * 取消收藏单个视频
     * 
     * @param assetId 收藏视频的ID
     * @param callback 请求回调
     */
    public void cancelFavorite(String assetId, VrSdkCallback callback) {
        VrSdkHelper.getInstance().cancelFavoriteVod(assetId, callback);
    }

    /**
     * 取消收藏多个视频，request方式为异步方式
     * 
     * @param assetId 收藏的视频ID
     * @param callback 请求回调
     */
    public void cancelFavoriteList(String assetId, VrSdkCallback callback) {
        // The single assetId string is passed unchanged to cancelFavoriteList2.
        VrSdkHelper.getInstance().cancelFavoriteList2(assetId, callback);
    }

    /**
     * 是否收藏过此视频
     * 
     * @param assetId 视频ID
     * @return 标记
     */
    public boolean isFavorite(String assetId) {
        // This is synchronous, unlike the other favorite calls. It answers from IFavoriteLogic at
        // once.
        return LogicManager.getLogic(IFavoriteLogic.class).isFavorite(assetId);
    }

    // ---------- ▲ 我的收藏 ----------

    /**
     * 获取VIP产品列表
     * 
     * @param callback 回调
     */
    public void getVipProductList(VrSdkCallback callback) {
        VrSdkHelper.getInstance().getVipProducts(callback);
    }

    /**
     * 获得有效优惠券
     * 
     * @param callback 回调
     */
    public void getValidCoupon(VrSdkCallback callback) {
        VrSdkHelper.getInstance().getValidCoupons(callback);
    }

    /**
     * 申请音频焦点
     * 
     * @param callback 回调
     */
    public void requestAudioFocus(VrSdkCallback callback) {
        HviLogger.debug(TAG, "requestAudioFocus");

        AudioFocusObserver.getInstance().requestFocus(callback);
    }

    /**
     * 释放音频焦点
     */
    public void releaseAudioFocus() {
        HviLogger.debug(TAG, "releaseAudioFocus");

        // This only abandons focus. release() below goes further and releases the audio focus
        // observer.
        AudioFocusObserver.getInstance().abandonFocus();
    }

    /**
     * 释放资源
     */
    public void release() {
        HviLogger.debug(TAG, "release");

        // Only the audio focus observer is released here.
        AudioFocusObserver.getInstance().release();
    }

    /**
     * 获取栏目筛选条件.
     * 
     * @param channelId 频道ID
     * @param categoryId 栏目ID
     * @param type 类型
     * @param callback 请求回调
     */
    public void getFilterCondition(String channelId, String categoryId, int type, VrSdkCallback callback) {
        VrSdkHelper.getInstance().getFilterConditionContent(channelId, categoryId, type, callback);
    }

    /**
     * 获取筛选内容.
     * 
     * @param categoryId 栏目ID
     * @param startIndex 起始索引
     * @param recvNumber 接收数量
     * @param callback 请求回调
     */
    public void getFilteredContent(String categoryId, int startIndex, int recvNumber, VrSdkCallback callback) {
        VrSdkHelper.getInstance().getFilteredContent(categoryId, startIndex, recvNumber, callback);
    }

    /**
     * 按专辑查询
     * 
     * @param seriesId 合集ID
     * @param index 查询起始索引
     * @param recvNum 查询数量
     * @param order 排序方式
     * @param callback 回调
     */
    public void getAlbum(String seriesId, int index, int recvNum, int order, VrSdkCallback callback) {
        VrSdkHelper.getInstance().getAlbum(seriesId, index, recvNum, order, callback);
    }

    /**
     * 迁移老版本的历史记录到新版本
     *  
     * @param callback 请求回调
     */
    public void transferBookmark(VrSdkCallback callback) {
        // Despite the name, this runs the history migration in VrSdkHelper.
        VrSdkHelper.getInstance().migrateHistory(callback);
    }
}
