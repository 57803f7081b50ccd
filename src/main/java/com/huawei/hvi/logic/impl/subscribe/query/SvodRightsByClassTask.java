/*
 * Fetches SVOD rights in a single attempt and reports the end time of the first returned right as
 * a string. doExecute sends the request with this task as listener. onSuccess passes that end
 * time, or "" when the list is empty or the first right is overdue. onFailure maps the error code
 * to a local message through ErrorMessages, and nothing here calls scheduleRetry, so a failure
 * goes straight to the callback.
 */
package com.huawei.hvi.logic.impl.subscribe.query;

import com.huawei.hvi.ability.component.http.accessor.ResponseListener;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.logic.api.subscribe.callback.RetryStringCallback;
import com.huawei.hvi.logic.impl.subscribe.error.ErrorMessages;
import com.huawei.hvi.logic.impl.subscribe.task.RetryTask;
import com.huawei.hvi.request.api.cloudservice.event.GetUserSvodRightsEvent;
import com.huawei.hvi.request.api.cloudservice.request.UserSvodRightsRequest;
import com.huawei.hvi.request.api.cloudservice.resp.GetUserSvodRightsResp;
import com.huawei.hvi.request.api.cloudservice.resp.GetUserSvodRightsResp.UserSvodRight;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询用户svod权益
 */
public class SvodRightsByClassTask extends RetryTask
    implements ResponseListener<GetUserSvodRightsEvent, GetUserSvodRightsResp> {

    private UserSvodRightsRequest request;

    /**
     * Copy of the constructor list; a null or empty argument leaves it empty rather than null.
     */
    private List<String> packageIds;

    private Integer classId;

    private Integer queryMode = 1;

    private RetryStringCallback callback;

    /**
     * 构造函数
     *
     * @param packageIds packageIds
     * @param callback   callback
     */
    public SvodRightsByClassTask(List<String> packageIds, RetryStringCallback callback) {
        this.packageIds = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(packageIds)) {
            this.packageIds.addAll(packageIds);
        }
        this.callback = callback;
    }

    @Override
    public void onFailure(GetUserSvodRightsEvent event, int errType, String errMsg) {
        HviLogger.warn(getLogTag(), "onError errCode: " + errType);
        if (callback != null) {
            // The server's errMsg is replaced by the local text for errType.
            callback.onFailure2(errType, ErrorMessages.getErrorMessage(errType));
        }
    }

    @Override
    public void onSuccess(GetUserSvodRightsEvent event, GetUserSvodRightsResp resp) {
        HviLogger.info(getLogTag(), "onComplete");

        if (callback != null) {
            // Stays "" unless a usable right is found, so a response with no usable right is still
            // reported through onSuccess, with an empty string.
            String paidExpireTime = "";
            List<UserSvodRight> userSvodRights = resp.getUserSvodRights();
            if (!CollectionUtils.isEmpty(userSvodRights)) {
                // Only the first entry is examined. For example, [overdue, active] gives "" and
                // does not fall back to the second right.
                UserSvodRight right = CollectionUtils.getOrNull(userSvodRights, 0);
                if (right != null && !"1".equals(right.getIsOverdue())) {
                    paidExpireTime = right.getEndTime();
                }
            }
            callback.onSuccess(paidExpireTime);
        }
    }

    @Override
    protected void doExecute() {
        GetUserSvodRightsEvent event = new GetUserSvodRightsEvent();
        event.setQueryMode(queryMode);
        if (packageIds != null) {
            event.setPackageIds(packageIds);
        } else {
            event.setClassId(classId);
        }
        request = new UserSvodRightsRequest(this);
        request.requestUserSvodRights(event);
    }

    @Override
    protected String getLogTag() {
        return "VIP_TAG_QuerySvodRightsTask";
    }
}
