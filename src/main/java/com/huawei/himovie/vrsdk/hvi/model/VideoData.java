/*
 * Holds a local video query outcome: a string return code and the list of VideoInfo entries found.
 */
package com.huawei.himovie.vrsdk.hvi.model;

import com.huawei.hvi.ability.component.json.CustomFieldHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地视频查询结果: 返回码("0"成功, "-1"失败)与视频列表
 */
public class VideoData extends CustomFieldHolder {
    private String retCode;
    /**
     * Created eagerly and given no setter, so getData never returns null and callers add entries
     * to this same list.
     */
    private List<VideoInfo> data = new ArrayList<VideoInfo>();

    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public List<VideoInfo> getData() {
        return data;
    }
}
