/*
 * Base result carrying only an int retCode, which reads 0 until it is set.
 */
package com.huawei.himovie.vrsdk.hvi.playrecord.model;

import com.huawei.hvi.ability.component.json.CustomFieldHolder;

/**
 * 播放记录结果的基类, 返回码0为成功
 */
public class BaseResult extends CustomFieldHolder {
    private int retCode;

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }
}
