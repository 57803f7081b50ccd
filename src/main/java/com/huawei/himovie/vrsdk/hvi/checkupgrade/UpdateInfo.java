/*
 * Carries one update check result, with chainable setters, and is serialized to JSON by
 * CheckUpgradeHelper for its callback.
 */
package com.huawei.himovie.vrsdk.hvi.checkupgrade;

import com.huawei.hvi.ability.component.json.CustomFieldHolder;

public class UpdateInfo extends CustomFieldHolder {

    private int mStatus;
    /**
     * Filled from the SDK's failcause extra, -99 when absent.
     */
    private int mRtnCode;
    /**
     * Filled from the compulsoryUpdateCancel extra, false when absent.
     */
    private boolean exit;

    public int getStatus() {
        return mStatus;
    }

    public UpdateInfo setStatus(int status) {
        this.mStatus = status;
        return this;
    }

    public int getRtnCode() {
        return mRtnCode;
    }

    public UpdateInfo setRtnCode(int rtnCode) {
        this.mRtnCode = rtnCode;
        return this;
    }

    public boolean isExit() {
        return exit;
    }

    public UpdateInfo setExit(boolean exit) {
        this.exit = exit;
        return this;
    }
}
