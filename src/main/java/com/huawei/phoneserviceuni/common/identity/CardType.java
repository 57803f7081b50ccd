package com.huawei.phoneserviceuni.common.identity;

/**
 * The kind of SIM card support a DeviceIdProvider reads ids from.
 */
public enum CardType {
    /**
     * MediaTek multi-card phones, read through TelephonyManagerEx.
     */
    MutiCardMTK
}
