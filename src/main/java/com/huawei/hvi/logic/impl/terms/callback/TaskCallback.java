package com.huawei.hvi.logic.impl.terms.callback;

import com.huawei.hvi.logic.api.terms.bean.DialogType;
import com.huawei.hvi.logic.api.terms.bean.SignRecord;

import java.util.List;
import java.util.Map;

/**
 * 签署记录比较结果回调
 */
public interface TaskCallback {
    /**
     * 需要写入本地的记录（服务端较新）
     */
    void onUpdateToLocal(List<SignRecord> records);

    /**
     * 需要上传服务端的记录（本地较新）
     */
    void onUpdateToServer(List<SignRecord> records);

    /**
     * 需要提示用户的记录
     */
    void onShowNotice(DialogType dialogType, List<SignRecord> records);

    /**
     * 每种协议最新的同意记录
     */
    void onLatestRecord(Map<String, SignRecord> records);
}
