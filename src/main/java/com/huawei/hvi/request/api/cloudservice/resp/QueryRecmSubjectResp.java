/*
 * Holds only the list of recommended Content on top of the BaseCloudServiceResp fields; the list
 * is null, not empty, when it was never set.
 */
package com.huawei.hvi.request.api.cloudservice.resp;

import com.huawei.hvi.request.api.cloudservice.bean.Content;

import java.util.List;

/**
 * 推荐位内容响应: the recommended content of the asked slots.
 */
public class QueryRecmSubjectResp extends BaseCloudServiceResp {
    /**
     * 推荐内容
     */
    private List<Content> contents;

    public List<Content> getContents() {
        return contents;
    }

    public void setContents(List<Content> contents) {
        this.contents = contents;
    }
}
