/*
 * Maps each named backend operation to a fixed request path. Every constant passes one string
 * literal to the constructor, which stores it in the final uri field, and getUri hands back that
 * same string unchanged; the enum holds no other state and needs no call order. Each path starts
 * with '/' and carries no scheme, host or query string. The first segment varies from constant to
 * constant (for example /poservice, /contentserver, /behaviorservice, /rest.root, /EPG/JSON).
 * Several paths appear twice, once plain and once with an '/api' prefix under a separate constant,
 * as with CLOUD_GET_VOD_DETAIL and CLOUD_GET_SINA_VOD_DETAIL or REPORT_CONTENT and
 * REPORT_SINA_CONTENT, so choosing the constant also chooses the path variant.
 */
package com.huawei.hvi.ability.component.http.accessor.constants;

/**
 * 接口地址
 */
public enum InterfaceEnum {

    /**
     * 获取用户合同信息
     */
    GET_USER_CONTRACTS("/poservice/getUserContracts"),

    /**
     * 查询VIP产品列表
     */
    VIP_PRODUCTUS_GET("/productservice/product/getVipProducts"),
    /**
     * 查询产品详情
     */
    GET_PRODUCT_INFO("/productservice/product/getProductInfo"),
    /**
     * 查询用户某个T-VOD点播权益
     */
    GET_USER_T_VOD_RIGHT("/rightservice/userRights/getUserTvodRight"),
    /**
     * 查询用户的T-VOD点播权益
     */
    GET_USER_T_VODS("/rightservice/userRights/getUserTvods"),
    /**
     * 查询用户的S-VOD产品权益
     */
    GET_USER_S_VOD_RIGHTS("/rightservice/userRights/getUserSvodRights"),
    /**
     * 查询栏目
     */
    GET_COLUMNS("/productservice/product/getColumns"),
    /**
     * 查询用户代金券
     */
    GET_USER_VOUCHERS("/voucherWallet/getUserVouchers"),
    /**
     * 代金券激活接口
     */
    ACTIVATE_VOUCHER("/poservice/activateVoucher"),
    /**
     * 订单添加
     */
    ORDER_ADD("/poservice/addorder.do"),
    /**
     * 查询订单接口
     */
    QUERY_ORDER_CLOUD("/poservice/queryorder.do"),
    /**
     * 查询订单列表接口
     */
    ORDER_LIST_QUERY("/poservice/queryorderlist.do"),

    /**
     * 获取BE信息
     */
    GET_BE_INFO("/sysserver/getBeInfo"),

    /**
     * 单次付费包列表查询接口
     */
    GET_TVOD_PRODUCTS("/productservice/product/getTvodProducts"),
    /**
     * 查询产品区域信息
     */
    QUERY_PRODUCE_ZONE("/EPG/JSON/QueryProduceZone"),
    /**
     * 加入收藏
     */
    ADD_COLLECTION("/behaviorservice/collect/addCollection"),
    /**
     * 取消收藏
     */
    CANCEL_COLLECTION("/behaviorservice/collect/cancelCollection"),
    /**
     * 获取收藏列表
     */
    GET_COLLECTIONS("/behaviorservice/collect/getCollections"),

    /**
     * 设置公共属性
     */
    SET_COMMON_ATTRS("/behaviorservice/commonattr/setCommonAttrs"),

    /**
     * 设置控制级别
     */
    SET_CONTROL_LEVEL("/userservice/user/setControlLevel"),

    /**
     * 获取控制级别
     */
    GET_CONTROL_LEVEL("/userservice/user/getControlLevel"),
    /**
     * 验证pin码是否正确
     */
    PIN_CODE_AUTH("/userservice/user/pinCodeAuth"),

    /**
     * 播放记录
     */
    PLAY_RECORD("/EPG/JSON/PlayRecord"),

    /**
     * 点播播放接口
     */
    PLAY_VOD("/playserver/vod/playVOD"),

    /**
     * H币支付
     */
    HCION_PAY("/poservice/hcoinpay.do"),

    /**
     * 获取营销活动列表
     */
    SNS_GET_CAMPLIST("/rest.root/campaign/getCampList"),
    /**
     * 获取用户的AT
     */
    SNS_GET_AT("/rest.root/campaign/getAT"),

    /**
     * 获取活动参数
     */
    GET_ARGS("/rest.root/campaign/getArgs"),

