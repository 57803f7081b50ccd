/*
 * Page-view event named "columnPage" that stores catelogId, columnId and pageNum, then userId only
 * when an account is logged in. Blank arguments are skipped, and the map keeps this insertion
 * order.
 */
package com.huawei.himovie.vrsdk.hvi.monitor.type.egpview;

import com.huawei.himovie.vrsdk.hvi.monitor.type.PVBaseEvent;
import com.huawei.himovie.vrsdk.hvi.monitor.type.PageViewStatus;
import com.huawei.himovie.vrsdk.hvi.utils.AccountUtil;
import com.huawei.hvi.request.api.AppContext;

import java.util.LinkedHashMap;

/**
 * 栏目页面
 *
 */
public class EGPViewEvent extends PVBaseEvent {
    public EGPViewEvent(PageViewStatus status, String catelogId, String columnId, String pageNum) {
        super("columnPage", status, new LinkedHashMap<>());
        modifyInfoInMap(EGPViewMapping.CATELOGID.getVal(), catelogId);
        modifyInfoInMap(EGPViewMapping.COLUMNID.getVal(), columnId);
        modifyInfoInMap(EGPViewMapping.PAGENUM.getVal(), pageNum);
        modifyInfoInMap(EGPViewMapping.USERID.getVal(),
                AccountUtil.hasAccountLogin() ? AppContext.getInstance().getUserId() : null);
    }
}
