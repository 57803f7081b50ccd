/*
 * Request event for the PLAY_RECORD interface, fixed by the constructor. It carries the record
 * type, channel, play type, next channel and product id as plain strings. Each field is serialized
 * by fastjson under a JSONField name identical to the field name, so keys such as "recordtype" and
 * "nextchannel" stay all lowercase. The first three fields carry NotNullAnnotation, while
 * nextchannel and productId do not.
 */
package com.huawei.hvi.request.api.epg.event;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.constants.InterfaceEnum;
import com.huawei.hvi.request.api.base.validate.annotation.notnull.NotNullAnnotation;

/**
 * <播放记录回写接口><br>
 * 
 */
public class PlayRecordEvent extends HttpEvent {
    /**
     * Required value, marked by NotNullAnnotation; the same applies to channel and playtype below.
     */
    @NotNullAnnotation
    @JSONField(name = "recordtype")
    private String recordtype;

    @NotNullAnnotation
    @JSONField(name = "channel")
    private String channel; // 频道

    @NotNullAnnotation
    @JSONField(name = "playtype")
    private String playtype;// 播放类型

    /**
     * Optional: unlike the three fields above, this one and productId carry no NotNullAnnotation.
     */
    @JSONField(name = "nextchannel")
    private String nextchannel;

    @JSONField(name = "productId")
    private String productId;

    public PlayRecordEvent() {
        // The interface constant is fixed here, so every instance targets PLAY_RECORD and callers
        // only fill in the fields.
        super(InterfaceEnum.PLAY_RECORD);
    }

    /**
     * @return the recordtype
     */
    public String getRecordtype() {
        return recordtype;
    }

    /**
     * @param recordtype
     *            the recordtype to set
     */
    public void setRecordtype(String recordtype) {
        this.recordtype = recordtype;
    }

    /**
     * @return the channel
     */
    public String getChannel() {
        return channel;
    }

    /**
     * @param channel
     *            the channel to set
     */
    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * @return the playtype
     */
    public String getPlaytype() {
        return playtype;
    }

    /**
     * @param playtype
     *            the playtype to set
     */
    public void setPlaytype(String playtype) {
        this.playtype = playtype;
    }

    /**
     * @return the nextchannel
     */
    public String getNextchannel() {
        return nextchannel;
    }

    /**
     * @param nextchannel
     *            the nextchannel to set
     */
    public void setNextchannel(String nextchannel) {
        this.nextchannel = nextchannel;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
