/*
 * Fetches BE info through ILoginLogic, using the forced country code or, when that is null or
 * empty, the registered country from AppContext, and ends through the BeInfoCallback methods. With
 * ignoreFailed set, an error is logged and reported as success so the chain goes on. onCancel does
 * nothing, but the cancelled flag in BaseLoginTask drops any late result.
 */
package com.huawei.hvi.logic.impl.login.task.beinfo;

import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.hvi.logic.api.login.ILoginLogic;
import com.huawei.hvi.logic.api.login.callback.BeInfoCallback;
import com.huawei.hvi.logic.framework.LogicManager;
import com.huawei.hvi.logic.impl.login.task.base.BaseLoginTask;
import com.huawei.hvi.logic.impl.login.task.base.ILoginTask;
import com.huawei.hvi.request.api.AppContext;

public class GetBeInfoTask extends BaseLoginTask implements BeInfoCallback {

    private String countryCode;

    private boolean ignoreFailed;

    public GetBeInfoTask(String countryCode, boolean ignoreFailed) {
        this.countryCode = countryCode;
        this.ignoreFailed = ignoreFailed;
    }

    @Override
    public ILoginTask.TaskType getTaskType() {
        return ILoginTask.TaskType.BE_INFO;
    }

    @Override
    protected void onStart() {
        ILoginLogic loginLogic = LogicManager.getLogic(ILoginLogic.class);

        // StringUtils.isEmpty decides the choice, so a null or empty code falls back to the
        // registered country.
        if (!StringUtils.isEmpty(countryCode)) {
            HviLogger.info("GetBeInfoTask[login_logs]", "use force country to get beInfo");
            loginLogic.getBeInfo(countryCode, GetBeInfoTask.this);
        } else {
            HviLogger.info("GetBeInfoTask[login_logs]", "use register country to get beInfo");
            loginLogic.getBeInfo(AppContext.getInstance().getRegisterCountry(), GetBeInfoTask.this);
        }

    }

    @Override
    protected void onCancel() {
    }

    @Override
    public void onSuccess() {
        notifySuccess();
    }

    @Override
    public void onError(int errorCode, String msg) {
        // Both combos pass true, so a BE info error never stops their chains; only the code is
        // logged.
        if (ignoreFailed) {
            HviLogger.info("GetBeInfoTask[login_logs]", "ignoreFailed, errorCode: " + errorCode);
            notifySuccess();
        } else {
            notifyFailure(errorCode, msg);
        }
    }
}
