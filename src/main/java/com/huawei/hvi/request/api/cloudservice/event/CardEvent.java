/*
 * Request event for the card list, bound to InterfaceEnum.GET_CARD_LIST. The caller sets the
 * token, request time, app mode, page counts and a list of CardStyle entries, each pairing a
 * template with a number. None of the fields is marked NotNullAnnotation, so any of them may stay
 * null or 0.
 */
package com.huawei.hvi.request.api.cloudservice.event;

import com.huawei.hvi.ability.component.json.CustomFieldHolder;
import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.constants.InterfaceEnum;

import java.util.List;

/**
 * 卡片列表接口请求类。
 */
public class CardEvent extends HttpEvent {

    /** 令牌。 */
    private String serviceToken;
    /** 请求时间。 */
    private long requestTime;
    /** 样式集合数量。 */
    private int pages;
    /** 传的样式套数。 */
    private int pageSize;
    /** 样式集合。 */
    private List<CardStyle> style;

    // 启动模式
    private String appMode;

    public CardEvent() {
        super(InterfaceEnum.GET_CARD_LIST);
    }

    public String getServiceToken() {
        return serviceToken;
    }

    public void setServiceToken(String serviceToken) {
        this.serviceToken = serviceToken;
    }

    public long getRequestTime() {
        return requestTime;
    }

    /**
     * Stored as a long exactly as given; nothing here fills in the current time, so it stays 0
     * unless set.
     */
    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    public String getAppMode() {
        return appMode;
    }

    public void setAppMode(String appMode) {
        this.appMode = appMode;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public List<CardStyle> getStyle() {
        return style;
    }

    public void setStyle(List<CardStyle> style) {
        this.style = style;
    }

    /**
     * cardStyle卡片内容请求类。
     */
    public static class CardStyle extends CustomFieldHolder {
        private int number;

        private int template;

        /**
         * Arguments come in the order template then number, the reverse of the field declarations,
         * so new CardStyle(3, 5) sets template 3 and number 5.
         */
        public CardStyle(int template, int number) {
            this.template = template;
            this.number = number;
        }

        public int getTemplate() {
            return template;
        }

        public void setTemplate(int template) {
            this.template = template;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

    }
}
