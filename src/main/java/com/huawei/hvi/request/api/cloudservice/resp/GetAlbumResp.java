/*
 * Holds the album, the total count of its content and one page of that content; total defaults to
 * 0, and album and contents to null, until set.
 */
package com.huawei.hvi.request.api.cloudservice.resp;

import com.huawei.hvi.request.api.cloudservice.bean.Album;
import com.huawei.hvi.request.api.cloudservice.bean.Content;

import java.util.List;

/**
 * 专辑响应: the album and one page of its content.
 */
public class GetAlbumResp extends BaseCloudServiceResp {
    /**
     * 专辑
     */
    private Album album;

    /**
     * 内容总数
     */
    private int total;

    /**
     * 本页内容
     */
    private List<Content> contents;

    public Album getAlbum() {
        return album;
    }

    public void setAlbum(Album album) {
        this.album = album;
    }

    public int getTotal() {
        return total;
    }

    /**
     * total is separate from the page's list size; for example, a total of 45 read in pages of 20
     * spans three pages.
     */
    public void setTotal(int total) {
        this.total = total;
    }

    public List<Content> getContents() {
        return contents;
    }

    public void setContents(List<Content> contents) {
        this.contents = contents;
    }
}