    /**
     * 离线下载预授权
     */
    AUTH_DOWNLOAD("/VSP/V3/DownloadVOD"),

    /**
     * 下载鉴权
     */
    DOWNLOAD_AUTH("/playserver/vod/downloadVOD"),

    /**
     * 添加协议签署记录
     */
    SIGN_PROTOCOL("/userservice/user/addSignRecord"),
    /**
     * 退订合同接口
     */
    UN_SIGN_CONTRACT("/poservice/unSignContract"),

    /**
     * 获取目录列表
     */
    GET_CATALOG_LIST("/contentserver/vod/getCatalogList"),

    /**
     * 获取VOD内容详情
     */
    CLOUD_GET_VOD_DETAIL("/contentserver/vod/getVodDetail"),

    /**
     * 获取详情栏目
     */
    CLOUD_GET_DETAIL_COLUMNS("/contentserver/vod/getDetailColumns"),

    /**
     * 获取VOD内容详情
     */
    CLOUD_GET_SINA_VOD_DETAIL("/api/contentserver/vod/getVodDetail"),
    /**
     * 获取目录详情
     */
    GET_CATALOG_INFO("/contentserver/vod/getCatalogInfo"),
    /**
     * 获取专辑
     */
    GET_ALBUM("/contentserver/vod/getAlbum"),
    /**
     * 转换VOD ID
     */
    TRANS_VOD_ID("/contentserver/vod/transVodId"),
    /**
     * 获取艺术家信息
     */
    GET_ARTIST_INFO("/contentserver/vod/getArtistInfo"),
    /**
     * 获取卡片推荐列表
     */
    GET_CARD_LIST("/ccrecommend/ccrservice/getExtCon.do"),
    /**
     * 获取栏目VOD列表
     */
    GET_COLUMN_VOD_LIST("/contentserver/vod/getColumnVodList"),
    /**
     * 推荐专题
     */
    QUERY_RECMSUBJECT("/contentserver/vod/queryRecmSubject"),


    /**
     * 推荐内容
     */
    QUERY_RECMCONTENT("/contentserver/vod/queryRecmContent"),

    /**
     * 推荐专题
     */
    QUERY_RECMSUBJECT_SINA("/api/contentserver/vod/queryRecmSubject"),

    /**
     * 获取排行榜
     */
    GET_RANKING("/contentserver/vod/getRanking"),

    /**
     * 获取上报理由列表
     */
    GET_REPORT_REASON("/contentserver/vod/getReportReason"),

    /**
     * 内容上报
     */
    REPORT_CONTENT("/contentserver/vod/reportContent"),

    /**
     * 内容上报
     */
    REPORT_SINA_CONTENT("/api/contentserver/vod/reportContent"),

    /**
     * 不感兴趣
     */
    UN_INTERESTED("/contentserver/vod/uninterested"),

    /**
     * 不感兴趣
     */
    SINA_UN_SINTERESTED("/api/contentserver/vod/uninterested"),
    /**
     * 用户反馈上报接口
     */
    SINA_FEEDBACK("/api/contentserver/vod/feedback"),

    /**
     * 回流上报
     */
    SINA_BAKC_FLOW("/api/contentserver/vod/backFlow"),

    /**
     * 获取SP信息
     */
    GET_SPINFO("/contentserver/vod/getSpInfo"),

    /**
     * 获取热搜关键词
     */
    GET_HOTKEYS("/contentserver/search/getHotKeys"),
    /**
     * 获取相关推荐
     */
    GET_RELEVANCE("/contentserver/search/getRelevance"),
    /**
     * 搜索
     */
    GET_SEARCH("/contentserver/search/search"),
    /**
     * 获取搜索页筛选条件
     */
    GET_SEARCH_PAGE_FILTERS("/contentserver/search/getSearchPageFilters"),
    /**
     * 获取搜索筛选条件
     */
    GET_FILTER_CONDITION("/contentserver/vod/getSearchFilters"),
    /**
     * 条件检索
     */
    GET_FILTERED_CONTENT("/contentserver/search/conditionSearch"),

    /**
     * 添加播放记录
     */
    ADD_PLAYRECORD("/behaviorservice/record/addPlayRecord"),
    /**
     * 删除播放记录
     */
    DEL_PLAYRECORD("/behaviorservice/record/delPlayRecord"),
    /**
     * 获取Tab栏目
     */
    GET_TABBRIEF("/contentserver/vod/getTabList"),

