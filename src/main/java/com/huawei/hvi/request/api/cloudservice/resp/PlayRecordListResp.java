/*
 * Carries the play records together with lastVersion, a String kept exactly as received. Nothing
 * here compares or parses that version, so it is treated as an opaque value, and records is null
 * when unset.
 */
package com.huawei.hvi.request.api.cloudservice.resp;

import com.huawei.hvi.request.api.cloudservice.bean.PlayRecord;

import java.util.List;

/**
 * 播放记录列表响应: the cloud play records and the version of the list.
 */
public class PlayRecordListResp extends BaseCloudServiceResp {
    /**
     * 记录版本
     */
    private String lastVersion;

    /**
     * 播放记录
     */
    private List<PlayRecord> records;

    public String getLastVersion() {
        return lastVersion;
    }

    public void setLastVersion(String lastVersion) {
        this.lastVersion = lastVersion;
    }

    public List<PlayRecord> getRecords() {
        return records;
    }

    public void setRecords(List<PlayRecord> records) {
        this.records = records;
    }
}
