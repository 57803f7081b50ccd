package com.huawei.hvi.logic.api.account;

/**
 * 帐号配置：保存的帐号资料
 */
public interface AccountConfig extends AccountInfoCallback {
}
