/*
 * Base converter for H5 requests; its only override picks the request domain. The domain is the
 * configured campaign URL, or the configured default URL when that is empty, and an IOException is
 * thrown when both are empty.
 */
package com.huawei.hvi.request.api.h5.convert;

import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.HttpResponse;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.hvi.request.api.AppContext;
import com.huawei.hvi.request.api.sns.converter.ActiveMsgConverter;

import java.io.IOException;

/**
 * h5请求相关转换基类
 */
public abstract class BaseH5Converter<E extends HttpEvent, R extends HttpResponse>
    extends ActiveMsgConverter<E, R> {
    @Override
    protected String getDefaultDomain() throws IOException {
        String url = AppContext.getH5Config().getCampaignUrl();
        // Example: an empty campaign URL with default URL "D" yields "D"; a non-empty campaign URL
        // is used as is and the default is never read.
        if (StringUtils.isEmpty(url)) {
            HviLogger.info("H5MsgConverter", "campaignUrl is empty, use default url");
            // 取默认地址
            url = AppContext.getH5Config().getDefaultUrl();
        }

        // Checks again after the fallback, so a missing default URL fails the request with an
        // IOException instead of returning an empty domain.
        if (StringUtils.isEmpty(url)) {
            throw new IOException("No custom Config so that no campaignUrl");
        }

        return url;
    }
}
