package com.huawei.hvi.logic.impl.stats.playevent.callback;

import com.huawei.hvi.ability.component.db.DbItem;
import com.huawei.hvi.logic.impl.stats.playevent.cloudservice.PlayEventList;
import com.huawei.hvi.logic.impl.stats.playevent.cloudservice.PlayEventRsp;

/**
 * playEvent 事件对外输出接口
 */
public interface PlayEventCallback {
    /**
     * 同步播放信息
     */
    void onCountRequested();

    /**
     * 插库
     *
     * @param records record
     */
    void onRecordInserted(DbItem records);

    /**
     * 提交List
     *
     * @param events event
     */
    void onListSubmitted(PlayEventList events);

    /**
     * 失败
     *
     * @param events event
     * @param code   错误码
     * @param msg    错误信息
     */
    void onListFailed(PlayEventList events, int code, String msg);

    /**
     * 成功
     *
     * @param events event
     * @param rsp    rsp
     */
    void onListSucceeded(PlayEventList events, PlayEventRsp rsp);

    /**
     * 数据落库
     */
    void onFlushRequested();

    /**
     * 删除
     *
     * @param records records
     */
    void onRecordDeleted(DbItem records);

    /**
     * 上报
     *
     * @param param  param
     * @param result rsp
     */
    void onReportResult(PlayEventList param, PlayEventRsp result);

}
