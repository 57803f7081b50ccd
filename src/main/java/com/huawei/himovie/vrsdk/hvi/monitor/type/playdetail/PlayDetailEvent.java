/*
 * Builds the page-view event named "vodDetailPage". The constructor passes the status and a new
 * LinkedHashMap to the base class, then stores content ID, play source type and play source ID,
 * and finally the user ID, which is null unless isCbgLogin returns true.
 */
package com.huawei.himovie.vrsdk.hvi.monitor.type.playdetail;

import com.huawei.himovie.vrsdk.hvi.monitor.type.PVBaseEvent;
import com.huawei.himovie.vrsdk.hvi.monitor.type.PageViewStatus;
import com.huawei.himovie.vrsdk.hvi.utils.AccountUtil;
import com.huawei.hvi.request.api.AppContext;

import java.util.LinkedHashMap;

public class PlayDetailEvent extends PVBaseEvent {

    public PlayDetailEvent(PageViewStatus pageViewStatus, String contentId, String playSourceType,String playSourceId) {
        super("vodDetailPage", pageViewStatus, new LinkedHashMap<String, String>());
        modifyInfoInMap(PlayDetailMapping.CONTENTID.getVal(),contentId);
        modifyInfoInMap(PlayDetailMapping.PLAYSOURCETYPE.getVal(),playSourceType);
        modifyInfoInMap(PlayDetailMapping.PLAYSOURCEID.getVal(),playSourceId);
        modifyInfoInMap(PlayDetailMapping.USERID.getVal(),AccountUtil.isCbgLogin() ? AppContext.getInstance().getUserId() : null);
    }
}
