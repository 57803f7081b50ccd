/*
 * Carries one page of search results on top of the shared response envelope: matched videos,
 * related keywords, similar videos and a flag for whether a next page exists. The lists are
 * returned as stored.
 */
package com.huawei.hvi.request.api.cloudservice.resp;

import com.huawei.hvi.request.api.cloudservice.bean.VodInfo;

import java.util.List;

/**
 * 搜索接口响应类
 *
 */
public class SearchResp extends BaseCloudServiceResp {
    /**
     * Integer flag rather than a boolean; a body without it leaves 0, which the getter reads as no
     * next page.
     */
    private int hasNextPage;
    private List<VodInfo> vod;
    private List<String> relatedWords;
    /**
     * Separate from vod, so similar titles are not mixed into the main results.
     */
    private List<VodInfo> similarVodinfos;

    /**
     * 获取是否有下一页标识
     *
     * @return 是否有下一页，1 有下一页，0 无下一页
     */
    public int getHasNextPage() {
        return hasNextPage;
    }

    /**
     * 设置是否有下一页标识
     *
     * @param hasNextPage 是否有下一页标识
     */
    public void setHasNextPage(int hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    /**
     * 获取搜索结果的节目列表
     *
     * @return 搜索结果的节目列表
     */
    public List<VodInfo> getVod() {
        return vod;
    }

    /**
     * 设置搜索结果的节目列表
     *
     * @param vod 搜索结果的节目列表
     */
    public void setVod(List<VodInfo> vod) {
        this.vod = vod;
    }

    /**
     * @return 搜索词相关关键字列表
     */
    public List<String> getRelatedWords() {
        return relatedWords;
    }

    /**
     * @param relatedWords 搜索词相关关键字列表
     */
    public void setRelatedWords(List<String> relatedWords) {
        this.relatedWords = relatedWords;
    }

    /**
     * @return 类似视频
     */
    public List<VodInfo> getSimilarVodinfos() {
        return similarVodinfos;
    }

    /**
     * @param similarVodinfos 类似视频
     */
    public void setSimilarVodinfos(List<VodInfo> similarVodinfos) {
        this.similarVodinfos = similarVodinfos;
    }
}
