/*
 * Holds the pattern and excludes read from a ReAnnotation. RegexProcessor uses pattern for a
 * whole-string match and treats excludes as substrings that must not appear.
 */
package com.huawei.hvi.request.api.base.validate.annotation.regex;

import com.huawei.hvi.request.api.base.validate.annotation.AnnotationArgumentInfo;

/**
 * 正则校验属性类
 */
public class RegexArgumentInfo implements AnnotationArgumentInfo {
    private String pattern;
    private String[] excludes;

    public RegexArgumentInfo(ReAnnotation rAnnotation) {
        pattern = rAnnotation.pattern();
        excludes = rAnnotation.excludes();
    }

    public String getPattern() {
        return pattern;
    }

    public String[] getExcludes() {
        return excludes;
    }
}
