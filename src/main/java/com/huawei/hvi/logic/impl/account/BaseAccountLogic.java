package com.huawei.hvi.logic.impl.account;

import com.huawei.hvi.logic.api.account.AccountInfoCallback;
import com.huawei.hvi.logic.api.account.IAccountLogic;
import com.huawei.hvi.logic.framework.base.BaseLogic;

/**
 * Base for account logic that meets getConfig by returning the shared AccountConfigStore singleton
 * as the AccountInfoCallback.
 */
public abstract class BaseAccountLogic extends BaseLogic implements IAccountLogic {

    @Override
    public AccountInfoCallback getConfig() {
        return AccountConfigStore.getInstance();
    }
}
