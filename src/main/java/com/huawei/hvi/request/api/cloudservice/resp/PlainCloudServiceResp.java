package com.huawei.hvi.request.api.cloudservice.resp;

/**
 * 不含额外字段的云服务响应
 *
 */
public class PlainCloudServiceResp extends BaseCloudServiceResp {
}
