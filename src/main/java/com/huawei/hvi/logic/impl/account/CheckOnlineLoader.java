/*
 * Reuses the HwIdSdkLoader login flow to check whether the account is online, reporting to an
 * AccountCallback instead of posting a login result. Its login hook only records the account's
 * country code and does not store the account. Success is then reported with that code, or as a
 * failure when it is empty, and SDK failures pass their numeric result code as text.
 */
package com.huawei.hvi.logic.impl.account;

import com.huawei.cloudservice.CloudAccount;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.hvi.logic.api.account.callback.AccountCallback;

/**
 * 功能描述：校验账号在线状态
 *
 */
public class CheckOnlineLoader extends HwIdSdkLoader {
    private AccountCallback callback;

    private String countryCode;

    CheckOnlineLoader(AccountCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void saveLoginDataAndInitCheckSt(CloudAccount account) {
        countryCode = account.getCountryCode();
    }

    @Override
    protected void doSuccessCallback(int resultCode) {
        if (StringUtils.isEmpty(countryCode)) {
            HviLogger.error("HwIdSDKCheckOnlineLoader[check_online]", "account login success, "
                    + "but response country is empty");
            callback.onFailure("account login success, but response country is empty");
        } else {
            HviLogger.info("HwIdSDKCheckOnlineLoader[check_online]", "account login success, check online "
                    + "callback on success");
            callback.onSuccess(countryCode);
        }
    }

    @Override
    protected void doFailedCallback(int resultCode) {
        callback.onFailure(String.valueOf(resultCode));
    }
}
