/*
 * Page-view event named "albumPage" that carries the album id and, when an account is logged in,
 * the user id. Blank values are left out of the map.
 */
package com.huawei.himovie.vrsdk.hvi.monitor.type.albumview;

import com.huawei.himovie.vrsdk.hvi.monitor.type.PVBaseEvent;
import com.huawei.himovie.vrsdk.hvi.monitor.type.PageViewStatus;
import com.huawei.himovie.vrsdk.hvi.utils.AccountUtil;
import com.huawei.hvi.request.api.AppContext;

import java.util.LinkedHashMap;

/**
 * 专辑详情
 *
 */
public class AlbumViewEvent extends PVBaseEvent {
    public AlbumViewEvent(PageViewStatus status, String albumId) {
        super("albumPage", status, new LinkedHashMap<>());

        modifyInfoInMap(AlbumViewMapping.ALBUMID.getVal(), albumId);
        modifyInfoInMap(AlbumViewMapping.USERID.getVal(),
                AccountUtil.hasAccountLogin() ? AppContext.getInstance().getUserId() : null);
    }
}
