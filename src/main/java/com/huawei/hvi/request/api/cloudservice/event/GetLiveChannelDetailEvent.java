package com.huawei.hvi.request.api.cloudservice.event;

import com.huawei.hvi.ability.component.http.accessor.constants.InterfaceEnum;
import com.huawei.hvi.ability.component.http.accessor.HttpEvent;

import java.util.List;

/**
 * Event of get live channel detail <br>
 * 获取频道直播频道详情接口
 *
 */
public class GetLiveChannelDetailEvent extends HttpEvent {
    /**
     * channel id list
     * 频道id-列表
     */
    private List<String> channelid;

    /**
     * Number of columns
     * 栏目数
     */
    private int columnCount;

    /**
     * access token
     */
    private String accessToken;

    /**
     * Account type
     * 帐户类型
     */
    private int accountType;

    /**
     * constructed function
     * 构造函数
     */
    public GetLiveChannelDetailEvent() {
        // No field here is marked required. The ints default to 0, and the list and the token
        // default to null.
        super(InterfaceEnum.GET_LIVE_CHANNE_DETAIL);
    }

    /**
     * get channel id list
     * 获取频道ID列表
     *
     * @return id
     */
    public List<String> getChannelid() {
        // fastjson derives the property name from this getter. Renaming it changes the JSON key.
        return channelid;
    }

    /**
     * set channel id list
     * 设置频道id列表
     *
     * @param channelId channel id
     */
    public void setChannelid(List<String> channelId) {
        // Stored as given, not copied. Later edits to the list show up in the request.
        this.channelid = channelId;
    }

    /**
     * get column count
     * 获取列数
     *
     * @return column count
     */
    public int getColumnCount() {
        return columnCount;
    }

    /**
     * set number of columns
     * 设置列数
     *
     * @param columnCount the number of columns
     */
    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    /**
     * get access token
     * 获取access token
     *
     * @return access token
     */
    public String getAccessToken() {
        return accessToken;
    }

    /**
     * set access token
     * 设置access token
     *
     * @param accessToken access token
     */
    public void setAccessToken(String accessToken) {
        // Unlike serviceToken in sibling events, accessToken is never filled from AppContext. The
        // caller must supply it.
        this.accessToken = accessToken;
    }

    /**
     * get account type
     * 获取帐户类型
     *
     * @return account type
     */
    public int getAccountType() {
        // Defaults to 0 when never set.
        return accountType;
    }

    /**
     * set account type
     * 设置帐户类型
     *
     * @param accountType account type
     */
    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }
}
