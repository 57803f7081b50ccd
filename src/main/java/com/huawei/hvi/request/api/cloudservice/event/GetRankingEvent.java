package com.huawei.hvi.request.api.cloudservice.event;

import com.huawei.hvi.ability.component.http.accessor.constants.InterfaceEnum;
import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.request.api.base.validate.annotation.notnull.NotNullAnnotation;

/**
 * Event of get ranking<br>
 * 获取排行榜
 *
 */
public class GetRankingEvent extends HttpEvent {
    /**
     * ranking id
     * 排行榜ID
     */
    @NotNullAnnotation
    private String rankingId;

    /**
     * starting program number, Default 0
     * 起始节目序号，默认0
     */
    private int offset;

    /**
     * request program quantity
     * 请求节目数量
     */
    private int count;

    /**
     * list type
     * 榜单类型
     */
    private int vodType;

    /**
     * Event of get ranking list<br>
     * 获取节目排行榜的事件
     */
    public GetRankingEvent() {
        // offset, count and vodType all default to 0. Unlike GetCatalogInfoEvent, there is no
        // default count, so a count of 0 is sent unless set.
        super(InterfaceEnum.GET_RANKING);
    }

    /**
     * get ranking id
     * 获取排行id
     *
     * @return ranking id
     */
    public String getRankingId() {
        // Required by NotNullAnnotation.
        return rankingId;
    }

    /**
     * set ranking id
     * 设置排行id
     *
     * @param rankingId ranking id
     */
    public void setRankingId(String rankingId) {
        this.rankingId = rankingId;
    }

    /**
     * get offset
     * 获取偏移量
     *
     * @return offset
     */
    public int getOffset() {
        return offset;
    }

    /**
     * set offset
     * 设置偏移量
     *
     * @param offset Offset
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    /**
     * get count
     * 获取计数
     *
     * @return count
     */
    public int getCount() {
        return count;
    }

    /**
     * set count
     * 设置计数
     *
     * @param count count
     */
    public void setCount(int count) {
        // Stored without a range check.
        this.count = count;
    }

    /**
     * get list type
     * 获取列表类型
     *
     * @return list type
     */
    public int getVodType() {
        return vodType;
    }

    /**
     * set list type
     * 设置列表类型
     *
     * @param vodType list type
     */
    public void setVodType(int vodType) {
        // Defaults to 0 when never set.
        this.vodType = vodType;
    }
}
