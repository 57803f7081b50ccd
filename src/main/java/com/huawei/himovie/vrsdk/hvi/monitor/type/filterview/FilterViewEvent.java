/*
 * Builds the page-view event for the filter page: the status and a new LinkedHashMap go to the
 * base class, then the user ID is stored under the album-view user key, or null when isCbgLogin is
 * false.
 */
package com.huawei.himovie.vrsdk.hvi.monitor.type.filterview;

import com.huawei.himovie.vrsdk.hvi.monitor.type.PVBaseEvent;
import com.huawei.himovie.vrsdk.hvi.monitor.type.PageViewStatus;
import com.huawei.himovie.vrsdk.hvi.monitor.type.albumview.AlbumViewMapping;
import com.huawei.himovie.vrsdk.hvi.utils.AccountUtil;
import com.huawei.hvi.request.api.AppContext;

import java.util.LinkedHashMap;

public class FilterViewEvent extends PVBaseEvent {
    public FilterViewEvent(PageViewStatus pageViewStatus) {
        super("filterPage", pageViewStatus, new LinkedHashMap<String, String>());
        modifyInfoInMap(AlbumViewMapping.USERID.getVal(),
            AccountUtil.isCbgLogin() ? AppContext.getInstance().getUserId() : null);
    }
}
