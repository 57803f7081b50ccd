/*
 * Stand-in for the HUAWEI ID account SDK's account file: it holds the accounts of this process
 * only (the SDK and its encrypted file are not available here).
 */
package com.huawei.hwid.storage;

import android.content.Context;

import com.huawei.hwid.core.datatype.HwAccount;

import java.util.ArrayList;

public final class AccountStorage {
    private static AccountStorage instance;

    private final ArrayList<HwAccount> accounts = new ArrayList<HwAccount>();

    private AccountStorage() {
    }

    public static synchronized AccountStorage getInstance(Context context) {
        if (instance == null) {
            instance = new AccountStorage();
        }
        return instance;
    }

    /**
     * A copy of the stored accounts, empty when none is stored.
     */
    public synchronized ArrayList<HwAccount> load(Context context) {
        return new ArrayList<HwAccount>(accounts);
    }
}
