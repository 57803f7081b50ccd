package com.huawei.hvi.request.api.cloudservice.resp;

/**
 * 加入收藏响应: the result code of adding favorites.
 */
public class AddCollectionsResp extends BaseCloudServiceResp {
}
