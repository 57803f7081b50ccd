/*
 * Request event for fetching ads, bound to InterfaceEnum.GET_ADVERT. The public constants are ad
 * slot type codes held as strings. A caller puts one or more of them into the adType list, which
 * is marked NotNullAnnotation, and may add a service token and an access token, which are
 * optional. Nothing here checks that a list entry is one of the listed codes, so any string is
 * carried as given.
 */
package com.huawei.hvi.request.api.cloudservice.event;

import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.constants.InterfaceEnum;
import com.huawei.hvi.request.api.base.validate.annotation.notnull.NotNullAnnotation;

import java.util.List;

/**
 * 获取广告位广告请求类。
 *
 */
public class GetAdvertEvent extends HttpEvent {

    /**
     * The codes are Strings, not ints, so they must be compared with equals and are placed in
     * adType exactly as written, for example "202".
     */
    public static final String TYPE_VOD_DETAIL_ADVERT1 = "202";
    public static final String TYPE_VOD_DETAIL_ADVERT2 = "210";
    public static final String TYPE_VOD_DETAIL_ADVERT3 = "236";
    public static final String TYPE_VOD_DETAIL_BRAND_ADVERT = "245";
    /**
     * Holds the same value, 245, as TYPE_VOD_DETAIL_BRAND_ADVERT, so a string comparison against
     * either constant matches the same slot code.
     */
    public static final String TYPE_BRAND_SPONSOR_BACKGROUND = "245";
    public static final String TYPE_SINGLE_LIVE_DETAIL1 = "233";
    public static final String TYPE_SINGLE_LIVE_DETAIL2 = "234";
    public static final String TYPE_SHORTVIDEO_ADVERT1 = "221";
    public static final String TYPE_SHORTVIDEO_ADVERT2 = "222";
    public static final String TYPE_POST_VOD = "226";
    public static final String TYPE_CORNER_VOD = "227";
    public static final String TYPE_POST_SINA = "228";
    public static final String TYPE_CORNER_SINA = "229";

    public static final String TYPE_PRE_VOD = "230";
    public static final String TYPE_PRE_SINA = "231";
    // 启动广告
    public static final String TYPE_WELCOME_SCREEN = "416";

    /**
     * The codes are grouped by name rather than sorted by value, so 238 comes after 416 here;
     * search by value before adding a code so that none is reused by accident.
     */
    public static final String TYPE_SINGLE_LIVE_DETAIL3 = "238";
    public static final String TYPE_SINGLE_LIVE_SHARE_ADVERT = "401";
    public static final String TYPE_PLAY_HINTS_T_NOMEMBERS_BUYSINGLE = "402";
    public static final String TYPE_PLAY_HINTS_T_NOMEMBERS_BUYMEMBERS = "403";
    public static final String TYPE_PLAY_HINTS_T_MEMBERS_BUYSINGLE = "404";
    public static final String TYPE_PLAY_HINTS_T_MEMBERS_ACTIVITIE = "405";
    public static final String TYPE_PLAY_HINTS_T_TRY_SEE = "406";
    public static final String TYPE_PLAY_HINTS_S_TRY_SEE = "407";
    public static final String TYPE_PLAY_HINTS_S_BUYMEMBERS = "408";
    public static final String TYPE_PLAY_HINTS_EDUCATION_BUYSINGLE = "409";
    public static final String TYPE_PLAY_HINTS_T_CUSTOM_MEMBERS_BUYSINGLE = "410";
    public static final String TYPE_PLAY_HINTS_T_CUSTOM_NOMEMBERS_BUYSINGLE = "411";
    public static final String TYPE_PLAY_HINTS_T_CUSTOM_NOMEMBERS_BUYMEMBERS = "412";
    public static final String TYPE_PLAY_HINTS_T_INFORMATION_DISPLAY = "413";
    public static final String TYPE_PLAY_HINTS_S_BUYMEMBERS_TEXT = "414";
    // 取消续订成功卡片
    public static final String TYPE_SHOW_CANCEL_RENEWAL_PIC = "415";
    // 搜索页面-推荐位
    public static final String TYPE_SEARCH_PAGE = "417";
    // VIP会员推荐列表
    public static final String TYPE_MEMBER_CARD_VIP = "418";
    // 非VIP会员推荐列表
    public static final String TYPE_MEMBER_CARD_NONE_VIP = "419";

    /** 新手Vip专享广告位 */
    public static final String TYPE_NEW_USER_BENEFIT = "216";
    /** VIP过期予展示栏广告位 */
    public static final String TYPE_VIP_EXPIRED = "217";

    /**
     *     弹窗通用广告
     */
    public static final String TYPE_HOME_POPUP_ADVERT = "207";

    /**
     *	 下拉刷新广告
     */
    public static final String TYPE_PULL_REFRESH_ADVERT = "209";
    /**
     *	 推送推荐弹窗广告
     */
    public static final String TYPE_PUSH_POPUP_ADVERT = "208";
    /** 积分广告 */
    public static final String TYPE_PIONTS_ADVERT = "223";
    /** 节日广告 */
    public static final String TYPE_HOLIDAY = "218";
    //个性推荐（大数据）
    public static final String TYPE_BIG_DATA = "244";
    //短视频广告位3
    public static final String TYPE_SHORTVIDEO_ADVERT3 = "237";
    //推送通知
    public static final String TYPE_NOTIFICATION = "243";
    // 模版
    public static final String TYPE_MODEL = "219";
    // 普通的广告位展示。
    public static final String TYPE_NORMAL = "220";
    //Tab栏
    public static final String TYPE_TAB_HOST = "241";
    /** 广告位类型。 */
    @NotNullAnnotation
    private List<String> adType;

    /** 令牌。 */
    private String serviceToken;

    /** 访问令牌。 */
    private String accessToken;

    /**
     * adType starts null, and since it is marked NotNullAnnotation the caller sets a list, for
     * example Arrays.asList(TYPE_WELCOME_SCREEN), before sending.
     */
    public GetAdvertEvent() {
        super(InterfaceEnum.GET_ADVERT);
    }

    public List<String> getAdType() {
        return adType;
    }

    /**
     * Stores the list reference as given, so an empty list is not rejected and later edits to the
     * caller's list change the request.
     */
    public void setAdType(List<String> adType) {
        this.adType = adType;
    }

    public String getServiceToken() {
        return serviceToken;
    }

    /**
     * Optional here, unlike serviceToken in AddOrderEvent or CheckStopServiceEvent, since this
     * field carries no NotNullAnnotation.
     */
    public void setServiceToken(String serviceToken) {
        this.serviceToken = serviceToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
