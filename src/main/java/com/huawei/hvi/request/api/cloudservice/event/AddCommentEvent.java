/*
 * Request event for posting a comment on a resource, bound to InterfaceEnum.COMMENTS_ADD_COMMENT
 * by its constructor. Callers fill in the nickname, comment text, resource id and name, and
 * comment type, all of which are marked NotNullAnnotation. catalogType is optional and stays 0
 * unless it is set.
 */
package com.huawei.hvi.request.api.cloudservice.event;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.constants.InterfaceEnum;
import com.huawei.hvi.request.api.base.validate.annotation.notnull.NotNullAnnotation;

/**
 * 添加评论请求类。
 *
 */
public class AddCommentEvent extends HttpEvent {

    /**
     * Fastjson writes and reads this field under the key nickName rather than accountNickName,
     * while the Java getter and setter keep the longer name.
     */
    @NotNullAnnotation
    @JSONField(name = "nickName")
    private String accountNickName;

    @NotNullAnnotation
    private String comment;

    @NotNullAnnotation
    private String resourceId;

    @NotNullAnnotation
    private String resourceName;

    @NotNullAnnotation
    private String commentType;

    /**
     * Not marked as required, and because it is primitive an unset value stays 0 rather than null.
     */
    private int catalogType;

    public AddCommentEvent() {
        super(InterfaceEnum.COMMENTS_ADD_COMMENT);
    }

    public String getAccountNickName() {
        return accountNickName;
    }

    public void setAccountNickName(String accountNickName) {
        this.accountNickName = accountNickName;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public String getCommentType() {
        return commentType;
    }

    public void setCommentType(String commentType) {
        this.commentType = commentType;
    }

    public int getCatalogType() {
        return catalogType;
    }

    public void setCatalogType(int catalogType) {
        this.catalogType = catalogType;
    }

}
