/*
 * Pairs the dialog type to show with the SignRecord list it relates to. Both fields start null,
 * which differs from the empty string that means no dialog.
 */
package com.huawei.himovie.vrsdk.hvi.model;

import com.huawei.hvi.ability.component.json.CustomFieldHolder;
import com.huawei.hvi.logic.api.terms.bean.SignRecord;

import java.util.List;

/**
 * 条款状态: 需要弹出的对话框类型(空串为不弹)与相关的签署记录
 */
public class TermsStatus extends CustomFieldHolder {
    private String dialogType;
    private List<SignRecord> list;

    public String getDialogType() {
        return dialogType;
    }

    public void setDialogType(String dialogType) {
        this.dialogType = dialogType;
    }

    public List<SignRecord> getList() {
        return list;
    }

    public void setList(List<SignRecord> list) {
        this.list = list;
    }
}