    /**
     * 获取播放记录列表
     */
    GET_PLAYRECORD_LIST("/behaviorservice/record/getPlayRecords"),

    /**
     * 获取短链接
     */
    GET_SHORT_SHARE_URL("/rest.root/share/shortUrl"),

    /**
     * 获取原始分享地址
     */
    GET_SECOND_SHARE_URL("/rest.root/share/getOriginalUrl"),

    /**
     * 停服检查接口
     */
    CHECK_STOP_SERVICE("/userservice/user/checkStopService"),

    /**
     * 获取广告接口
     */
    GET_ADVERT("/contentserver/vod/getAdvert"),

    /**
     * 获取点播节目评分
     */
    GET_VIDEO_RATING_EVENT("/contentserver/vod/getVideoRating"),

    /**
     * 获取token
     */
    SINA_GET_TOKEN("/api/gettoken"),

    /**
     * Dau接口
     */
    SINA_DAU("/api/channelDauV2"),

    /**
     * 直播频道详情
     */
    GET_LIVE_CHANNE_DETAIL("/contentserver/live/getLiveChannelDetail"),
    /**
     * 直播播放地址
     */
    GET_LIVE_CHANNE_PLAY_URL("/playserver/live/playLiveChannel"),

    /**
     * 添加用户事件
     */
    ADD_USER_EVENTS("/behaviorservice/commonattr/addUserEvents"),

    /**
     * 用户协议
     */
    TERMS_SERVICES("/agreementservice/user"),
    /**
     * 点播播放上报
     */
    REPORT_PLAY_EVENT("/cloudservice/record/addPlayEvent"),
    /**
     * 获取用户积分余额
     */
    GET_BALANCE("/points/getBalance"),
    /**
     * 获取积分明细
     */
    GET_POINT_RECORDS("/points/pointRecords/getPointRecords"),
    /**
     * 获取用户任务
     */
    GET_USER_TASKS("/taskBox/getUserTasks"),
    /**
     * 完成任务
     */
    GET_COMPLETE_TASK("/taskBox/userTasks"),
    /**
     * 批量领取任务奖励接口
     */
    BATCH_OBTAIN_RIGHTS("/taskBox/userTasks/batchObtainRights"),
    /**
     * 直播节目单
     */
    GET_LIVE_PLAYBILL_LIST("/contentserver/live/getPlayBillList"),
    /**
     * 查询收货地址
     */
    GET_USER_ADDRESS("/rest.root/campaign/getUserAddress"),
    /**
     * 设置收货地址
     */
    SET_USER_ADDRESS("/rest.root/campaign/setUserAddress"),
    /**
     * 清除收货地址
     */
    CLEAR_USER_ADDRESS("/rest.root/campaign/clearUserAddress"),
    /**
     * 添加评论
     */
    COMMENTS_ADD_COMMENT("/comments/addComment"),
    /**
     * 添加举报
     */
    COMMENTS_ADD_REPORT("/comments/addReport"),
    /**
     * 获取评论
     */
    COMMENTS_GET_COMMENTS("/comments/getComments"),
    /**
     * 用户认证
     */
    USER_AUTHENTICATE("/userservice/user/authenticate"),
    /**
     * 生成认证码
     */
    GENERATE_AUTH_CODE("/userservice/user/generateAuthCode"),
    /**
     * 获取用户公共属性
     */
    GET_COMMON_ATTRS("/behaviorservice/commonattr/getCommonAttrs");
    /**
     * The constructor sets this once per constant and it is final, so a constant's path cannot
     * change at run time. Enum constants are single shared instances, so every caller sees the
     * same string.
     */
    private final String uri;

    /**
     * 获取uri
     */
    public String getUri() {
        // Returns the path exactly as it is written in the constant's declaration, with no base
        // address joined and no encoding applied. For example, PLAY_VOD.getUri() yields
        // "/playserver/vod/playVOD". Some paths end in ".do", such as ORDER_ADD giving
        // "/poservice/addorder.do", and that suffix is part of the value itself.
        return uri;
    }


    /**
     * Enum constructors are implicitly private, so the constant list above is the only source of
     * instances, and a new endpoint is added as a new constant with its path literal.
     */
    InterfaceEnum(String uri) {
        // The path is stored without a null or format check, so getUri returns whatever literal
        // the constant was declared with.
        this.uri = uri;
    }
}
