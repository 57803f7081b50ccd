package com.huawei.hvi.request.api.cloudservice.event;

import com.huawei.hvi.ability.component.http.accessor.constants.InterfaceEnum;
import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.request.api.base.validate.annotation.notnull.NotNullAnnotation;

/**
 * Event of get relevance<br>
 * 获取关联词
 *
 */
public class GetRelevanceEvent extends HttpEvent {
    /**
     * key words
     * 关键字
     */
    @NotNullAnnotation
    private String keyWord;

    /**
     * get request event of relevance<br>
     * 获取关联词请求事件
     */
    public GetRelevanceEvent() {
        // keyWord carries NotNullAnnotation, so it must be set before sending.
        super(InterfaceEnum.GET_RELEVANCE);
    }

    /**
     * get key words
     * 获取关键字
     *
     * @return Keyword
     */
    public String getKeyWord() {
        return keyWord;
    }

    /**
     * set key words
     * 设置关键字
     *
     *  @param keyWord keyword
     */
    public void setKeyWord(String keyWord) {
        // Only null is covered by the annotation. An empty keyword is stored as given.
        this.keyWord = keyWord;
    }
}
