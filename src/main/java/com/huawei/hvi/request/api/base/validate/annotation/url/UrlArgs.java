/*
 * Carries the two settings read from a UrlAnnotation at construction. protocols lists the allowed
 * schemes, which UrlProcessor compares case-sensitively with the URI scheme. When noQuery is true,
 * a query part in the URL is reported as an error.
 */
package com.huawei.hvi.request.api.base.validate.annotation.url;

import com.huawei.hvi.request.api.base.validate.annotation.AnnotationArgumentInfo;

/**
 * 请求参数 'URL验证' 注解参数信息. <br/>
 *
 *     UrlArgs 提供允许的协议列表以及是否禁止URL中携带
 *     query部分的标识
 * 
 */
public class UrlArgs implements AnnotationArgumentInfo {
    private String[] protocols;
    private boolean noQuery;

    /**
     * 基于注解信息构造参数.
     *
     * @param annotation 注解信息
     */
    public UrlArgs(UrlAnnotation annotation) {
       this.protocols = annotation.protocols();
       this.noQuery = annotation.noQuery();
    }


    public boolean isNoQuery() {
        return noQuery;
    }

    public String[] getProtocols() {
        return protocols;
    }

}
