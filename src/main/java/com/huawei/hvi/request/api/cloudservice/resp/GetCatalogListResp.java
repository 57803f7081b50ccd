/*
 * Carries the category list of a catalog query on top of the shared response envelope. The list is
 * stored and returned exactly as given, and is null when the body omits it.
 */
package com.huawei.hvi.request.api.cloudservice.resp;

import com.huawei.hvi.request.api.cloudservice.bean.CatalogBrief;

import java.util.List;

/**
 * 获取分类接口响应类
 *
 */

public class GetCatalogListResp extends BaseCloudServiceResp {

    private List<CatalogBrief> catalogList;

    /**
     * 获取分类列表
     *
     * @return 分类列表
     */
    public List<CatalogBrief> getCatalogList() {
        return catalogList;
    }

    /**
     * 设置分类列表
     *
     * @param catalogList 分类列表
     */

    public void setCatalogList(List<CatalogBrief> catalogList) {
        this.catalogList = catalogList;
    }

}
