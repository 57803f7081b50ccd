/*
 * Fetches the user's contracts once and reports the unsign time of the first contract that has a
 * supported version and a status of 2. doExecute sends an empty GetUserContractsEvent with this
 * task as listener. onSuccess scans the contracts in order and reports that time, or null when the
 * list is empty or no contract qualifies. onFailure forwards the server's code and message
 * unchanged, and nothing here calls scheduleRetry.
 */
package com.huawei.hvi.logic.impl.subscribe.query;

import com.huawei.hvi.ability.component.http.accessor.ResponseListener;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.ability.util.NumberUtils;
import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.hvi.logic.api.subscribe.callback.MessageCallback;
import com.huawei.hvi.logic.impl.subscribe.task.RetryTask;
import com.huawei.hvi.logic.impl.subscribe.util.AutoRenewalManager;
import com.huawei.hvi.request.api.cloudservice.event.GetUserContractsEvent;
import com.huawei.hvi.request.api.cloudservice.request.UserContractsRequest;
import com.huawei.hvi.request.api.cloudservice.resp.GetUserContractsResp;
import com.huawei.hvi.request.api.cloudservice.resp.GetUserContractsResp.Contract;

import java.util.List;

/**
 * 取消签约时间查询
 */
public class UnSignTimeTask extends RetryTask
    implements ResponseListener<GetUserContractsEvent, GetUserContractsResp> {

    private UserContractsRequest request;

    private MessageCallback callback;

    /**
     * 构造函数
     *
     * @param callback callback
     */
    public UnSignTimeTask(MessageCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void doExecute() {
        request = new UserContractsRequest(this);
        request.requestUserContracts(new GetUserContractsEvent());
    }

    @Override
    protected String getLogTag() {
        return "VIP_TAG_QueryUnSignTimeTask";
    }

    @Override
    public void onFailure(GetUserContractsEvent event, int errType, String errMsg) {
        HviLogger.warn(getLogTag(), "onError errCode: " + errType + ", errMsg: " + errMsg);
        if (callback != null) {
            callback.onFailure(errType, errMsg);
        }
    }

    @Override
    public void onSuccess(GetUserContractsEvent event, GetUserContractsResp resp) {
        HviLogger.info(getLogTag(), "onComplete");
        // Without a callback there is nowhere to report, so the response is ignored.
        if (callback == null) {
            HviLogger.warn(getLogTag(), "mCallback is null");
            return;
        }

        List<Contract> contracts = resp.getContracts();
        if (CollectionUtils.isEmpty(contracts)) {
            HviLogger.info(getLogTag(), "contracts is null");
            // An empty contract list is reported as a success with null, not as a failure.
            callback.onSuccess(null);
        } else {
            // 判断否取消签约时间有值以及签约状态是否取消
            for (Contract constra : contracts) {
                // All three conditions must hold: AutoRenewalManager accepts the version, the
                // status parses to 2, and the unsign time is non-empty. The status goes through
                // String.valueOf and then parseIntOrDefault with default 0, so a value that does
                // not parse counts as 0 and never matches.
                if (AutoRenewalManager.getInstance().isVersionSupported(constra.getVersionCode())
                        && 2 == NumberUtils.parseIntOrDefault(String.valueOf(constra.getStatus()), 0)
                        && !StringUtils.isEmpty(constra.getUnSignTime())) {
                    HviLogger.info(getLogTag(), "find unsigned contract.");
                    // The first match wins, and later contracts are not examined.
                    callback.onSuccess(constra.getUnSignTime());
                    return;
                }
            }
            // When no contract qualifies, the result is also a success with null.
            callback.onSuccess(null);
        }
    }
}
