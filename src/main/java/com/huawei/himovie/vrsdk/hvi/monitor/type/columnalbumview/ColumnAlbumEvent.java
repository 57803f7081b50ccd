/*
 * Page-view event "columnAlbumPage" for a column's album list. It records the user id (only when
 * logged in), the column id, the album id and the page number, in that insertion order. Any blank
 * argument is omitted from the map and so from the JSON.
 */
package com.huawei.himovie.vrsdk.hvi.monitor.type.columnalbumview;

import com.huawei.himovie.vrsdk.hvi.monitor.type.PVBaseEvent;
import com.huawei.himovie.vrsdk.hvi.monitor.type.PageViewStatus;
import com.huawei.himovie.vrsdk.hvi.utils.AccountUtil;
import com.huawei.hvi.request.api.AppContext;

import java.util.LinkedHashMap;

/**
 * 栏目专辑列表
 *
 */
public class ColumnAlbumEvent extends PVBaseEvent {
    public ColumnAlbumEvent(PageViewStatus status, String columnId, String albumId, String pageNum) {
        super("columnAlbumPage", status, new LinkedHashMap<>());
        modifyInfoInMap(ColumnAlbumMapping.USERID.getVal(),
                AccountUtil.hasAccountLogin() ? AppContext.getInstance().getUserId() : null);
        modifyInfoInMap(ColumnAlbumMapping.COLUMNID.getVal(), columnId);
        modifyInfoInMap(ColumnAlbumMapping.ALBUMID.getVal(), albumId);
        modifyInfoInMap(ColumnAlbumMapping.PAGENUM.getVal(), pageNum);
    }
}
