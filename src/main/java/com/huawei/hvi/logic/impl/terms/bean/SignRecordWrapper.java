/*
 * Wraps a sign record with a flag saying whether it was made because the terms type had no record
 * yet; the flag starts true, so callers set it to false when it wraps an existing record.
 */
package com.huawei.hvi.logic.impl.terms.bean;

import com.huawei.hvi.logic.api.terms.bean.SignRecord;

/**
 * 签署记录包装，标记该协议类型是否还没有签署记录
 */
public class SignRecordWrapper extends SignRecord {
    /**
     * true=没有签署记录，本包装为该协议类型新建
     */
    private boolean created = true;

    public boolean isCreated() {
        return created;
    }

    public void setCreated(boolean created) {
        this.created = created;
    }

    @Override
    public String toString() {
        // Puts the flag ahead of the base record's own text so logs show both.
        return "SignRecordWrapper{created=" + created + ", " + super.toString() + "}";
    }
}
