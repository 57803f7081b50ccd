package com.huawei.hvi.request.api.tms.resp;

/**
 * 条款签署响应: the result of uploading sign records.
 */
public class TermsSignResp extends BaseTermsResp {
}
