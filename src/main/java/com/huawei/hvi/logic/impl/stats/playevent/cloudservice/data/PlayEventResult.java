/*
 * Models one item of a report response: a return code and the two event ids, with rules for
 * whether the locally stored copy is abandoned or deleted. shouldDelStore is true for code 0 and
 * for every code shouldAbandon accepts (1, 2 and 304001). For any other code, both methods return
 * false. getKey and isSameEvent join the ids the same way PlayEvent.getPlayEventKey does, so a
 * response item can be matched to a stored row.
 */
package com.huawei.hvi.logic.impl.stats.playevent.cloudservice.data;

import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.StringUtils;

public class PlayEventResult extends com.huawei.hvi.ability.component.json.CustomFieldHolder {
    private static final String TAG = "Play_Event_Report PlayEventResult ";

    private int retCode;
    private String playEventId;
    private String subPlayEventId;

    /**
     *  应该丢弃的返回错误码
     */
    public boolean shouldAbandon() {
        boolean abandon = false;

        // Only 1, 2 and 304001 abandon. Every other code, including 0, falls to default and
        // returns false here.
        switch (retCode) {
            case 1:
            case 2:
            case 304001: {
                abandon = true;
                break;
            }
            default:
                break;
        }

        if (abandon) {
            HviLogger.info(TAG, "Rsp failedList element should abandon, playEventId: " + playEventId
                    + " subPlayEventId: " + subPlayEventId);
        }

        return abandon;
    }

    /**
     * 丢弃 并且 本地DB 删除
     */
    public boolean shouldDelStore() {
        boolean delDown = false;
        // 0 means success, so the stored copy is no longer needed.
        if (0 == retCode) { // 0:成功
            HviLogger.info(TAG,
                    "Rsp failedList element retCode is 0 consider success , playEventId: " + playEventId
                            + " subPlayEventId: " + subPlayEventId);
            delDown = true;
        }

        // shouldAbandon is called only when the code is not 0, because || short-circuits, so its
        // log line appears only for abandon codes.
        delDown = delDown || shouldAbandon();

        return delDown;
    }

    /**
     * 判断给定的 key 是否对应当前事件
     */
    public boolean isSameEvent(String key) {
        HviLogger.debug(TAG, "isSameEvent");
        boolean retBool = false;
        // A null key is never a match. A null id appends as "null", so id "a1" with a null sub id
        // matches only the key "a1null".
        if (null != key) {
            StringBuilder sb = new StringBuilder();
            sb.append(playEventId).append(subPlayEventId);
            if (key.equals(sb.toString())) {
                HviLogger.debug(TAG, "isSameEvent yes SameEvent");
                retBool = true;
            }
        }
        return retBool;
    }

    /**
     * Either id being blank makes the item unusable for matching with getKey.
     */
    public boolean isIllegal() {
        return StringUtils.isBlank(playEventId) || StringUtils.isBlank(subPlayEventId);
    }

    /**
     * No separator, so ids "a" and "bc" give the same key as "ab" and "c".
     */
    public String getKey() {
        return playEventId + subPlayEventId;
    }

    public void setPlayEventId(String playEventId) {
        this.playEventId = playEventId;
    }

    public String getSubPlayEventId() {
        return subPlayEventId;
    }

    public String getPlayEventId() {
        return playEventId;
    }

    public void setSubPlayEventId(String subPlayEventId) {
        this.subPlayEventId = subPlayEventId;
    }

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }
}
