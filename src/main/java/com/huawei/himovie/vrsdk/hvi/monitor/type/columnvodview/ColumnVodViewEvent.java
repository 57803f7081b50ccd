/*
 * Page-view event "columnVodPage" for a column's video list. It stores the column id and the page
 * number, then the user id only if an account is logged in. Blank arguments are skipped, and the
 * map keeps this insertion order.
 */
package com.huawei.himovie.vrsdk.hvi.monitor.type.columnvodview;

import com.huawei.himovie.vrsdk.hvi.monitor.type.PVBaseEvent;
import com.huawei.himovie.vrsdk.hvi.monitor.type.PageViewStatus;
import com.huawei.himovie.vrsdk.hvi.utils.AccountUtil;
import com.huawei.hvi.request.api.AppContext;

import java.util.LinkedHashMap;

/**
 * 栏目影片列表
 *
 */
public class ColumnVodViewEvent extends PVBaseEvent {
    public ColumnVodViewEvent(PageViewStatus status, String columnId, String pageNum) {
        super("columnVodPage", status, new LinkedHashMap<>());

        modifyInfoInMap(ColumnVodViewMapping.COLUMNID.getVal(), columnId);
        modifyInfoInMap(ColumnVodViewMapping.PAGENUM.getVal(), pageNum);
        modifyInfoInMap(ColumnVodViewMapping.USERID.getVal(),
                AccountUtil.hasAccountLogin() ? AppContext.getInstance().getUserId() : null);
    }
}
